/*
 * Top-level history result: status strings and a time string around a list of HistoryBoxInfoData
 * pages.
 */
package com.taltatia.bean;

import java.util.List;

public class HistoryData {
	public String ErrorMsg;
	public String Time;
	public String Result;
	public List<HistoryBoxInfoData> Data;

}
