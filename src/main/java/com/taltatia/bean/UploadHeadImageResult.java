/*
 * Holds a head-image upload reply: result flag, error message and image string, all as text.
 */
package com.taltatia.bean;

public class UploadHeadImageResult {

	public String Result;
	public String ErrorMsg;
	public String Image;
	
}
