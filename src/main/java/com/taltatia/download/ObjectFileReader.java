/*
 * Reads a HashMap back from a file in the app's private files directory by deserializing it with
 * ObjectInputStream.
 */
package com.taltatia.download;

import com.taltatia.app.ZsglApp;

import java.io.FileInputStream;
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
		FileInputStream in = null;
		try {
			in = ZsglApp.getAppContext().openFileInput(fileName);
			// The generic cast is not checked at run time; only an object that is not a HashMap
			// fails here, and that failure returns null.
			HashMap<String, String> map = (HashMap<String, String>) new ObjectInputStream(in).readObject();
			return map;
		} catch (Exception e) {
			return null;
		} finally {
			// Closes the stream in every outcome, and close errors are ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
