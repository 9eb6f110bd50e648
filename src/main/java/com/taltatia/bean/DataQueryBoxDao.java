/*
 * Reads and writes rows of the SQLite table downloadfile and maps each row to a DataQueryItemInfo.
 * The database handle is opened once in the constructor and shared by every method. Rows are
 * looked up by attachid, by filename or by download_state, where state 3 marks a finished download
 * and 0 marks one not yet downloaded. The query methods return null rather than an empty result
 * when nothing matches, so callers must check for null.
 */
package com.taltatia.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataQueryBoxDao {
	private DownloadDbHelper helper;
	private SQLiteDatabase db;

	/**
	 * Opens a writable handle through the shared helper and keeps it for all later calls. This
	 * object never closes it.
	 */
	public DataQueryBoxDao(Context context) {
		helper = DownloadDbHelper.getInstance(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * 删除所有未下载的记录
	 */
	public void deleteUndownload() {
		// Deletes only the rows whose state is 0. Rows that are partly downloaded remain.
		db.delete("downloadfile", "download_state = '0'", null);
	}

	/**
	 * download_progress is derived from getProgress(), a whole percentage. RelationId is not
	 * stored. Returns the new row id, or -1 if the insert fails.
	 */
	public long insert(DataQueryItemInfo info) {
		ContentValues values = new ContentValues();
		values.put("filename", info.getFileName());
		values.put("attachid", info.getAttachid());
		values.put("filepath", info.getFilepath());
		values.put("downloaded_size", info.getDownloadedSize());
		values.put("download_all_size", info.getDownloadAllSize());
		values.put("download_state", info.getDownloadState());
		values.put("download_progress", info.getProgress());
		values.put("image_url", info.getImage());
		long flag = db.insert("downloadfile", null, values);
		return flag;
	}

	public List<DataQueryItemInfo> queryAllData() {
		List<DataQueryItemInfo> data = queryData(null, null, null, null, null, null);
		return data;
	}

	/**
	 * Arguments go straight to SQLiteDatabase.query. When the cursor has no rows the result is
	 * null, not an empty list. The cursor is closed whenever it is not null.
	 */
	public List<DataQueryItemInfo> queryData(String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		List<DataQueryItemInfo> data = null;
		Cursor cursor = db.query("downloadfile", columns, selection, selectionArgs,
				groupBy, having, orderBy);
		if (null != cursor && cursor.getCount() > 0) {
			data = new ArrayList<DataQueryItemInfo>();
			while (cursor.moveToNext()) {
				DataQueryItemInfo item = new DataQueryItemInfo();
				String filename = cursor.getString(cursor.getColumnIndex("filename"));
				String attachid = cursor.getString(cursor.getColumnIndex("attachid"));
				String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
				// Sizes are read with getInt, so stored values are narrowed to int.
				// download_progress is never read back, because DataQueryItemInfo recomputes
				// progress from the sizes.
				Integer downloaded_size = cursor.getInt(cursor
						.getColumnIndex("downloaded_size"));
				Integer download_all_size = cursor.getInt(cursor
						.getColumnIndex("download_all_size"));
				Integer download_state = cursor.getInt(cursor
						.getColumnIndex("download_state"));
				String image=cursor.getString(cursor
						.getColumnIndex("image_url"));
				item.setFileName(filename);
				item.setAttachid(attachid);
				item.setFilepath(filepath);
				item.setDownloadedSize(downloaded_size);
				item.setDownloadAllSize(download_all_size);
				item.setDownloadState(download_state);
				item.setImage(image);
				data.add(item);
			}
		}
		if (null != cursor) {
			cursor.close();
		}
		return data;
	}

	/**
	 * Returns null when no row matches. If several rows share the attachid, each pass overwrites
	 * the same object, so the last row read wins.
	 */
	public DataQueryItemInfo queryDataByAttachid(String attachid) {
		DataQueryItemInfo data = null;
		String[] columns = { "filename", "filepath", "downloaded_size",
				"download_all_size", "download_state","image_url" };
		Cursor cursor = db.query("downloadfile", columns, "attachid=?",
				new String[] { String.valueOf(attachid) }, null, null, null);
		if (null != cursor && cursor.getCount() > 0) {
			data = new DataQueryItemInfo();
			while (cursor.moveToNext()) {
				String filename = cursor.getString(cursor.getColumnIndex("filename"));
				String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
				Integer downloaded_size = cursor.getInt(cursor
						.getColumnIndex("downloaded_size"));
				Integer download_all_size = cursor.getInt(cursor
						.getColumnIndex("download_all_size"));
				Integer download_state = cursor.getInt(cursor
						.getColumnIndex("download_state"));
				String image=cursor.getString(cursor
						.getColumnIndex("image_url"));
				// attachid is not among the selected columns, so the argument is used instead.
				data.setAttachid(attachid);
				data.setFilepath(filepath);
				data.setFileName(filename);
				data.setDownloadedSize(downloaded_size);
				data.setDownloadAllSize(download_all_size);
				data.setDownloadState(download_state);
				data.setImage(image);
			}
		}
		if (null != cursor) {
			cursor.close();
		}
		return data;
	}

	public List<DataQueryItemInfo> queryDataByDownloadState(
			Integer downloadState) {
		List<DataQueryItemInfo> data = null;
		// Builds the condition by string concatenation. For example, 3 gives download_state='3',
		// and null gives download_state='null', which matches nothing.
		data = queryData(null, "download_state='" + downloadState + "'", null, null,
				null, null);
		return data;
	}

	/**
	 * Mirrors queryDataByAttachid, keyed by filename. With several matching rows, the last one
	 * read wins, and the result is null when none match.
	 */
	public DataQueryItemInfo queryDataByFileName(String fileName) {
		DataQueryItemInfo data = null;
		String[] columns = { "attachid", "filepath", "downloaded_size",
				"download_all_size", "download_state" ,"image_url"};
		Cursor cursor = db.query("downloadfile", columns, "filename=?",
				new String[] { String.valueOf(fileName) }, null, null, null);
		if (null != cursor && cursor.getCount() > 0) {
			data = new DataQueryItemInfo();
			while (cursor.moveToNext()) {
				String attachid = cursor.getString(cursor.getColumnIndex("attachid"));
				String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
				Integer downloaded_size = cursor.getInt(cursor
						.getColumnIndex("downloaded_size"));
				Integer download_all_size = cursor.getInt(cursor
						.getColumnIndex("download_all_size"));
				Integer download_state = cursor.getInt(cursor
						.getColumnIndex("download_state"));
				String image=cursor.getString(cursor
						.getColumnIndex("image_url"));
				data.setAttachid(attachid);
				data.setFilepath(filepath);
				data.setFileName(fileName);
				data.setDownloadedSize(downloaded_size);
				data.setDownloadAllSize(download_all_size);
				data.setDownloadState(download_state);
				data.setImage(image);
			}
		}
		if (null != cursor) {
			cursor.close();
		}
		return data;
	}

	/***
	 * 返回已下载的
	 */
	public List<DataQueryItemInfo> queryDownloadedData() {
		// State 3 is the finished state given in DataQueryItemInfo.
		return queryData(null, "download_state = '3'",
				null, null, null, null);
	}

	/***
	 * 返回未下载完成的
	 */
	public List<DataQueryItemInfo> queryUndownloadData() {
		// SQLite's IS NOT also matches rows whose state is NULL, which a plain != would skip.
		return queryData(null, "download_state is not '3'",
				null, null, null, null);
	}

	/**
	 * Matches rows by attachid and overwrites every column except filename. Returns the number of
	 * rows changed, which is 0 when the attachid is unknown.
	 */
	public int update(DataQueryItemInfo info) {
		String attachid = info.getAttachid();
		ContentValues values = new ContentValues();
		values.put("attachid", info.getAttachid());
		values.put("filepath", info.getFilepath());
		values.put("downloaded_size", info.getDownloadedSize());
		values.put("download_all_size", info.getDownloadAllSize());
		values.put("download_state", info.getDownloadState());
		values.put("download_progress", info.getProgress());
		values.put("image_url", info.getImage());
		int flag = db.update("downloadfile", values, "attachid=?",
				new String[] { String.valueOf(attachid) });
		return flag;
	}

}
