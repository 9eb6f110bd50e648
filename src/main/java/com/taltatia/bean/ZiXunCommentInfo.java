/*
 * A reply whose Data list holds pages. Each page has page and info counts and a list of
 * ZiXunCommentItemInfo entries.
 */
package com.taltatia.bean;

import java.util.List;

public class ZiXunCommentInfo {
	
	
	public List<DataInfo> Data;
	
	
	public class DataInfo{
		public String PageCount;
		public String InfoCount;
		
		public List<ZiXunCommentItemInfo> InfoList;
		
	}

}
