/*
 * One page of course boxes, with the page count and info count held as strings.
 */
package com.taltatia.bean;

import java.util.ArrayList;

public class VideoDataInfo {
	
	
	
	public String PageCount;
	public String InfoCount;

	public ArrayList<VideoCourseBoxInfo> InfoList;
	
	

}
