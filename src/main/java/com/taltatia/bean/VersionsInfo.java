/*
 * Describes one client version with strings for its id, type, description, load URL and version
 * number, plus the text flag IsUpdate. The constants give the "True" and "False" spellings.
 */
package com.taltatia.bean;

public class VersionsInfo {
	
	public static final String APK_ISUPDATE_TRUE = "True";
	public static final String APK_ISUPDATE_FALSE = "False";
	
	

    public String VersionId;
	
	public String ClientType;
	
	public String Description;
	
	public String LoadUrl;
	
	public String VersionNum;
	
	public String IsUpdate;

}
