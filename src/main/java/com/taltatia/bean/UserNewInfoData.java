/*
 * Counts of news, notices, course boxes and papers, each held as a string.
 */
package com.taltatia.bean;

public class UserNewInfoData {

	public String NewsCount;
	public String NewNotices;
	public String CourseBoxCount;
	public String PaperCount;
 
}
