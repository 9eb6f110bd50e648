/*
 * Opens the documents database file and creates its single downloadfile table, one row per
 * document, with file name, attach id, path, sizes, state, progress and image url. getInstance
 * hands out one shared helper per application context. The schema is at version 1 and onUpgrade
 * does nothing.
 */
package com.taltatia.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The documents database: one row per document in the "downloadfile" table, as DataQueryBoxDao
 * reads and writes it. One helper per application.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
	private static DownloadDbHelper instance;
	private final Context appContext;

	private DownloadDbHelper(Context context) {
		super(context, "downloadfile.db", null, 1);
		appContext = context;
	}

	public static synchronized DownloadDbHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A new helper is built only when the application context differs from the one the current
		// helper was made with; any context of the same app gets the existing helper back.
		if (instance == null || instance.appContext != app) {
			instance = new DownloadDbHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE downloadfile (filename TEXT, attachid TEXT, filepath TEXT, downloaded_size INTEGER,"
				+ " download_all_size INTEGER, download_state INTEGER, download_progress INTEGER, image_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
