/*
 * Holds a course box's id, name, publish date and image string. It is built either empty and
 * filled through setters, or all at once through the four-argument constructor. The accessors and
 * setters do no checking or conversion.
 */
package com.taltatia.bean;

public class CourseBoxInfo {
	public CourseBoxInfo() {
		super();
	}

	/**
	 * Arguments are assigned in order: id, name, publish date, image.
	 */
	public CourseBoxInfo(String courseBoxId, String courseBoxName,
			String publishDate, String image) {
		super();
		this.courseBoxId = courseBoxId;
		this.courseBoxName = courseBoxName;
		this.publishDate = publishDate;
		this.image = image;
	}

	private String courseBoxId;
	private String courseBoxName;
	private String publishDate;
	private String image;

	public String getCourseBoxId() {
		return courseBoxId;
	}

	public String getCourseBoxName() {
		return courseBoxName;
	}

	public String getImage() {
		return image;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setCourseBoxId(String courseBoxId) {
		this.courseBoxId = courseBoxId;
	}

	public void setCourseBoxName(String courseBoxName) {
		this.courseBoxName = courseBoxName;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	/**
	 * Prints all four fields, in declaration order.
	 */
	@Override
	public String toString() {
		return "CourseBoxInfo [courseBoxId=" + courseBoxId + ", courseBoxName="
				+ courseBoxName + ", publishDate=" + publishDate + ", image="
				+ image + "]";
	}

}
