/*
 * Top-level result: status strings around a list of JiFenCountInfo records.
 */
package com.taltatia.bean;

import java.util.List;

public class JiFenData {
	public String ErrorMsg;
	public List<JiFenCountInfo> Data;
	public String Result;
}
