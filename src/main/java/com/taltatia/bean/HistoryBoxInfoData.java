/*
 * One page of history entries, with InfoList holding HistoryBoxInfo items and the counts kept as
 * strings.
 */
package com.taltatia.bean;

import java.util.List;

public class HistoryBoxInfoData {
	public List<HistoryBoxInfo> InfoList;
	public String InfoCount;
	public String PageCount;
}
