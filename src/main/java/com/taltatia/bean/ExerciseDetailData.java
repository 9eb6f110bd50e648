/*
 * Carries one exercise detail result: status strings plus lists of correct answers, saved user
 * answers and paper content.
 */
package com.taltatia.bean;

import java.util.List;

public class ExerciseDetailData {
	public String ErrorMsg;
	public String Result;
	public List<PaperCorrectAnswers> AnswerJson;
	public List<UserSaveAnswers> YourAnswer;
	public List<PaperJsonInfo> PaperJson;
}
