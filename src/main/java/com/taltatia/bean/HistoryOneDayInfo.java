/*
 * Holds a list of HistoryBoxInfo items in a private field that is reached only through its getter
 * and setter.
 */
package com.taltatia.bean;

import java.util.List;

public class HistoryOneDayInfo {
	private List<HistoryBoxInfo> listHistoryBoxInfo;

	public List<HistoryBoxInfo> getListHistoryBoxInfo() {
		return listHistoryBoxInfo;
	}

	public void setListHistoryBoxInfo(List<HistoryBoxInfo> listHistoryBoxInfo) {
		this.listHistoryBoxInfo = listHistoryBoxInfo;
	}
	
}
