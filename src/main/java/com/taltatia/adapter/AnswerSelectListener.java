package com.taltatia.adapter;

import android.view.View;

import com.taltatia.bean.Questions;

/**
 * 选项点击回调：view 是被点的选项行（tag 为 AnswerViewHolder），position 是选项序号
 */
public interface AnswerSelectListener {
	void onAnswerSelected(View view, Questions question, int position);
}
