/*
 * Holds only a Data list of ClassHourItemInfo entries, with no result or error fields.
 */
package com.taltatia.bean;

import java.util.List;

public class VideoCourseDetailInfo {
	
	public List<ClassHourItemInfo> Data;
}
