/*
 * Page wrapper for data-query responses: result, error, time, and a list of pages.
 */
package com.taltatia.bean;

import java.util.List;

public class DataQueryData {
	public String Result;
	public String ErrorMsg;
	public String Time;
	public List<DataQueryDataInfo> Data;
}
