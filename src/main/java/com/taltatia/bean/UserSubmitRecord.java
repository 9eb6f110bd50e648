/*
 * One graded answer record: question id, correct answer, concrete type, score per question, a
 * correctness flag and the user's answer.
 */
package com.taltatia.bean;

public class UserSubmitRecord {

	public String QuestionId;
	public String Answer;
	public String ConcreteType;
	public String Score;
	public String PerScore;
	public boolean IsCorrect;
	public String UserAnswer;

	public String getAnswer() {
		return Answer;
	}

	public String getConcreteType() {
		return ConcreteType;
	}

	public boolean getIsCorrect() {
		return IsCorrect;
	}

	public String getPerScore() {
		return PerScore;
	}

	public String getQuestionId() {
		return QuestionId;
	}

	/**
	 * Derives the score from IsCorrect instead of reading the Score field. For example, a correct
	 * record with PerScore "5" returns "5", and an incorrect one returns "0". A correct record
	 * with a null PerScore returns null. Values passed to setScore are never returned here.
	 */
	public String getScore() {
		String score = "0";
		if (IsCorrect) {
			score = getPerScore();
		}

		return score;
	}

	public String getUserAnswer() {
		return UserAnswer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public void setConcreteType(String concreteType) {
		ConcreteType = concreteType;
	}

	public void setIsCorrect(boolean isCorrect) {
		IsCorrect = isCorrect;
	}

	public void setPerScore(String perScore) {
		PerScore = perScore;
	}

	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}

	public void setScore(String score) {
		Score = score;
	}

	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}

}
