/*
 * Receives the result of the class-exercise detail request and acts on request code 12. On success
 * it parses ClassExerciseData and sizes each per-question array to the question count. It then
 * builds the questions and saves the correct answers under courseBoxId + "_" + courseId. After
 * publishing the questions to DataQueryHolder it lays out the pages and restores the saved answer
 * states. A failure, or data with no questions, only cancels the waiting dialog and shows a toast.
 */
package com.taltatia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.adapter.OptionAdapter;
import com.taltatia.bean.ClassExerciseData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;

final class ClassExerciseDetailResultListener implements ResultCallback {
	final ClassExerciseDetailActivity activity;

	ClassExerciseDetailResultListener(ClassExerciseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String result) {
		// The waiting dialog is cancelled before the code is checked, so it closes whatever the
		// request code is.
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}

		switch (code) {
		case 12:
			ToastUtils.showToast(activity, result);
			break;
		}
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}

		switch (code) {
		case 12:
			if (activity.waitingDialog != null) {
				activity.waitingDialog.cancel();
			}
			ClassExerciseData exerciseData = GsonUtil.fromJson(result, ClassExerciseData.class);
			// A null or empty QuestionJson skips all of the setup below and shows a toast instead.
			if ((exerciseData.QuestionJson != null) && (exerciseData.QuestionJson.size() > 0)) {
				activity.exerciseQuestions = exerciseData.QuestionJson;
				// Each array gets one slot per question, so index i in any of them belongs to
				// question i; with 3 questions every array has length 3.
				activity.adapters = new OptionAdapter[activity.exerciseQuestions.size()];
				activity.listViews = new ListView[activity.exerciseQuestions.size()];
				activity.headerViews = new View[activity.exerciseQuestions.size()];
				activity.footerViews = new View[activity.exerciseQuestions.size()];
				activity.typeViews = new TextView[activity.exerciseQuestions.size()];
				activity.indexViews = new TextView[activity.exerciseQuestions.size()];
				activity.hintViews = new TextView[activity.exerciseQuestions.size()];
				activity.analysisViews = new TextView[activity.exerciseQuestions.size()];
				activity.mainTextViews = new TextView[activity.exerciseQuestions.size()];
				activity.footerTitleViews = new TextView[activity.exerciseQuestions.size()];
				activity.footerLayouts = new LinearLayout[activity.exerciseQuestions.size()];
				activity.footerBodyLayouts = new LinearLayout[activity.exerciseQuestions.size()];
				activity.footerTextViews = new TextView[activity.exerciseQuestions.size()];
				activity.footerExtraViews = new TextView[activity.exerciseQuestions.size()];

				// questions are built before the code derived from them and before initQuestionPages
				// runs.
				activity.questions = activity.buildQuestions();
				String uniqueCode = ClassExerciseDetailActivity.buildCorrectAnswersJson(activity,
						activity.questions);
				ClassExerciseDetailActivity.saveCorrectAnswers(uniqueCode, activity.courseBoxId + "_"
								+ activity.courseId);
				// DataQueryHolder.classExerciseQuestions is set before initQuestionPages.
				DataQueryHolder.classExerciseQuestions = activity.questions;
				activity.initQuestionPages();
				// ViewPager items count from zero, so the page number shown is one higher: item 0
				// shows as 1.
				activity.updatePageIndex(activity.viewPager.getCurrentItem() + 1);
				// Answer states and correct answers are loaded only after the pages exist. They
				// are read back under the same courseBoxId_courseId key used when saving above.
				ClassExerciseDetailActivity.loadUserAnswerStates(activity, activity.courseBoxId 	+ "_" + activity.courseId);
				ClassExerciseDetailActivity.loadCorrectAnswers( activity.courseBoxId + "_" + activity.courseId);
			} else {
				ToastUtils.showToast(activity, "哎呀~没有符合条件的数据啦");
			}
			break;
		}
	}
}
