/*
 * Fixes SoapCallTask's method name to GetRelatedCourseBoxList. Params and callback pass through
 * unchanged.
 */
package com.taltatia.listener;

/**
 * 相关课程请求任务
 */
final class StudyRecordTask extends SoapCallTask {

	StudyRecordTask(RequestParams params, ResultCallback callback) {
		super("GetRelatedCourseBoxList", params, callback);
	}
}
