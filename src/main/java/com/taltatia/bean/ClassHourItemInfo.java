/*
 * Holds one lesson record, with every field kept as a string. The constants give the "0"/"1"
 * values that the flag fields are compared against.
 */
package com.taltatia.bean;

public class ClassHourItemInfo {
	public static final String IS_HAS_COLLECT = "1";
	public static final String IS_NO_COLLECT = "0";
	public String CollectDate;
	public static final String IS_ON_LEARN = "0";
	public static final String IS_LEARN = "1";
	public String IsLearn;
	public String PublishDate;
	public String QuestionCount;
	public String Summary;
	public String CourseTime;
	/**
	 * ISAV is the reverse of the other pairs: IS_NOT_AV is "1" and IS_AV is "0", whereas "1" is
	 * the positive constant for collecting and downloading.
	 */
	public static final String IS_NOT_AV = "1";
	public static final String IS_AV = "0";
	public String ISAV;

	public static final String IS_CANDOWNLOAD = "1";
	public static final String IS_NOT_CANDOWNLOAD = "0";
	public String canBeDownload;

	public String CourseId;
	public String CourseName;
	public String CourseBoxId;
	public String CourseBoxName;

	public String IsStudy;
	public String LecturerName;
	public String Image;
	public String IsCollect;
	public String CourseInfoUrl;

	public String CCAPIKey;
	public String CCVideoId;
	public String CCUserId;
}
