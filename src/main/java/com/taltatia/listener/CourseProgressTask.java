/*
 * Fixes SoapCallTask's method name to GetCourseListByCourseBoxId. Params and callback pass through
 * unchanged.
 */
package com.taltatia.listener;

/**
 * 课程包的课时列表请求任务
 */
final class CourseProgressTask extends SoapCallTask {

	CourseProgressTask(RequestParams params, ResultCallback callback) {
		super("GetCourseListByCourseBoxId", params, callback);
	}
}
