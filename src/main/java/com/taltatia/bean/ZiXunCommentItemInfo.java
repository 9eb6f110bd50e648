/*
 * One comment entry: user name, head image, remark id, remark text and creation date.
 */
package com.taltatia.bean;

public class ZiXunCommentItemInfo {
	
	public String UserName;
	
	public String  HeadImg;
	
	public String RemarkId;
	
	public String Remark;
	
	public String CreateDate;

}
