/*
 * Top-level result holding status strings and a time string around a list of
 * ExerciseDetectionDataInfo pages.
 */
package com.taltatia.bean;

import java.util.List;

public class ExerciseDetectionData {
	public String ErrorMsg;
	public String Result;
	public String Time;
	public List<ExerciseDetectionDataInfo> Data;
}
