/*
 * A bean for one saved answer: question id, answer, concrete type and select count, all kept as
 * strings with plain getters and setters. UserSaveAnswers carries a list of these.
 */
package com.taltatia.bean;

/**
 * 试卷提交答案
 * 
 */
public class UserAnswers {

	public String QuestionId;
	public String Answer;
	public String ConcreteType;
	/**
	 * This is stored as text, so any caller that counts with it must parse it first.
	 */
	public String SelectCount;

	public String getAnswer() {
		return Answer;
	}

	public String getConcreteType() {
		return ConcreteType;
	}

	public String getQuestionId() {
		return QuestionId;
	}

	public String getSelectCount() {
		return SelectCount;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public void setConcreteType(String concreteType) {
		ConcreteType = concreteType;
	}

	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}

	public void setSelectCount(String selectCount) {
		SelectCount = selectCount;
	}

}
