/*
 * Response wrapper with a result string, an error message and a list of VideoCourseClassify
 * categories.
 */
package com.taltatia.bean;

import java.util.List;

public class VideoCourseClassifyData {

	public String Result;

	public String ErrorMsg;
	public List<VideoCourseClassify> Data;
}
