/*
 * Response wrapper with a result, an error message, a time string and a list of ZiXunItemInfoData
 * pages.
 */
package com.taltatia.bean;

import java.util.List;

public class ZiXunItemInfoResult {

	public String Result;
	public String ErrorMsg;
	public String time;
	public List<ZiXunItemInfoData> Data;

}
