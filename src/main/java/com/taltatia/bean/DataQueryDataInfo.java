/*
 * One page of data-query results: page and item counts, plus the item list.
 */
package com.taltatia.bean;

import java.util.List;

public class DataQueryDataInfo {
	public String PageCount;
	public String InfoCount;
	public List<DataQueryItemInfo> InfoList;
}
