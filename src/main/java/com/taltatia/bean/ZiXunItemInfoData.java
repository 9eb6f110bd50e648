/*
 * One page of information items, with the info count and page count held as strings.
 */
package com.taltatia.bean;

import java.util.List;

public class ZiXunItemInfoData {

	public List<ZiXunItemInfo> InfoList;
	public String InfoCount;
	public String PageCount;

}
