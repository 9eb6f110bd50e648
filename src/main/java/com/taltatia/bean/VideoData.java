/*
 * Response wrapper with a result, an error message, a list of VideoDataInfo pages and a time
 * string.
 */
package com.taltatia.bean;

import java.util.List;

public class VideoData {

	public String Result;

	public String ErrorMsg;

	public List<VideoDataInfo> Data;

	public String Time;

}
