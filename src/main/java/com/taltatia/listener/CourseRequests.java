package com.taltatia.listener;

import android.content.Context;

/**
 * 课程请求集成类
 */
public final class CourseRequests extends BaseApi {

	/**
	 * 构造器
	 */
	public CourseRequests(Context context) {
		super(context);
	}
	
	/**
	 * 网络请求--获取课程详情
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchCourseDetail(RequestParams params, ResultCallback callback) {
		// Each call creates its own task because an AsyncTask executes only once. The empty string
		// passed to start is never read.
		new CourseDetailTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取课程资料集合
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchCourseBoxList(RequestParams params, ResultCallback callback) {
		// params must be non-null, because onPostExecute reads its code even when callback is
		// null.
		new CourseBoxListTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取课程进度
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchCourseProgress(RequestParams params, ResultCallback callback) {
		new CourseProgressTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--查询课程评论
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchCourseComments(RequestParams params, ResultCallback callback) {
		new CourseCommentTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--查询学习记录
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchStudyRecord(RequestParams params, ResultCallback callback) {
		new StudyRecordTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取课程章节
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchCourseChapters(RequestParams params, ResultCallback callback) {
		new CourseChapterTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取课程小节
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void fetchCourseBoxes(RequestParams params, ResultCallback callback) {
		new CourseBoxesTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--收藏课程
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void collectCourse(RequestParams params, ResultCallback callback) {
		new CollectCourseTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取收藏课程信息
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void getCollectList(RequestParams params, ResultCallback callback) {
		// With a null callback the request still runs, but its result is dropped.
		new CollectListTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取课程测试
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void getCourseTestList(RequestParams params, ResultCallback callback) {
		// A shared callback distinguishes these requests only by the code given to RequestParams.
		new CourseTestListTask(params, callback).start("");
	}

}
