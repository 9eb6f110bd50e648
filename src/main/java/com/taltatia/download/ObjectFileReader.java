package com.taltatia.download;

import com.taltatia.app.ZsglApp;

import java.io.ObjectInputStream;
import java.util.HashMap;

/**
 * 读取以 ObjectOutputStream 写入应用私有文件的对象
 */
public final class ObjectFileReader {

	/**
	 * @return 文件中的 HashMap；文件不存在或读取失败时为 null
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> readMap(String fileName) {
		try {
			ObjectInputStream in = new ObjectInputStream(ZsglApp.getAppContext().openFileInput(fileName));
			HashMap<String, String> map = (HashMap<String, String>) in.readObject();
			in.close();
			return map;
		} catch (Exception e) {
			return null;
		}
	}
}
