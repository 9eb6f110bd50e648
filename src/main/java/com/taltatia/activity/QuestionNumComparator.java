/*
 * Orders Questions ascending by question number, returning the difference of the two numbers. As a
 * raw Comparator it casts both arguments, so an element that is not a Questions throws
 * ClassCastException.
 */
package com.taltatia.activity;

import com.taltatia.bean.Questions;

import java.util.Comparator;

/**
 * 题号比较
 * 
 * 
 */
final class QuestionNumComparator implements Comparator {

	final ExerciseResultActivity activity;

	QuestionNumComparator(ExerciseResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		Questions question1 = (Questions) o1;
		Questions question2 = (Questions) o2;
		return question1.getQuestionNum() - question2.getQuestionNum();
	}

}
