/*
 * Response wrapper with a result string, an error message and a list of UserNewInfoData entries.
 */
package com.taltatia.bean;

import java.util.List;

public class UserNewData {

	public String Result ;
	public String ErrorMsg ;
	public List<UserNewInfoData> Data;
}
