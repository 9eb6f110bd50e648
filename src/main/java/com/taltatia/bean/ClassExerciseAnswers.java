/*
 * Holds one answer option of a class-exercise question as plain strings. Unlike
 * ErrorQuestionAnswerInfo, getMain here returns Main exactly as stored, with no decoding.
 */
package com.taltatia.bean;

public class ClassExerciseAnswers {
	public String AnswerId;
	public String IsCorrect;
	public String Main;
	public String QuestionId;
	public String Selection;
	public String getAnswerId() {
		return AnswerId;
	}
	public String getIsCorrect() {
		return IsCorrect;
	}
	public String getMain() {
		return Main;
	}
	public String getQuestionId() {
		return QuestionId;
	}
	public String getSelection() {
		return Selection;
	}
	public void setAnswerId(String answerId) {
		AnswerId = answerId;
	}
	public void setIsCorrect(String isCorrect) {
		IsCorrect = isCorrect;
	}
	public void setMain(String main) {
		Main = main;
	}
	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}
	public void setSelection(String selection) {
		Selection = selection;
	}
	
}
