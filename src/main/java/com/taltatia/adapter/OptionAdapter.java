/*
 * Lists the options of one question. In answer mode, each option's check mark is read on every
 * bind from this question's map in DataQueryHolder.answerStates, and a tap is passed to the
 * AnswerSelectListener. In review mode, it marks the correct options and the user's wrong choices
 * from the question itself and ignores taps. setSelected writes into the same shared map that
 * getView reads.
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
import com.taltatia.bean.Answers;
import com.taltatia.bean.Questions;
import com.taltatia.listener.DataQueryHolder;

import java.util.List;
import java.util.Map;

/**
 * 一道题的选项列表。答题模式下选中状态取自 DataQueryHolder.answerStates 里该题的 map（按题目 id 现查），
 * 点击交给 AnswerSelectListener；解析模式只显示用户的选择和正确答案，不响应点击。
 */
public final class OptionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Questions question;
	/**
	 * In review, the marks come from the answers' correct flags and the user's chosen positions,
	 * not from answerStates.
	 */
	private boolean review;
	/**
	 * Once setErrorMode turns this on, it stays on for this adapter.
	 */
	private boolean errorMode;
	private AnswerSelectListener listener;

	public OptionAdapter(Context context, Questions question, boolean review) {
		this.inflater = LayoutInflater.from(context);
		this.question = question;
		this.review = review;
	}

	public void setQuestion(Questions question) {
		this.question = question;
	}

	public void setListener(AnswerSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 错题的选项内容已经解码，直接显示
	 */
	public void setErrorMode() {
		this.errorMode = true;
	}

	/**
	 * 该题的选项状态 <选项序号, 是否选中>
	 */
	public Map<Integer, Boolean> getAnswerStates() {
		// Not cached: each call looks the map up again by question id, so a map replaced in
		// answerStates is seen at the next bind.
		return DataQueryHolder.answerStates.get(question.getQuestionId());
	}

	public void setSelected(int position, boolean selected) {
		// Writes into the shared map, so the choice survives rebinds and is seen by other code
		// that reads answerStates for this question.
		getAnswerStates().put(position, selected);
	}

	@Override
	public int getCount() {
		// A null question or a null option list gives zero rows.
		return question == null || question.getListAnswers() == null ? 0 : question.getListAnswers().size();
	}

	@Override
	public Object getItem(int position) {
		return question.getListAnswers().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exercise_detail_listview_item, parent, false);
			// The holder is stored as the row's tag, so the view lookups run once per inflated row
			// and not on every bind.
			holder = new AnswerViewHolder();
			holder.unselectedIcon = (ImageView) convertView.findViewById(R.id.iv_exercise_unchecked);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_exercise_checked);
			holder.mistakeIcon = (ImageView) convertView.findViewById(R.id.iv_exercise_mistake);
			holder.code = (TextView) convertView.findViewById(R.id.tv_answers_code);
			holder.content = (TextView) convertView.findViewById(R.id.tv_answers_content);
			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}

		Answers answer = question.getListAnswers().get(position);
		holder.code.setText(question.getAnswerCode(position));
		// In error mode, the option text is shown as stored; otherwise question.getAnswerContent
		// supplies it.
		holder.content.setText(errorMode ? answer.getContent() : question.getAnswerContent(position));

		boolean checked;
		boolean mistake = false;
		if (review) {
			// 正确选项打勾，用户选了却不对的选项打叉
			boolean correct = "true".equalsIgnoreCase(answer.getCorrectAnswer()) || "1".equals(answer.getCorrectAnswer());
			List<Integer> chosen = question.getUserAnswerPositions();
			checked = correct;
			// Example: four options where 1 is correct and the user chose 2; option 1 shows the
			// check, option 2 shows the cross, and options 0 and 3 show the empty icon.
			mistake = !correct && chosen.contains(position);
		} else {
			Map<Integer, Boolean> states = getAnswerStates();
			// A missing map, or a missing or false entry, leaves the option unchecked.
			checked = states != null && Boolean.TRUE.equals(states.get(position));
		}
		holder.selected = checked;
		holder.selectedIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
		holder.mistakeIcon.setVisibility(mistake ? View.VISIBLE : View.GONE);
		// Checked and mistake are never both true, so exactly one of the three icons is visible.
		holder.unselectedIcon.setVisibility(checked || mistake ? View.GONE : View.VISIBLE);

		// A new listener is set on each bind, so a recycled row reports its current position and
		// question.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is dropped in review mode and while no listener is set.
				if (!review && listener != null) {
					listener.onAnswerSelected(v, question, position);
				}
			}
		});
		return convertView;
	}
}
