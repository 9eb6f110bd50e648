/*
 * One page of notices: an InfoList of NewsJsonInfo items, with the total and page counts kept as
 * strings.
 */
package com.taltatia.bean;

import java.util.ArrayList;

public class NewsJsonInfoList {
	public String InfoCount;
	/**
	 * Declared as ArrayList rather than List, so setInfoList accepts only an ArrayList and the
	 * getter hands back one.
	 */
	public ArrayList<NewsJsonInfo> InfoList;
	public String PageCount;
	

	public String getInfoCount() {
		return InfoCount;
	}

	public ArrayList<NewsJsonInfo> getInfoList() {
		return InfoList;
	}

	public String getPageCount() {
		return PageCount;
	}

	public void setInfoCount(String infoCount) {
		InfoCount = infoCount;
	}

	public void setInfoList(ArrayList<NewsJsonInfo> infoList) {
		InfoList = infoList;
	}

	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}
	

}
