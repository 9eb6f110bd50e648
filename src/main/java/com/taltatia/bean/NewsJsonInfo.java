/*
 * Carries one notice record as twenty-three string fields: sender and recipient identities, the
 * notice title, text and state, the related course box, and paper and score values, each with a
 * direct getter and setter. Time values appear as Notice_SetData beside Notice_SetDataTicks and as
 * CourseBoxPublicDateTicks, all kept as unparsed text. No method converts or validates anything,
 * so reading a state, score or completion flag as a number or boolean is left to the caller.
 */
package com.taltatia.bean;

public class NewsJsonInfo {
	public String CourseBoxName;
	public String CourseBoxPublicDateTicks;
	/**
	 * The field name begins with get, so its getter becomes getGetscores, which bean-style naming
	 * still maps back to the property getscores.
	 */
	public String getscores;
	public String IsCompeleted;
	public String NoticeInfo_ID;
	public String Notice_GetData;
	public String Notice_ID;
	public String Notice_Info;
	public String Notice_Recipient;
	/**
	 * Each party is stored twice, as a display string and as an ID string; setting one leaves the
	 * other unchanged.
	 */
	public String Notice_RecipientID;
	public String Notice_Sender;
	public String Notice_SenderID;
	/**
	 * Sender source and sender type are separate string groups; no method checks that a type ID
	 * agrees with its type name.
	 */
	public String Notice_SenderSourceID;
	public String Notice_SenderSourceType;
	public String Notice_SenderType;
	public String Notice_SenderTypeID;
	public String Notice_SenderTypeName;
	/**
	 * Kept as two independent strings; setting one does not update the other, so they can disagree
	 * unless both are set.
	 */
	public String Notice_SetData;
	public String Notice_SetDataTicks;
	public String Notice_state;
	public String Notice_title;
	/**
	 * paperinstanceid and score are lowercase, and their setters assign through this. to reach the
	 * field past the parameter of the same name.
	 */
	public String paperinstanceid;
	public String score;
	
	

	public String getCourseBoxName() {
		return CourseBoxName;
	}
	public String getCourseBoxPublicDateTicks() {
		return CourseBoxPublicDateTicks;
	}
	public String getGetscores() {
		return getscores;
	}
	public String getIsCompeleted() {
		return IsCompeleted;
	}
	public String getNoticeInfo_ID() {
		return NoticeInfo_ID;
	}
	public String getNotice_GetData() {
		return Notice_GetData;
	}
	public String getNotice_ID() {
		return Notice_ID;
	}
	public String getNotice_Info() {
		return Notice_Info;
	}
	public String getNotice_Recipient() {
		return Notice_Recipient;
	}
	public String getNotice_RecipientID() {
		return Notice_RecipientID;
	}
	public String getNotice_Sender() {
		return Notice_Sender;
	}
	public String getNotice_SenderID() {
		return Notice_SenderID;
	}
	public String getNotice_SenderSourceID() {
		return Notice_SenderSourceID;
	}
	public String getNotice_SenderSourceType() {
		return Notice_SenderSourceType;
	}
	public String getNotice_SenderType() {
		return Notice_SenderType;
	}
	public String getNotice_SenderTypeID() {
		return Notice_SenderTypeID;
	}
	public String getNotice_SenderTypeName() {
		return Notice_SenderTypeName;
	}
	public String getNotice_SetData() {
		return Notice_SetData;
	}
	public String getNotice_SetDataTicks() {
		return Notice_SetDataTicks;
	}
	public String getNotice_state() {
		return Notice_state;
	}
	public String getNotice_title() {
		return Notice_title;
	}
	public String getPaperinstanceid() {
		return paperinstanceid;
	}
	public String getScore() {
		return score;
	}
	public void setCourseBoxName(String courseBoxName) {
		CourseBoxName = courseBoxName;
	}
	public void setCourseBoxPublicDateTicks(String courseBoxPublicDateTicks) {
		CourseBoxPublicDateTicks = courseBoxPublicDateTicks;
	}
	public void setGetscores(String getscores) {
		this.getscores = getscores;
	}
	public void setIsCompeleted(String isCompeleted) {
		IsCompeleted = isCompeleted;
	}
	public void setNoticeInfo_ID(String noticeInfo_ID) {
		NoticeInfo_ID = noticeInfo_ID;
	}
	public void setNotice_GetData(String notice_GetData) {
		Notice_GetData = notice_GetData;
	}
	public void setNotice_ID(String notice_ID) {
		Notice_ID = notice_ID;
	}
	public void setNotice_Info(String notice_Info) {
		Notice_Info = notice_Info;
	}
	public void setNotice_Recipient(String notice_Recipient) {
		Notice_Recipient = notice_Recipient;
	}
	public void setNotice_RecipientID(String notice_RecipientID) {
		Notice_RecipientID = notice_RecipientID;
	}
	public void setNotice_Sender(String notice_Sender) {
		Notice_Sender = notice_Sender;
	}
	public void setNotice_SenderID(String notice_SenderID) {
		Notice_SenderID = notice_SenderID;
	}
	public void setNotice_SenderSourceID(String notice_SenderSourceID) {
		Notice_SenderSourceID = notice_SenderSourceID;
	}
	public void setNotice_SenderSourceType(String notice_SenderSourceType) {
		Notice_SenderSourceType = notice_SenderSourceType;
	}
	public void setNotice_SenderType(String notice_SenderType) {
		Notice_SenderType = notice_SenderType;
	}
	public void setNotice_SenderTypeID(String notice_SenderTypeID) {
		Notice_SenderTypeID = notice_SenderTypeID;
	}
	public void setNotice_SenderTypeName(String notice_SenderTypeName) {
		Notice_SenderTypeName = notice_SenderTypeName;
	}
	public void setNotice_SetData(String notice_SetData) {
		Notice_SetData = notice_SetData;
	}
	public void setNotice_SetDataTicks(String notice_SetDataTicks) {
		Notice_SetDataTicks = notice_SetDataTicks;
	}
	public void setNotice_state(String notice_state) {
		Notice_state = notice_state;
	}
	public void setNotice_title(String notice_title) {
		Notice_title = notice_title;
	}
	public void setPaperinstanceid(String paperinstanceid) {
		this.paperinstanceid = paperinstanceid;
	}
	public void setScore(String score) {
		this.score = score;
	}
	

}
