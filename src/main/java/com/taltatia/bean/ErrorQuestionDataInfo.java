/*
 * One page of wrong questions: page and item counts, plus the question list.
 */
package com.taltatia.bean;

import java.util.List;

public class ErrorQuestionDataInfo {
	public String PageCount;
	public String InfoCount;
	public List<ErrorQuestionsInfo> InfoList;
	
}
