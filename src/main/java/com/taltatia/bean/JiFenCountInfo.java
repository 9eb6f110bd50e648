/*
 * Holds one record of several Integral counts for a user, all as strings, each with a getter and
 * setter that store or return the reference without parsing. Any arithmetic on these counts needs
 * the caller to convert them first.
 */
package com.taltatia.bean;

public class JiFenCountInfo {
	public String CountIntegral;
	public String CourseIntegral;
	/**
	 * This is the only lowercase field in the class. The setter writes through this.date because
	 * its parameter has the same name, and code that maps by field name sees date rather than
	 * Date.
	 */
	public String date;
	public String DayIntegral;
	public String HYDIntegral;
	public String LoginIntegral;
	public String PaperIntegral;
	public String UserId;
	
	
	public String getCountIntegral() {
		return CountIntegral;
	}
	public void setCountIntegral(String countIntegral) {
		CountIntegral = countIntegral;
	}
	public String getCourseIntegral() {
		return CourseIntegral;
	}
	public void setCourseIntegral(String courseIntegral) {
		CourseIntegral = courseIntegral;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDayIntegral() {
		return DayIntegral;
	}
	public void setDayIntegral(String dayIntegral) {
		DayIntegral = dayIntegral;
	}
	public String getHYDIntegral() {
		return HYDIntegral;
	}
	public void setHYDIntegral(String hYDIntegral) {
		HYDIntegral = hYDIntegral;
	}
	public String getLoginIntegral() {
		return LoginIntegral;
	}
	public void setLoginIntegral(String loginIntegral) {
		LoginIntegral = loginIntegral;
	}
	public String getPaperIntegral() {
		return PaperIntegral;
	}
	public void setPaperIntegral(String paperIntegral) {
		PaperIntegral = paperIntegral;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	

}
