/*
 * Top-level result: status strings around a list of NewsJsonInfoList pages.
 */
package com.taltatia.bean;

import java.util.List;

public class NewsData {
	public String ErrorMsg;
	public String Result;
	public List<NewsJsonInfoList> Data;
}
