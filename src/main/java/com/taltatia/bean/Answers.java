/*
 * Holds one answer record from the server, with public string fields and accessors. Only the
 * comment is stored encoded and decoded when read.
 */
package com.taltatia.bean;

import com.taltatia.download.Base64Util;

import java.io.UnsupportedEncodingException;

public class Answers {
	public String AnswerId;
	public String Code;
	public String Comment;
	public String Content;
	public String CorrectAnswer;
	public String PointId;
	public String getAnswerId() {
		return AnswerId;
	}
	public String getCode() {
		return Code;
	}
	/**
	 * Decodes the Base64 bytes of Comment with Base64Util and reads them as UTF-8. It returns an
	 * empty string if UTF-8 is unsupported. A null Comment throws NullPointerException.
	 */
	public String getComment() {
		String decodeString;
		try {
			  decodeString=new String(Base64Util.decode(Comment.getBytes()),"UTF-8") ;
		  } catch (UnsupportedEncodingException e) {
			  e.printStackTrace();
			  decodeString="";
		  }
		return decodeString ;
	}
	public String getContent() {
		return Content;
	}
	public String getCorrectAnswer() {
		return CorrectAnswer;
	}
	public String getPointId() {
		return PointId;
	}
	public void setAnswerId(String answerId) {
		AnswerId = answerId;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setCorrectAnswer(String correctAnswer ) {
		CorrectAnswer = correctAnswer;
	}
	public void setPointId(String PointId) {
		this.PointId = PointId;
	}

	
}
