/*
 * Holds the state of one lesson download: its ids, name, progress as a number and as display text,
 * a status code, a creation time, an image url, and the video account credentials. It is filled
 * through the nine-argument constructor or through setters. The credentials can only be set
 * through their own setters.
 */
package com.taltatia.bean;

import java.util.Date;

public class CourseDownloadInfo {
	public CourseDownloadInfo() {
		super();
	}

	/**
	 * ccUserId and ccApiKey are not among the arguments. They stay null until setCCUserId and
	 * setCCAPIKey are called.
	 */
	public CourseDownloadInfo(String courseBoxId, String courseId,
			String videoId, String courseName, int progress,
			String progressText, int status, Date createTime, String img_url) {
		super();
		this.courseBoxId = courseBoxId;
		this.courseId = courseId;
		this.videoId = videoId;
		this.courseName = courseName;
		this.progress = progress;
		this.progressText = progressText;
		this.status = status;
		this.createTime = createTime;
		this.img_url = img_url;
	}

	private String courseBoxId;
	private String courseId;
	private String videoId;
	private String courseName;
	/**
	 * progress and status are plain ints, and no range is enforced here. progressText is stored
	 * separately, so it can drift from progress unless callers update both.
	 */
	private int progress;
	private String progressText;
	private int status;
	/**
	 * The Date is stored by reference, so a caller that later changes the same Date object changes
	 * this record too.
	 */
	private Date createTime;
	private String img_url;
	/** The lesson's video account (CCUserId, CCAPIKey), which its download needs. */
	private String ccUserId;
	private String ccApiKey;
	/**
	 * The accessor names use the CCUserId/CCAPIKey spelling, while the fields are
	 * ccUserId/ccApiKey.
	 */
	public String getCCUserId() {
		return ccUserId;
	}
	public String getCCAPIKey() {
		return ccApiKey;
	}
	public void setCCUserId(String ccUserId) {
		this.ccUserId = ccUserId;
	}
	public void setCCAPIKey(String ccApiKey) {
		this.ccApiKey = ccApiKey;
	}

	public String getCourseBoxId() {
		return courseBoxId;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getProgress() {
		return progress;
	}

	public String getProgressText() {
		return progressText;
	}

	public int getStatus() {
		return status;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setCourseBoxId(String courseBoxId) {
		this.courseBoxId = courseBoxId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setProgressText(String progressText) {
		this.progressText = progressText;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * The output leaves out ccUserId and ccApiKey.
	 */
	@Override
	public String toString() {
		return "CourseDownloadInfo [courseBoxId=" + courseBoxId + ", courseId="
				+ courseId + ", videoId=" + videoId + ", courseName="
				+ courseName + ", progress=" + progress + ", progressText="
				+ progressText + ", status=" + status + ", createTime="
				+ createTime + ", img_url=" + img_url + "]";
	}

}
