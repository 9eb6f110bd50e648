/*
 * Page wrapper for wrong-question responses: result, error, time, and a list of pages.
 */
package com.taltatia.bean;

import java.util.List;

public class ErrorQuestionData {
	public String Result;
	public String ErrorMsg;
	public String Time;
	public List<ErrorQuestionDataInfo> Data;

}
