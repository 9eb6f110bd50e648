/*
 * Static entry points for exercise and paper requests. Each builds one task from the given params
 * and callback and starts it at once with an empty argument. The constructor only stores the
 * context in BaseApi, which SoapCallTask reads when sending, so a BaseApi subclass needs to be
 * constructed before these calls.
 */
package com.taltatia.listener;

import android.content.Context;

/**
 * 习题、试卷接口请求集成类
 */
public final class ApiClient extends BaseApi {

	public ApiClient(Context context) {
		super(context);
	}

	/** 错题分类 */
	public static void getErrorCategories(RequestParams params, ResultCallback callback) {
		new GetErrorQuestionTypeTask(params, callback).start("");
	}

	/** 错题列表 */
	public static void getErrorQuestions(RequestParams params, ResultCallback callback) {
		new MyErrorQuestionListTask(params, callback).start("");
	}

	/** 试卷分类 */
	public static void getExerciseCategories(RequestParams params, ResultCallback callback) {
		new GetPaperTypeTask(params, callback).start("");
	}

	/** 试卷列表 */
	public static void getExercisePapers(RequestParams params, ResultCallback callback) {
		new GetPaperTestListTask(params, callback).start("");
	}

	/** 试卷题目 */
	public static void request(RequestParams params, ResultCallback callback) {
		new GetQuestionListByPaperIdTask(params, callback).start("");
	}

	/** 提交试卷 */
	public static void submitAnswers(RequestParams params, ResultCallback callback) {
		new SubmitPaperTask(params, callback).start("");
	}

	/** 提交课后习题 */
	public static void sendRequest(RequestParams params, ResultCallback callback) {
		// Unlike the calls above, this one uses SoapCallTask directly, with the method name
		// SubmitCourseTest.
		new SoapCallTask("SubmitCourseTest", params, callback).start("");
	}
}
