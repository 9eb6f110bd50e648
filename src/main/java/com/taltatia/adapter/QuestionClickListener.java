/*
 * Reports a click on a question row by passing the position captured at bind time to the adapter's
 * listener, if one is set.
 */
package com.taltatia.adapter;

import android.view.View;

import com.taltatia.bean.Questions;

final class QuestionClickListener implements View.OnClickListener {

	final QuestionAdapter adapter;
	final View itemView;
	final int position;

	QuestionClickListener(QuestionAdapter adapter, View view, int position) {
		this.adapter = adapter;
		this.itemView = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so a listener set after the row was bound still
		// receives the click.
		if (adapter.listener != null) {
			OnQuestionSelectedListener selectedListener = adapter.listener;
			View clickedView = itemView;
			QuestionHolder holder = adapter.holder;
			Questions question = adapter.currentQuestion;
			selectedListener.onQuestionSelected(position);
		}
	}

}
