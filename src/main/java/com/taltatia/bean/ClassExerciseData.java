/*
 * Response holder with result and error strings, an answered flag, questions and answers.
 */
package com.taltatia.bean;

import java.util.List;

public class ClassExerciseData {
	public String Result;
	public String ErrorMsg;
	public String isanswer;
	public List<ClassExerciseQuestionInfo> QuestionJson ;
	public List<Answers> answerlist;
	
}
