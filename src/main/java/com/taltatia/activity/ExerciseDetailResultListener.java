/*
 * Applies a fetched exercise paper to ExerciseDetailActivity, cancelling the waiting dialog first
 * on either outcome. A status 1 reply is parsed, its first paper and answer sheet are saved
 * through the activity, and the answer map is built. The fromHome path then rebuilds the shared
 * lists and the question list from the user's recorded answers. The other path sizes the
 * per-question view arrays, builds the pages, restores and applies any saved answers, and finally
 * loads the paper's answers.
 */
package com.taltatia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.adapter.OptionAdapter;
import com.taltatia.bean.ExerciseDetailData;
import com.taltatia.bean.PaperCorrectAnswers;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.UserAnswers;
import com.taltatia.bean.UserSaveAnswers;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class ExerciseDetailResultListener implements ResultCallback {

	final ExerciseDetailActivity activity;

	ExerciseDetailResultListener(ExerciseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailedResult(int status, String result) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}
		switch (status) {
		case 1:
			// Failure status 1 uses the reply text itself as the toast message.
			ToastUtils.showToast(activity, result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSucceedResult(int status, String result) {

		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}

		switch (status) {
		case 1:
			ExerciseDetailData exerciseDetailData = GsonUtil.fromJson(result,
					ExerciseDetailData.class);
			// A reply that fails to parse or holds no paper ends here, with nothing saved or
			// shown.
			if (exerciseDetailData == null
					|| exerciseDetailData.PaperJson.size() <= 0) {
				return;
			}
			PaperCorrectAnswers answer = exerciseDetailData.AnswerJson.get(0);
			PaperJsonInfo paperInfo = exerciseDetailData.PaperJson.get(0);
			if (paperInfo != null) {
				activity.paperInfo = paperInfo;
				// The fetched paper and its answer sheet are stored under the paper id before the
				// local replacement below, so the stored copy is the server's even when
				// loadedPaper takes over on screen.
				String paperJson = new Gson().toJson(paperInfo);
				activity.writePaperJson(paperJson, activity.paperInfo.getPaperId());
				String correctAnswers = new Gson().toJson(answer);
				activity.writePaperAnswerJson(correctAnswers, activity.paperInfo.getPaperId());
				// When unAnswered is set and a loadedPaper exists, the screen uses the local paper
				// instead of the one just fetched.
				if (activity.unAnswered && activity.loadedPaper != null) {
					activity.paperInfo = activity.loadedPaper;
				}
				activity.initAnswerMap(activity.paperInfo);
				// This path applies the first YourAnswer entry when there is one. It leaves correctQuestions
				// empty, saves the answers and returns before any view arrays are made.
				if (activity.fromHome) {
					DataQueryHolder.wrongQuestions.clear();
					DataQueryHolder.correctQuestions.clear();
					activity.loadedPaper = activity.paperInfo;
					if (exerciseDetailData.YourAnswer != null
							&& exerciseDetailData.YourAnswer.size() > 0) {
					for (UserAnswers userAnswers : exerciseDetailData.YourAnswer
							.get(0).getAnswers()) {
						String questionId = userAnswers.getQuestionId();
						String answerStr = userAnswers.getAnswer();
						StringBuilder builder = new StringBuilder();
						// Commas are removed, so "A,B,D" is stored as "ABD"; an answer without a
						// comma is kept as it is.
						if (answerStr.contains(",")) {
							String[] split = answerStr.split(",");
							for (int i = 0; i < split.length; i++) {
								builder.append(split[i]);
							}
						} else {
							builder.append(answerStr);
						}
						activity.loadedPaper.setQuestionsAnswersByQuestionId(
								questionId, builder.toString());
					}
					}
					activity.questionList = new ArrayList<Questions>();
					// questionList and wrongQuestions receive the same questions, in index order.
					for (int j = 0; j < activity.loadedPaper.getTrueTotalCount(); j++) {
						// Null question slots are skipped, so questionList can be shorter than
						// getTrueTotalCount.
						if (activity.loadedPaper.getQuestions(j) == null) continue;
						activity.questionList.add(activity.loadedPaper
								.getQuestions(j));
						DataQueryHolder.wrongQuestions.add(activity.loadedPaper
								.getQuestions(j));
					}
					activity.allocateViews(activity.questionList);
					String paperJson2 = new Gson().toJson(activity.loadedPaper);
					activity.writeUserAllAnswers(paperJson2, activity.paperInfo.getPaperId());
					// Returning here skips the saved-answer block and loadPaperAnswers below.
					return;
				}
				// Every view array gets one slot per question, getTrueTotalCount long, so index i
				// in each array refers to question i. The arrays must exist before loadPages fills
				// them.
				activity.adapters = new OptionAdapter[activity.paperInfo
						.getTrueTotalCount()];
				activity.listViews = new ListView[activity.paperInfo
						.getTrueTotalCount()];
				activity.headerViews = new View[activity.paperInfo
						.getTrueTotalCount()];
				activity.footerViews = new View[activity.paperInfo
						.getTrueTotalCount()];
				activity.typeViews = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.itemBackgrounds = new RelativeLayout[activity.paperInfo
						.getTrueTotalCount()];
				activity.indexViews = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.scoreViews = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.scoreLabels = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.mainViews = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.commentViews = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.commentLayouts = new LinearLayout[activity.paperInfo
						.getTrueTotalCount()];
				activity.answerLayouts = new LinearLayout[activity.paperInfo
						.getTrueTotalCount()];
				activity.answerViews = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.answerLabels = new TextView[activity.paperInfo
						.getTrueTotalCount()];
				activity.loadPages();
				// The pager item is zero-based and the index text one-based, so item 0 shows 1.
				activity.updateIndexText(activity.viewPager.getCurrentItem() + 1);
				ExerciseDetailActivity.restoreUserAnswers(activity, activity.paperId);
				activity.lastTime = System.currentTimeMillis();
			} else {
				ToastUtils.showToast(activity, "哎呀~没有符合条件的习题");
			}

			// Runs after the non-fromHome branch and after the no-paper toast. The answer map is
			// rebuilt only when paperInfo is set, then the first saved answer set is kept on the
			// activity and applied.
			List<UserSaveAnswers> userSaveAnswers = exerciseDetailData.YourAnswer;
			if (userSaveAnswers != null && userSaveAnswers.size() > 0) {
				UserSaveAnswers savedAnswer = userSaveAnswers.get(0);
				if (activity.paperInfo != null) {
					activity.initAnswerMap(activity.paperInfo);
				}
				if (savedAnswer != null) {
					activity.savedAnswers = savedAnswer;
					ExerciseDetailActivity.applyUserAnswers(activity.savedAnswers,
							activity.paperInfo);
				}
			}

			// Uses the activity's paperId field, not the id read from the fetched paper.
			ExerciseDetailActivity.loadPaperAnswers(activity.paperId);
			break;
		default:
			break;
		}
	}

}
