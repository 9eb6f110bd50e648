/*
 * Handles the answer-card submit result. Both outcomes cancel the waiting dialog. A success with
 * code 1 also opens ClassExerciseListActivity for the same paper and course box, then finishes the
 * answer card.
 */
package com.taltatia.activity;

import android.content.Intent;

import com.taltatia.listener.ResultCallback;

final class ClassExerciseSubmitResultListener implements ResultCallback {
	final ClassExerciseAnswerCardActivity activity;

	ClassExerciseSubmitResultListener(ClassExerciseAnswerCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String result) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.cancel();
		}

		switch (code) {
		case 1:
			// The list screen receives courseId as the PaperId extra and courseBoxId as
			// CourseBoxId. Finishing afterwards removes the answer card from the back stack.
			Intent intent = new Intent(activity, ClassExerciseListActivity.class);
			intent.putExtra("PaperId", activity.courseId);
			intent.putExtra("CourseBoxId", activity.courseBoxId);
			activity.startActivity(intent);
			com.b.a.f.a(activity, "ClassExerciseSubmit");
			activity.finish();
			break;
		}
	}
}
