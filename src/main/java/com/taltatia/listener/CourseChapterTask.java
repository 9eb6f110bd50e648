/*
 * Fixes SoapCallTask's method name to AddCourseComment. Params and callback pass through
 * unchanged.
 */
package com.taltatia.listener;

/**
 * 发表课程评论任务
 */
final class CourseChapterTask extends SoapCallTask {

	CourseChapterTask(RequestParams params, ResultCallback callback) {
		super("AddCourseComment", params, callback);
	}
}
