/*
 * Holds two TextView references for one row, together with the QuestionAdapter that created it.
 */
package com.taltatia.adapter;

import android.widget.TextView;

// 文本框绑定类
public final class TextViewHolder2
{
	public TextView firstText;
	public TextView secondText;
	
	final QuestionAdapter owner;
	
	public TextViewHolder2(QuestionAdapter questionAdapter) {
		super();
		this.owner = questionAdapter;
	}

}
