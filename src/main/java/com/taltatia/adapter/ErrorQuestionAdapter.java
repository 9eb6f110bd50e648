/*
 * Feeds a list view with wrong-answer records, one row per ErrorQuestionsInfo, each showing an
 * icon for its question type, the question title and the creation date. setData keeps the given
 * list by reference and does not refresh the view, so new data appears after notifyDataSetChanged.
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
import com.taltatia.bean.ErrorQuestionsInfo;
import com.taltatia.bean.Questions;

import java.util.ArrayList;

/**
 * 错题列表：题型图标、题目标题、出错日期
 */
public final class ErrorQuestionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ErrorQuestionsInfo> items;

	public ErrorQuestionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<ErrorQuestionsInfo> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// With no list set, or a null list passed to setData, the list shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects setData to have been called and a position below getCount().
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused through convertView and only an empty slot inflates the layout;
			// every field below is rewritten, so a recycled row keeps nothing from its last item.
			convertView = inflater.inflate(R.layout.error_question_list_item, parent, false);
		}
		ErrorQuestionsInfo item = items.get(position);
		String type = item.getConcreteType();
		// Any type other than the three known ones keeps this default icon; equals is called on
		// the constant, so a null type also falls through to it.
		int icon = R.drawable.ic_indefinite;
		if (Questions.Judge.equals(type)) {
			icon = R.drawable.ic_judge;
		} else if (Questions.Single.equals(type)) {
			icon = R.drawable.ic_singal;
		} else if (Questions.Mult.equals(type)) {
			icon = R.drawable.ic_mult;
		}
		((ImageView) convertView.findViewById(R.id.iv_quetion_type)).setImageResource(icon);
		((TextView) convertView.findViewById(R.id.tv_error_quetion_name)).setText(item.getQuestionTitle());
		((TextView) convertView.findViewById(R.id.tv_create_date)).setText(item.getCreateDate());
		return convertView;
	}
}
