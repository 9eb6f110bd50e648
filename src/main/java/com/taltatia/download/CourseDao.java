/*
 * Keeps download records in a per-user SQLite database with three tables: courseboxinfo for course
 * boxes, downloadinfo for one row per course video download, and courbox_download_info linking a
 * box, a course and a video. Readers turn each cursor row into a bean by column name and return a
 * list or a single object. Writers build ContentValues and run one insert, update or delete inside
 * a transaction. Exceptions from writes are logged or printed and are not passed on, so callers
 * see no failure.
 */
package com.taltatia.download;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltatia.app.ZsglApp;
import com.taltatia.bean.CourseBoxAndDownloadInfo;
import com.taltatia.bean.CourseBoxInfo;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.prefs.SettingsPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static data-access helpers for the per-user download database. Every method opens its own
 * connection and closes it before returning. The UI thread and the download threads both call in,
 * so the methods take turns (one closing the shared connection must not cut off another).
 */
public final class CourseDao {
    /**
     * Shared helper, created once in the static block below. Each method asks it for a database
     * object and closes that object before returning, so no method may keep one across calls.
     */
    public static CourseBoxDbHelper helper;
    /**
     * Set once, when the class first loads, from the USER_ID setting stored at that moment. A
     * later change to that setting does not move this class to another database.
     */
    public static String dbName;
    static {
        // The user id goes through AppUtils.stripSymbols and then gets the suffix
        // "_zhshgl_download". The file in use therefore depends on whose id was saved before
        // CourseDao was first touched.
        dbName = AppUtils.stripSymbols(SettingsPrefs.getString("USER_ID")) + "_zhshgl_download";
        helper = new CourseBoxDbHelper(ZsglApp.getAppContext(), dbName);
    }

    /**
     * Returns every courseboxinfo row as a CourseBoxInfo, in cursor order. An empty table gives an
     * empty list, never null.
     */
    public static synchronized List<CourseBoxInfo> getAllCourseBoxes() {
        final List<CourseBoxInfo> list = new ArrayList<CourseBoxInfo>();
        final SQLiteDatabase db;
        db = helper.getReadableDatabase();
        final Cursor cursor;
        cursor = db.rawQuery("select * from courseboxinfo", null);
        // A new cursor sits before its first row, so moveToNext both advances and reports whether
        // a row exists. The loop stops on the first false.
        while (!cursor.isAfterLast() && cursor.moveToNext()) {
            final CourseBoxInfo info;
            info = new CourseBoxInfo();

            info.setCourseBoxId(cursor.getString(cursor.getColumnIndex("CourseBoxId")));
            info.setCourseBoxName(cursor.getString(cursor.getColumnIndex("CourseBoxName")));
            info.setPublishDate(cursor.getString(cursor.getColumnIndex("PublishDate")));
            info.setImage(cursor.getString(cursor.getColumnIndex("Image")));
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Maps each remaining row of the cursor to a CourseDownloadInfo; the caller owns and closes
     * the cursor. CreateTime text must match the pattern the writers below use. Otherwise
     * ParseException ends the read and no partial list comes back.
     */
    @SuppressLint("SimpleDateFormat")
    private static List<CourseDownloadInfo> readDownloadInfos(final Cursor cursor) throws ParseException {
        final List<CourseDownloadInfo> list = new ArrayList<CourseDownloadInfo>();
        final SimpleDateFormat format;
        // SimpleDateFormat holds mutable parsing state, so each call builds its own instead of
        // sharing one.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        while (!cursor.isAfterLast() && cursor.moveToNext()) {
            final CourseDownloadInfo info;
            info = new CourseDownloadInfo();

            info.setCourseId(cursor.getString(cursor.getColumnIndex("CourseId")));
            info.setCourseBoxId(cursor.getString(cursor.getColumnIndex("CourseBoxId")));
            info.setVideoId(cursor.getString(cursor.getColumnIndex("VideoId")));
            info.setCourseName(cursor.getString(cursor.getColumnIndex("CourseName")));
            info.setProgress(cursor.getInt(cursor.getColumnIndex("Progress")));
            info.setProgressText(cursor.getString(cursor.getColumnIndex("ProgressText")));
            info.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
            info.setCreateTime(format.parse(cursor.getString(cursor.getColumnIndex("CreateTime"))));
            info.setImg_url(cursor.getString(cursor.getColumnIndex("Img_url")));
            info.setCCUserId(cursor.getString(cursor.getColumnIndex("CCUserId")));
            info.setCCAPIKey(cursor.getString(cursor.getColumnIndex("CCAPIKey")));
            list.add(info);
        }
        return list;
    }

    /**
     * Deletes all rows of the given table (a null where clause) inside a transaction, and closes
     * the connection in finally. It is not synchronized itself, but its three callers are, so it
     * runs under the class lock. A SQLException is printed and not passed on.
     */
    private static void clearTable(final SQLiteOpenHelper helper, final String table) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete(table, null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Inserts a box only when no row with the same CourseBoxId exists, so a second call with a
     * stored id changes nothing. A null info is ignored. The existence check uses its own readable
     * connection, which is closed before a writable one is opened.
     */
    public static synchronized void addCourseBoxInfo(final CourseBoxInfo info) {

        if (info == null) {
            return;
        }
        final String courseBoxId = info.getCourseBoxId();
        SQLiteDatabase db;
        db = helper.getReadableDatabase();
        final Cursor cursor = db.rawQuery("SELECT * FROM courseboxinfo \tWHERE CourseBoxId = ?", new String[]{courseBoxId});
        boolean exist = false;
        // One row is enough to count as existing; the rest of the cursor is not read.
        if (cursor.moveToNext()) {
            exist = true;
        }
        cursor.close();
        db.close();

        if (exist) {
            return;
        }

        db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("CourseBoxId", info.getCourseBoxId());
        values.put("CourseBoxName", info.getCourseBoxName());
        values.put("PublishDate", info.getPublishDate());
        values.put("Image", info.getImage());
        try {
            db.beginTransaction();
            db.insert("courseboxinfo", null, values);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("addCourseBoxInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Appends one downloadinfo row built from every field of info. Unlike addCourseBoxInfo, it
     * does not look for an existing row first. A null info writes nothing.
     */
    @SuppressLint("SimpleDateFormat")
    public static synchronized void addCourseDownloadInfo(final CourseDownloadInfo info) {
        SQLiteDatabase db;
        db = helper.getWritableDatabase();
        if (info == null) {
            return;
        }
        final ContentValues values = new ContentValues();
        values.put("CourseId", info.getCourseId());
        values.put("CourseBoxId", info.getCourseBoxId());
        values.put("VideoId", info.getVideoId());
        values.put("CourseName", info.getCourseName());
        values.put("Progress", info.getProgress());
        values.put("ProgressText", info.getProgressText());
        values.put("Status", info.getStatus());
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // CreateTime is stored as text with whole seconds. A Date carrying 500 ms reads back
        // through readDownloadInfos with 0 ms.
        values.put("CreateTime", format.format(info.getCreateTime()));
        values.put("Img_url", info.getImg_url());
        values.put("CCUserId", info.getCCUserId());
        values.put("CCAPIKey", info.getCCAPIKey());
        try {
            db.beginTransaction();
            db.insert("downloadinfo", null, values);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("addCourseDownloadInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Reads the box first and returns early when none exists, so the writable connection is opened
     * only when there is something to delete. The CourseBoxInfo built from the row serves only as
     * the found flag. The delete targets courseboxinfo alone; download and link rows for the box
     * stay.
     */
    public static synchronized void deleteCourseBoxInfo(final String courseBoxId) {
        SQLiteDatabase db;
        if (courseBoxId == null) {
            return;
        }
        CourseBoxInfo info = null;
        db = helper.getReadableDatabase();
        final Cursor cursor = db.rawQuery("select * from courseboxinfo where CourseBoxId = ?", new String[]{courseBoxId});

        // Only the first matching row is read, but the delete below removes every row with this
        // id.
        if (!cursor.isAfterLast() && cursor.moveToNext()) {
            info = new CourseBoxInfo();
            info.setCourseBoxId(cursor.getString(cursor.getColumnIndex("CourseBoxId")));
            info.setCourseBoxName(cursor.getString(cursor.getColumnIndex("CourseBoxName")));
            info.setPublishDate(cursor.getString(cursor.getColumnIndex("PublishDate")));
            info.setImage(cursor.getString(cursor.getColumnIndex("Image")));
        }
        cursor.close();
        db.close();
        if (info == null) {
            return;
        }
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("courseboxinfo", "CourseBoxId = ?", new String[]{courseBoxId});
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("deleteCourseBoxInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Removes downloadinfo rows that match both the course id and the box id. A null courseId
     * makes it a no-op; courseBoxId is not checked here.
     */
    public static synchronized void deleteCourseDownloadInfo(final String courseBoxId, final String courseId) {
        if (courseId == null) {
            return;
        }
        final SQLiteDatabase db;
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("downloadinfo", "CourseId = ? AND CourseBoxId = ?", new String[]{courseId, courseBoxId});
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("deleteCourseDownloadInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Writes new Progress, ProgressText and Status into every downloadinfo row whose CourseBoxId
     * and VideoId match, and leaves other columns alone. It keys on VideoId, whereas
     * updateCourseDownloadInfo keys on CourseId. A null videoId writes nothing, and zero matching
     * rows is not an error.
     */
    public static synchronized void updateProgress(final String courseBoxId, final String videoId, final int progress, final String progressText, final int status) {
        final SQLiteDatabase db;
        db = helper.getWritableDatabase();
        if (videoId != null) {
            final ContentValues values;
            values = new ContentValues();
            values.put("Progress", progress);
            values.put("ProgressText", progressText);
            values.put("Status", status);
            try {
                db.beginTransaction();
                db.update("downloadinfo", values, "CourseBoxId = ? and VideoId = ?", new String[]{courseBoxId, videoId});
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception e) {
                Logger.error("updateCourseDownloadInfo", e.getMessage());
            } finally {
                db.close();
            }
        }
    }

    /**
     * Adds one link row for a box, a course and a video. Both ids are required; a null one writes
     * nothing. videoId may be null and is then stored as SQL NULL. No existing-row check is made.
     */
    public static synchronized void addCourseBoxAndDownloadInfo(final String courseBoxId, final String courseId, final String videoId) {
        SQLiteDatabase db;
        db = helper.getWritableDatabase();

        if (courseBoxId == null || courseId == null) {
            return;
        }

        final ContentValues values = new ContentValues();
        values.put("CourseBoxId", courseBoxId);
        values.put("CourseId", courseId);
        values.put("VideoId", videoId);
        try {
            db.beginTransaction();
            db.insert("courbox_download_info", null, values);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("addCourseBoxAndDownloadInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Returns the downloadinfo row for videoId whose Status is 400, or null when no row matches.
     * If several rows match, each pass replaces info, so the last row the cursor returns wins.
     * Errors are printed, not thrown.
     */
    @SuppressLint("SimpleDateFormat")
    public static synchronized CourseDownloadInfo getCompletedDownloadInfo(final String videoId) {
        final SQLiteDatabase db;
        final SimpleDateFormat format;
        Cursor cursor = null;
        CourseDownloadInfo info = null;
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        db = helper.getReadableDatabase();
        try {
            db.beginTransaction();
            cursor = db.rawQuery("select * from downloadinfo where VideoId = ? and Status = 400", new String[]{videoId});
            while (!cursor.isAfterLast() && cursor.moveToNext()) {
                info = new CourseDownloadInfo();
                info.setCourseId(cursor.getString(cursor.getColumnIndex("CourseId")));
                info.setCourseBoxId(cursor.getString(cursor.getColumnIndex("CourseBoxId")));
                info.setVideoId(cursor.getString(cursor.getColumnIndex("VideoId")));
                info.setCourseName(cursor.getString(cursor.getColumnIndex("CourseName")));
                info.setProgress(cursor.getInt(cursor.getColumnIndex("Progress")));
                info.setProgressText(cursor.getString(cursor.getColumnIndex("ProgressText")));
                info.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                info.setCreateTime(format.parse(cursor.getString(cursor.getColumnIndex("CreateTime"))));
                info.setImg_url(cursor.getString(cursor.getColumnIndex("Img_url")));
                info.setCCUserId(cursor.getString(cursor.getColumnIndex("CCUserId")));
                info.setCCAPIKey(cursor.getString(cursor.getColumnIndex("CCAPIKey")));
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // rawQuery may have thrown before the cursor was assigned, so it can still be null
            // here.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return info;
    }

    /**
     * Empties courseboxinfo only; downloadinfo and courbox_download_info keep their rows.
     */
    public static synchronized void clearCourseBoxInfo() {
        clearTable(helper, "courseboxinfo");
    }

    /**
     * Overwrites every column of the downloadinfo rows that match info's CourseId and CourseBoxId,
     * key columns included, with the same values. Progress values written earlier by
     * updateProgress are replaced by whatever info holds. A null info writes nothing, and if no
     * row matches, nothing is inserted.
     */
    @SuppressLint("SimpleDateFormat")
    public static synchronized void updateCourseDownloadInfo(final CourseDownloadInfo info) {
        final SQLiteDatabase db;
        db = helper.getWritableDatabase();
        if (info == null) {
            return;
        }
        final ContentValues values = new ContentValues();
        values.put("CourseId", info.getCourseId());
        values.put("CourseBoxId", info.getCourseBoxId());
        values.put("VideoId", info.getVideoId());
        values.put("CourseName", info.getCourseName());
        values.put("Progress", info.getProgress());
        values.put("ProgressText", info.getProgressText());
        values.put("Status", info.getStatus());
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the same text pattern as addCourseDownloadInfo, so each update again drops the
        // milliseconds of the stored time.
        values.put("CreateTime", format.format(info.getCreateTime()));
        values.put("Img_url", info.getImg_url());
        values.put("CCUserId", info.getCCUserId());
        values.put("CCAPIKey", info.getCCAPIKey());
        try {
            db.beginTransaction();
            db.update("downloadinfo", values, "CourseId = ? and CourseBoxId = ?", new String[]{info.getCourseId(), info.getCourseBoxId()});
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("updateCourseDownloadInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Removes the link rows for one box and course pair. If either id is null, it does nothing.
     */
    public static synchronized void deleteCourseBoxAndDownloadInfo(final String courseBoxId, final String courseId) {
        if (courseBoxId == null || courseId == null) {
            return;
        }
        final SQLiteDatabase db;
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("courbox_download_info", "CourseBoxId = ? and CourseId = ?", new String[]{courseBoxId, courseId});
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error("deleteCourseBoxAndDownloadInfo", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Returns every downloadinfo row. If any CreateTime fails to parse, the exception is printed
     * and the empty list created here is returned, which drops the rows that did parse.
     */
    public static synchronized List<CourseDownloadInfo> getAllDownloadInfos() {

        List<CourseDownloadInfo> list = new ArrayList<CourseDownloadInfo>();

        final SQLiteDatabase db;
        db = helper.getReadableDatabase();
        final Cursor cursor;
        cursor = db.rawQuery("select * from downloadinfo", null);
        try {
            list = readDownloadInfos(cursor);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Empties downloadinfo only; the other two tables keep their rows.
     */
    public static synchronized void clearDownloadInfo() {
        clearTable(helper, "downloadinfo");
    }

    /**
     * Returns every courbox_download_info row in cursor order. VideoId comes back null for links
     * stored without a video, and an empty table gives an empty list.
     */
    public static synchronized List<CourseBoxAndDownloadInfo> getAllCourseBoxAndDownloadInfos() {

        final SQLiteDatabase db;
        db = helper.getReadableDatabase();
        final List<CourseBoxAndDownloadInfo> list;
        list = new ArrayList<CourseBoxAndDownloadInfo>();
        final Cursor cursor;
        cursor = db.rawQuery("select * from courbox_download_info", null);
        while (!cursor.isAfterLast() && cursor.moveToNext()) {
            final CourseBoxAndDownloadInfo info;
            info = new CourseBoxAndDownloadInfo();
            info.setCourseBoxId(cursor.getString(cursor.getColumnIndex("CourseBoxId")));
            info.setCourseId(cursor.getString(cursor.getColumnIndex("CourseId")));
            info.setVideoId(cursor.getString(cursor.getColumnIndex("VideoId")));
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Empties courbox_download_info only; courseboxinfo and downloadinfo keep their rows.
     */
    public static synchronized void clearCourseBoxAndDownloadInfo() {
        clearTable(helper, "courbox_download_info");
    }

}
