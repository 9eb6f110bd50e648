/*
 * Describes one course history entry as strings, with a getter and setter for each field and a
 * Parcel constructor that fills the string fields in declaration order. getDayNum is the only
 * derived value: it parses PlayDate through PageUtil.parseLong and divides the result down to
 * whole days. The dayNum field is not assigned by either constructor and is not read by getDayNum.
 */
package com.taltatia.bean;

import android.os.Parcel;

import com.taltatia.download.PageUtil;

public class HistoryBoxInfo {
	public String CCUserId;
	public String CCVideoId;
	public String CourseId;
	public String CourseTime;
	public String CourseName;
	public String Image;
	public String IsStudy;
	public String LecturerName;
	public String PublishDate;
	public String Summary;
	public String CourseBoxId;
	public String IsCollect;
	public String PlayDate;
	public String IsLearn;
	/**
	 * Nothing in this class assigns this field; use getDayNum, which recomputes the day count from
	 * PlayDate on each call.
	 */
	public long dayNum;
	public HistoryBoxInfo() {
	}
	/**
	 * Reads fourteen strings in a fixed order, so whatever wrote the Parcel must have written
	 * CCUserId through IsLearn in exactly this sequence, or every later field shifts into the
	 * wrong slot. dayNum is not read from the Parcel.
	 */
	HistoryBoxInfo(Parcel in) {
		CCUserId = in.readString();
		CCVideoId = in.readString();
		CourseId = in.readString();
		CourseTime = in.readString();
		CourseName = in.readString();
		Image = in.readString();
		IsStudy = in.readString();
		LecturerName = in.readString();
		PublishDate = in.readString();
		Summary = in.readString();
		CourseBoxId = in.readString();
		IsCollect = in.readString();
		PlayDate=in.readString();
		IsLearn=in.readString();
	}
	public String getCCUserId() {
		return CCUserId;
	}
	public String getCCVideoId() {
		return CCVideoId;
	}
	public String getCourseBoxId() {
		return CourseBoxId;
	}
	public String getCourseId() {
		return CourseId;
	}
	public String getCourseName() {
		return CourseName;
	}
	public String getCourseTime() {
		return CourseTime;
	}
	/**
	 * Dividing by 24, then 60, then 60 is integer division by 86400, which truncates: 172800 gives
	 * 2, 100000 gives 1 and 86399 gives 0.
	 */
	public long getDayNum() {
		return PageUtil.parseLong(getPlayDate()) / 24 / 60 / 60;
	}
	public String getImage() {
		return Image;
	}
	public String getIsCollect() {
		return IsCollect;
	}
	public String getIsLearn() {
		return IsLearn;
	}
	public String getIsStudy() {
		return IsStudy;
	}
	public String getLecturerName() {
		return LecturerName;
	}
	public String getPlayDate() {
		return PlayDate;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public String getSummary() {
		return Summary;
	}
	public void setCCUserId(String cCUserId) {
		CCUserId = cCUserId;
	}
	public void setCCVideoId(String cCVideoId) {
		CCVideoId = cCVideoId;
	}
	public void setCourseBoxId(String courseBoxId) {
		CourseBoxId = courseBoxId;
	}
	public void setCourseId(String courseId) {
		CourseId = courseId;
	}
	public void setCourseName(String courseName) {
		CourseName = courseName;
	}
	public void setCourseTime(String courseTime) {
		CourseTime = courseTime;
	}
	public void setImage(String image) {
		Image = image;
	}
	public void setIsCollect(String isCollect) {
		IsCollect = isCollect;
	}
	public void setIsLearn(String isLearn) {
		IsLearn = isLearn;
	}
	public void setIsStudy(String isStudy) {
		IsStudy = isStudy;
	}
	public void setLecturerName(String lecturerName) {
		LecturerName = lecturerName;
	}
	public void setPlayDate(String playDate) {
		PlayDate = playDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}

	
}
