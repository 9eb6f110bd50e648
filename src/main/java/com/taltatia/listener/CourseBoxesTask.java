/*
 * Fixes SoapCallTask's method name to AddCourseStudyRecord. Params and callback pass through
 * unchanged.
 */
package com.taltatia.listener;

/**
 * 课时播放记录上报任务
 */
final class CourseBoxesTask extends SoapCallTask {

	CourseBoxesTask(RequestParams params, ResultCallback callback) {
		super("AddCourseStudyRecord", params, callback);
	}
}
