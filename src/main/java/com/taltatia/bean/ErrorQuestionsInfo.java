/*
 * Holds one question record as plain strings plus a list of answer entries, with getter and setter
 * pairs that read and write the public fields directly and do no checks or conversion. IsCorrect
 * and CreateDate are kept as text, so any caller comparing or sorting them must parse them itself.
 */
package com.taltatia.bean;

import java.util.List;

public class ErrorQuestionsInfo {
	public String Analysis;
	public String ConcreteType;
	public String CreateDate;
	public String ErrorQuestionId;
	public String IsCorrect;
	public String Main;
	public String QuestionId;
	public String QuestionTitle;
	public String SelectionAnswer;
	/**
	 * The answer entries for this question; the setter stores the list reference as given and the
	 * getter returns that same reference, so a change made through it is seen by every holder.
	 */
	public List<ErrorQuestionAnswerInfo> QuestionAnswerList;
	
	
	public String getAnalysis() {
		return Analysis;
	}
	public String getConcreteType() {
		return ConcreteType;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public String getErrorQuestionId() {
		return ErrorQuestionId;
	}
	public String getIsCorrect() {
		return IsCorrect;
	}
	/**
	 * The accessor pair for QuestionAnswerList is named getListQuestionAnswer and
	 * setListQuestionAnswer, so code that maps by getter name sees a property called
	 * ListQuestionAnswer rather than QuestionAnswerList.
	 */
	public List<ErrorQuestionAnswerInfo> getListQuestionAnswer() {
		return QuestionAnswerList;
	}
	public String getMain() {
		return Main;
	}
	public String getQuestionId() {
		return QuestionId;
	}
	public String getQuestionTitle() {
		return QuestionTitle;
	}
	public String getSelectionAnswer() {
		return SelectionAnswer;
	}
	public void setAnalysis(String analysis) {
		Analysis = analysis;
	}
	public void setConcreteType(String concreteType) {
		ConcreteType = concreteType;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public void setErrorQuestionId(String errorQuestionId) {
		ErrorQuestionId = errorQuestionId;
	}
	public void setIsCorrect(String isCorrect) {
		IsCorrect = isCorrect;
	}
	public void setListQuestionAnswer(List<ErrorQuestionAnswerInfo> questionAnswerList) {
		QuestionAnswerList = questionAnswerList;
	}
	public void setMain(String main) {
		Main = main;
	}
	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}
	public void setQuestionTitle(String questionTitle) {
		QuestionTitle = questionTitle;
	}
	public void setSelectionAnswer(String selectionAnswer) {
		SelectionAnswer = selectionAnswer;
	}
	

}
