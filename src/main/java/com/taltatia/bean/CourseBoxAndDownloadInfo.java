/*
 * Links a download record id to its course box, course and video ids. It is built empty and filled
 * through setters, or filled all at once through the four-argument constructor.
 */
package com.taltatia.bean;

public class CourseBoxAndDownloadInfo {
	public CourseBoxAndDownloadInfo() {
		super();
	}

	/**
	 * Arguments are assigned in order: id, courseBoxId, courseId, videoId.
	 */
	public CourseBoxAndDownloadInfo(String id, String courseBoxId,
			String courseId, String videoId) {
		super();
		this.id = id;
		this.courseBoxId = courseBoxId;
		this.courseId = courseId;
		this.videoId = videoId;
	}

	private String id;

	private String courseBoxId;

	private String courseId;

	private String videoId;

	public String getCourseBoxId() {
		return courseBoxId;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getId() {
		return id;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * Prints all four fields, which helps when logging.
	 */
	@Override
	public String toString() {
		return "CourseBoxAndDownloadInfo [id=" + id + ", courseBoxId="
				+ courseBoxId + ", courseId=" + courseId + ", videoId="
				+ videoId + "]";
	}

}
