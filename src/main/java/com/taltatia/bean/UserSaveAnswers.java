/*
 * A bean for saving a user's answers to one paper instance. It holds the user, paper and
 * paper-instance ids, the total score and the correct and error counts as strings, plus a list of
 * UserAnswers. Unlike UserSubmitAnswers, it carries PaperInstanceId, and its items also hold a
 * concrete type and a select count.
 */
package com.taltatia.bean;

import java.util.List;

public class UserSaveAnswers {

	public String UserId;
	public String PaperId;
	public String PaperInstanceId;
	public String TotalScore;
	public String CorrectCount;
	public String ErrorCount;
	public List<UserAnswers> Answers;

	public List<UserAnswers> getAnswers() {
		return Answers;
	}

	public String getCorrectCount() {
		return CorrectCount;
	}

	public String getErrorCount() {
		return ErrorCount;
	}

	public String getPaperId() {
		return PaperId;
	}

	public String getPaperInstanceId() {
		return PaperInstanceId;
	}

	public String getTotalScore() {
		return TotalScore;
	}

	public String getUserId() {
		return UserId;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show up here and through
	 * getAnswers.
	 */
	public void setAnswers(List<UserAnswers> answers) {
		Answers = answers;
	}

	public void setCorrectCount(String correctCount) {
		CorrectCount = correctCount;
	}

	public void setErrorCount(String errorCount) {
		ErrorCount = errorCount;
	}

	public void setPaperId(String paperId) {
		PaperId = paperId;
	}

	public void setPaperInstanceId(String paperInstanceId) {
		PaperInstanceId = paperInstanceId;
	}

	public void setTotalScore(String totalScore) {
		TotalScore = totalScore;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
