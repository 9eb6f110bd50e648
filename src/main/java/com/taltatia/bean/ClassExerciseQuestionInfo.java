/*
 * Holds one class-exercise question: its analysis, type, main text, id, and the list of answer
 * options. The accessors return the stored values unchanged, with no decoding.
 */
package com.taltatia.bean;

import java.util.List;

public class ClassExerciseQuestionInfo {
	public String Analysis;
	public String ConcreteType;
	public String Main;
	/**
	 * Each option refers back to its question through its own QuestionId field. Nothing here keeps
	 * the two in sync.
	 */
	public List<ClassExerciseAnswers> QuestionAnswerList ;
	public String QuestionId;
	public String getAnalysis() {
		return Analysis;
	}
	public String getConcreteType() {
		return ConcreteType;
	}
	public String getMain() {
		return Main;
	}
	public List<ClassExerciseAnswers> getQuestionAnswerList() {
		return QuestionAnswerList;
	}
	public String getQuestionId() {
		return QuestionId;
	}
	
	public void setAnalysis(String analysis) {
		Analysis = analysis;
	}
	public void setConcreteType(String concreteType) {
		ConcreteType = concreteType;
	}
	public void setMain(String main) {
		Main = main;
	}
	public void setQuestionAnswerList(
			List<ClassExerciseAnswers> questionAnswerList) {
		QuestionAnswerList = questionAnswerList;
	}
	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}
	
	
}
