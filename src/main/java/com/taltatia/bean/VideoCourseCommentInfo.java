/*
 * A comment-list reply. Data holds pages, each with a page count and items that give the
 * commenter's name, image, creation date and content.
 */
package com.taltatia.bean;

import java.util.List;

public class VideoCourseCommentInfo {
	
	public List<DataInfo> Data;
	
	public class DataInfo{
		
		public String PageCount;
		public List<VideoCourseCommentItem> InfoList;
		
	}
	
	public class VideoCourseCommentItem{
		public String UserName;
		public String Image;
		public String CreateDate;
		public String Content;
	}

}
