/*
 * A reply whose Data list holds detail entries. Each entry has an image, hot image, title, publish
 * date, hit count, remark count, content, share text and share link.
 */
package com.taltatia.bean;

import java.util.List;

public class ZiXunDetailsInfo {
	
	
	public List<ZiXunDetailsDataInfo> Data;
	
	public class ZiXunDetailsDataInfo {
		public String Image;
		
		public String HotImage;
		
		public String Title;
		
		public String PubDate;
		
		public String Hits;
		
		public String RemarkCount;
		
		public String Content;
		
		public String ShareContent;
		
		public String ShareLink;

	}

}
