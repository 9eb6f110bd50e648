/*
 * Holds one answer option of a wrong-answer question. Main is stored Base64-encoded and decoded
 * each time it is read. The other fields are returned as stored.
 */
package com.taltatia.bean;

import com.taltatia.download.Base64Util;

import java.io.UnsupportedEncodingException;

public class ErrorQuestionAnswerInfo {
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
	/**
	 * Decodes Main with Base64Util and reads the bytes as UTF-8. If UTF-8 is unsupported it
	 * returns an empty string. A null Main throws NullPointerException.
	 */
	public String getMain() {
		String decodeString = "";
		  try {
			  decodeString = new String(Base64Util.decode(Main.getBytes()),"UTF-8") ;
		  } catch (UnsupportedEncodingException e) {
			  e.printStackTrace();
		  }
		  return decodeString;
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
	/**
	 * Stores main as given, in its Base64-encoded form; getMain decodes it.
	 */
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
