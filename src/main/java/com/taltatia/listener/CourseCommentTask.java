/*
 * Fixes SoapCallTask's method name to GetCourseCommentList. Params and callback pass through
 * unchanged.
 */
package com.taltatia.listener;

/**
 * 课程评论列表请求任务
 */
final class CourseCommentTask extends SoapCallTask {

	CourseCommentTask(RequestParams params, ResultCallback callback) {
		super("GetCourseCommentList", params, callback);
	}
}
