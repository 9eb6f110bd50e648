/*
 * One video course category, stored as a name and id pair.
 */
package com.taltatia.bean;

public class VideoCourseClassify {

	public String CategoryName;

	public String CategoryId;
	
}
