/*
 * Response wrapper with a result string, an error message and a list of UserInfo records.
 */
package com.taltatia.bean;

import java.util.List;

public class UserInfoData {

	public String Result ;
	public String ErrorMsg ;
	public List<UserInfo> Data;
}
