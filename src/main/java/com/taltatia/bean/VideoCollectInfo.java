/*
 * A wrapper whose Data list holds pages, each with a page count and a list of ClassHourItemInfo
 * items.
 */
package com.taltatia.bean;

import java.util.List;

public class VideoCollectInfo {
	
	
	public List<DataInfo> Data;
	
	public class DataInfo{
		public String PageCount;
		public List<ClassHourItemInfo> InfoList;
		
	}

}
