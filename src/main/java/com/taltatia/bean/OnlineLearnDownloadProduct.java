/*
 * Pairs a ClassHourItemInfo and a class name with one int state taken from four static codes, two
 * for selection and two for download status.
 */
package com.taltatia.bean;

/**
 *离线下载选择的product对象
 *
 */
public class OnlineLearnDownloadProduct {
	
	// 未选中
	public static int NOT_CHECKED = 0;
	// 选中
	public static int CHECKED = 1;
	
	// 已下载
	public static int DOWNLOADED = 2;
	// 未下载
	public static int NOT_DOWNLOADED = 3;
	
	/**
	 * Starts as NOT_CHECKED (0). Selection and download codes share this one field, so setting
	 * DOWNLOADED (2) replaces CHECKED (1).
	 */
	private int state = NOT_CHECKED;
	private ClassHourItemInfo courseInfo;
	
	private String className;
	
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public ClassHourItemInfo getCourseInfo() {
		return courseInfo;
	}

	public void setCourseInfo(ClassHourItemInfo courseInfo) {
		this.courseInfo = courseInfo;
	}

	public int getState() {
		return state;
	}

	/**
	 * Stores any int without checking that it is one of the codes 0 to 3.
	 */
	public void setState(int state) {
		this.state = state;
	}
}
