/*
 * Links a paper ID to its list of answers; ExerciseDetailData carries a list of these as
 * AnswerJson.
 */
package com.taltatia.bean;

import java.util.List;

public class PaperCorrectAnswers {
	public String PaperId;
	/**
	 * The setter stores the reference as given, and the field stays null until it is set.
	 */
	public List<UserAnswers> Answers;

	public List<UserAnswers> getAnswers() {
		return Answers;
	}

	public String getPaperId() {
		return PaperId;
	}

	public void setAnswers(List<UserAnswers> answers) {
		Answers = answers;
	}

	public void setPaperId(String paperId) {
		PaperId = paperId;
	}

	
}
