/*
 * Caches the user's profile on the device across runs. saveUserInfo copies the fifteen string
 * fields into a HashMap keyed by field name. It writes that map with Java serialization to the
 * private app file "UserInfo". getUserInfo reads the map back through
 * ObjectFileReader.readMap("UserInfo") and copies each key that is present into a fresh instance.
 * Both methods must spell the keys the same way, or a field silently stays null.
 */
package com.taltatia.bean;

import android.content.Context;

import com.taltatia.app.ZsglApp;
import com.taltatia.download.ObjectFileReader;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class UserInfo {
	
	public String UserId;  	   
	public String   Name;  
	public String	UserName;
	public String	NickName;
	public String Gender;
	public String	Tel;
	public String	Mobile;
	public String	PostCode;
	public String	Address;
	public String	Email;
	public String	QQ;
	public String Dept;
	public String	Position;
	public String	Avatar;
	public String	newNotice;
	
	/**
	 * Never returns null. If readMap gives null, the result is a UserInfo with every field null,
	 * and any key missing from the map leaves its field null.
	 */
	public static UserInfo getUserInfo(){
		UserInfo info = new UserInfo();
		HashMap<String,String> map = ObjectFileReader.readMap("UserInfo");
		if(map !=null){
		if(map.containsKey("UserId")){
			info.UserId = map.get("UserId");
		}
		if(map.containsKey("Name")){
			info.Name = map.get("Name");
		}
		if(map.containsKey("UserName")){
			info.UserName = map.get("UserName");
		}
		if(map.containsKey("NickName")){
			info.NickName = map.get("NickName");
		}
		if(map.containsKey("Gender")){
			info.Gender = map.get("Gender");
		}
		
		if(map.containsKey("Tel")){
			info.Tel = map.get("Tel");
		}
		if(map.containsKey("Mobile")){
			info.Mobile = map.get("Mobile");
		}
		if(map.containsKey("PostCode")){
			info.PostCode = map.get("PostCode");
		}
		if(map.containsKey("Address")){
			info.Address = map.get("Address");
		}
		if(map.containsKey("Email")){
			info.Email = map.get("Email");
		}
		if(map.containsKey("QQ")){
			info.QQ = map.get("QQ");
		}
		if(map.containsKey("Dept")){
			info.Dept = map.get("Dept");
		}
		if(map.containsKey("Position")){
			info.Position = map.get("Position");
		}
		if(map.containsKey("Avatar")){
			info.Avatar = map.get("Avatar");
		}
		if(map.containsKey("newNotice")){
			info.newNotice = map.get("newNotice");
		}
		}
		return info;
	}
	
	/**
	 * A null argument still writes the file, holding an empty map, so the next getUserInfo returns
	 * an all-null profile.
	 */
	public static void saveUserInfo(UserInfo userInfo){
		HashMap<String,String> map =new HashMap<String, String>();
		if(userInfo !=null){
			map.put("UserId", userInfo.UserId);
			map.put("Name", userInfo.Name);
			map.put("UserName", userInfo.UserName);
			map.put("NickName", userInfo.NickName);
			map.put("Gender", userInfo.Gender);

			map.put("Tel", userInfo.Tel);
			map.put("Mobile", userInfo.Mobile);
			map.put("PostCode", userInfo.PostCode);
			map.put("Address", userInfo.Address);
			map.put("Email", userInfo.Email);
			map.put("QQ", userInfo.QQ);
			map.put("Dept", userInfo.Dept);
			map.put("Position", userInfo.Position);
			map.put("Avatar", userInfo.Avatar);
			map.put("newNotice", userInfo.newNotice);
		}

		try {
			// MODE_PRIVATE replaces the file's previous contents rather than appending, so each
			// save overwrites the whole cached profile.
			OutputStream os = ZsglApp.getAppContext().openFileOutput("UserInfo", Context.MODE_PRIVATE);
			try {
				ObjectOutputStream obs = new ObjectOutputStream(os);
				obs.writeObject(map);
				// Closing obs also closes os. The finally block closes os again so that the file
				// is released even when writeObject throws.
				obs.close();
			} finally {
				os.close();
			}
		} catch (Exception e) {
			// Errors are only printed, and the caller gets no signal that the profile was not
			// saved.
			e.printStackTrace();
		}
		

	}
}
