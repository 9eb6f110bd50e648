/*
 * Summary of one video course box: id, image, name, learned and unlearned counts, percent, publish
 * date and description, all as strings.
 */
package com.taltatia.bean;

/**
 * 视频课程信息
 */
public class VideoCourseBoxInfo {

	public String CourseBoxId;

	public String Image;

	public String CourseBoxName;

	public String LearnCount;

	public String NoLearnCount;

	public String Percent;

	public String PublishDate;
	
	public String Description;

}
