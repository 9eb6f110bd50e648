/*
 * Merges one page of the user's wrong-question list into ExerciseAnalysisActivity and mirrors the
 * result into DataQueryHolder.errorQuestions. Page 1 replaces the list and later pages append to
 * it. On success, pendingReload is set true only when the page brought items.
 */
package com.taltatia.activity;

import com.taltatia.bean.ErrorQuestionData;
import com.taltatia.bean.ErrorQuestionDataInfo;
import com.taltatia.bean.ErrorQuestionsInfo;
import com.taltatia.download.GsonUtil;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;

/**
 * 查询用户错题列表结果返回
 *
 */
final class ErrorQuestionResultListener implements ResultCallback {

	final ExerciseAnalysisActivity activity;

	ErrorQuestionResultListener(ExerciseAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailedResult(int status, String result) {

		switch (status) {
		case 1:
			// A status 1 failure clears pendingReload, so no reload is flagged, and steps back from
			// the page that failed.
			activity.pendingReload = false;
			activity.pageIndex--;
			break;
		default:
			break;
		}

	}

	@Override
	public void onSucceedResult(int status, String result) {

		switch (status) {
		case 1:
			ArrayList<ErrorQuestionsInfo> currentPageQuestions = new ArrayList<ErrorQuestionsInfo>();
			ErrorQuestionData errorQuestionData = GsonUtil.fromJson(result,
					ErrorQuestionData.class);
			activity.elapsedTime = errorQuestionData.Time;
			ErrorQuestionDataInfo errorQuestionDataInfo = errorQuestionData.Data
					.get(0);
			int errorQuestionCount = errorQuestionDataInfo.InfoList.size();
			// An empty page clears pendingReload and leaves both lists unchanged.
			if (errorQuestionCount == 0) {
				activity.pendingReload = false;
				return;
			}
			if (errorQuestionCount > 0) {
				if (DataQueryHolder.errorQuestions != null
						&& DataQueryHolder.errorQuestions.size() > 0) {
					activity.errorQuestions.clear();
					for (ErrorQuestionsInfo info : DataQueryHolder.errorQuestions) {
						activity.errorQuestions.add(info);
					}
				}

				ErrorQuestionsInfo info;
				for (int i = 0; i < errorQuestionCount; i++) {
					info = errorQuestionDataInfo.InfoList.get(i);
					// On page 1 a fresh list replaces the seeded one, which drops the cached
					// entries. For example, page 1 with 10 items gives 10, while page 2 with 10 on
					// top of a cached 10 gives 20.
					if (activity.pageIndex == 1) {
						currentPageQuestions.add(info);
						activity.errorQuestions = currentPageQuestions;
					} else {
						activity.errorQuestions.add(info);
					}
				}
			}
			if (activity.errorQuestions != null
					&& activity.errorQuestions.size() != 0) {
				// Writes the merged list back, so the cache and the activity hold the same items.
				DataQueryHolder.errorQuestions.clear();
				for (ErrorQuestionsInfo info : activity.errorQuestions) {
					DataQueryHolder.errorQuestions.add(info);
				}
			}
			activity.startIndex = activity.questionCount - 2;
			activity.pendingReload = true;
			break;
		default:
			break;
		}

	}

}
