/*
 * Backs a list of answered questions, with one row per question showing its text and a correct or
 * wrong mark. getView binds each row from the list given to setQuestions. It also attaches a new
 * QuestionClickListener that reports the row position to the listener given to setListener. The
 * holder and currentQuestion fields are package-visible and are read by QuestionClickListener.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.Questions;

import java.util.ArrayList;
import java.util.List;

public final class QuestionAdapter extends BaseAdapter {

	private List<Questions> questions;
	private LayoutInflater inflater;
	/**
	 * The mark views of each newly inflated row are appended here. Reused rows add nothing, so
	 * these lists grow with the number of inflated rows, not with the number of questions.
	 */
	private List<ImageView> wrongIcons;
	private List<ImageView> correctIcons;
	OnQuestionSelectedListener listener;
	QuestionHolder holder;
	Questions currentQuestion;

	public QuestionAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wrongIcons = new ArrayList<ImageView>();
		correctIcons = new ArrayList<ImageView>();
	}

	public void setListener(OnQuestionSelectedListener listener) {
		this.listener = listener;
	}

	public void setQuestions(List<Questions> questions) {
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set; getCount reports 0 in that case.
		return questions == null ? null : questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Inflating with a null parent means the layout params of the XML root are not applied
			// to the row.
			convertView = inflater.inflate(R.layout.question_item, null);

			holder = new QuestionHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.wrongIcon = (ImageView) convertView
					.findViewById(R.id.wrong_icon);
			holder.correctIcon = (ImageView) convertView
					.findViewById(R.id.correct_icon);
			wrongIcons.add(holder.wrongIcon);
			correctIcons.add(holder.correctIcon);

			convertView.setTag(holder);
		} else {
			holder = (QuestionHolder) convertView.getTag();
		}

		if (questions != null) {
			// Paper questions hold Main Base64-encoded; class exercise questions hold it plain.
			String title = questions.get(position).getIsClassExercise() ? questions.get(position).Main : questions.get(position).getMain();
			holder.title.setText(title);

			// recycled rows: update the icons of this row's holder
			if (questions.get(position).getIsAnswerCorrect()) {
				// Exactly one of the two marks is shown. GONE releases the hidden mark's space
				// instead of leaving a gap.
				holder.wrongIcon.setVisibility(ImageView.GONE);
				holder.correctIcon.setVisibility(ImageView.VISIBLE);
			} else {
				holder.wrongIcon.setVisibility(ImageView.VISIBLE);
				holder.correctIcon.setVisibility(ImageView.GONE);
			}
		}

		// A new listener is set on every bind, so a recycled row reports its current position, not
		// the one it had when it was inflated.
		convertView.setOnClickListener(new QuestionClickListener(this,
				convertView, position));
		return convertView;
	}

}
