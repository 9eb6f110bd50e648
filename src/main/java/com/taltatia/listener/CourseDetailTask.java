/*
 * Fixes SoapCallTask's method name to GetCourseCategoryList. Params and callback pass through
 * unchanged.
 */
package com.taltatia.listener;

/**
 * 视频课程分类请求任务
 */
final class CourseDetailTask extends SoapCallTask {

	CourseDetailTask(RequestParams params, ResultCallback callback) {
		super("GetCourseCategoryList", params, callback);
	}
}
