package com.taltatia.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The per-user download database (file name given by the caller): course boxes, lesson downloads
 * and the links between them, as CourseDao reads and writes them.
 */
public class CourseBoxDbHelper extends SQLiteOpenHelper {

	public CourseBoxDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE courseboxinfo (CourseBoxId TEXT, CourseBoxName TEXT, PublishDate TEXT, Image TEXT)");
		db.execSQL("CREATE TABLE downloadinfo (CourseId TEXT, CourseBoxId TEXT, VideoId TEXT, CourseName TEXT,"
				+ " Progress INTEGER, ProgressText TEXT, Status INTEGER, CreateTime TEXT, Img_url TEXT, CCUserId TEXT, CCAPIKey TEXT)");
		db.execSQL("CREATE TABLE courbox_download_info (CourseBoxId TEXT, CourseId TEXT, VideoId TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
