/*
 * One page of exercise items, with the total and page counts kept as strings beside the item list.
 */
package com.taltatia.bean;

import java.util.List;

public class ExerciseDetectionDataInfo {
	public String InfoCount;
	public String PageCount;
	public List<PaperTestItemInfo> InfoList;
}
