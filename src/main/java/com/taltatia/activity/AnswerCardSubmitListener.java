/*
 * Handles the server reply to an answer-card submission. Either outcome first cancels the waiting
 * dialog. Only a successful status 1 goes further: it marks the paper submitted, updates the
 * shared test-item cache, opens ExerciseResultActivity with the paper id and closes the card.
 */
package com.taltatia.activity;

import android.content.Intent;

import com.taltatia.bean.PaperTestItemInfo;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerCardSubmitListener implements ResultCallback {

	final ExerciseAnswerCardActivity activity;

	AnswerCardSubmitListener(ExerciseAnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailedResult(int status, String result) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}
	}

	@Override
	public void onSucceedResult(int status, String result) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}

		switch (status) {
		case 1:
			String instanceId = "";
			// A body that is not JSON or lacks PaperInstanceId is only logged, and the paper is
			// still marked submitted.
			try {
				JSONObject object = new JSONObject(result);
				instanceId = object.getString("PaperInstanceId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.paper.setIsSubmit(true);
			for (PaperTestItemInfo testItem : DataQueryHolder.paperTestItems) {
				if (activity.paper.getPaperId().equals(testItem.getPaperId())) {
					testItem.setIsAnswer("1");
					testItem.setPaperInstanceId(instanceId);
					// Only the first cached item whose paper id matches is updated.
					break;
				}
			}
			Intent exerciseResult = new Intent(activity, ExerciseResultActivity.class);
			exerciseResult.putExtra("PaperId", activity.paper.getPaperId());
			activity.startActivity(exerciseResult);
			activity.finish();
			break;

		default:
			break;
		}
	}

}
