/*
 * Static entry points that each build one request task from the given params and callback and
 * start it. The constructor only hands the Context to BaseApi.
 */
package com.taltatia.listener;

import android.content.Context;

public final class CourseRequestLauncher extends BaseApi {

	public CourseRequestLauncher(Context context) {
		super(context);
	}

	public static void startGetCourseType(
			RequestParams para, ResultCallback callback) {   
		// These tasks build their request only from the constructor params, so the "" passed to
		// start is not used.
		new GetCourseTypeTask(para, callback).start("");
	}
	
	public static void startGetCourseRecordList(
			RequestParams para, ResultCallback callback) {   
		new GetCourseRecordListTask(para, callback).start("");
	}
	
	public static void startDeleteCourseRecord(
			RequestParams para, ResultCallback callback) {   
		new DeleteCourseRecordTask(para, callback).start("");
	}
	
	public static void startDeleteCourseRecordList(
			RequestParams para, ResultCallback callback) {   
		new DeleteCourseRecordListTask(para, callback).start("");
	}

}
