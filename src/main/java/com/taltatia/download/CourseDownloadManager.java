/*
 * Keeps an in-memory copy of three course-download tables: download records, course boxes, and
 * links between a box and a course. Most changes are also written through to CourseDao. The single
 * instance starts empty. loadData fills it once from the database, and only when the video
 * directory exists on external storage. Download records are keyed "courseBoxId_courseId", and
 * that key connects a link row to its record. The status and progress setters change memory only,
 * so updateDownloads or flushToStorage must run afterwards to persist them. saveAll rewrites all
 * three tables from memory.
 */
package com.taltatia.download;

import android.os.Environment;
import android.util.Log;

import com.taltatia.bean.CourseBoxAndDownloadInfo;
import com.taltatia.bean.CourseBoxInfo;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CourseDownloadManager
{
  // keyed by "courseBoxId_courseId"
  private Map<String, CourseDownloadInfo> downloadInfos = new HashMap();
  /**
   * Box records. addBox relies on CourseBoxInfo.equals to skip duplicates.
   */
  private List<CourseBoxInfo> boxes = new ArrayList();
  /**
   * Link rows, each pairing a box with a course and a video. Nothing checks for duplicates on add,
   * so the same pair can appear twice.
   */
  private List<CourseBoxAndDownloadInfo> boxDownloads = new ArrayList();
  /**
   * Guards loadData, so data is loaded again only after resetLoaded.
   */
  private boolean dataLoaded = false;
  /**
   * Set true by pause and never cleared in this class.
   */
  public boolean paused = false;
  private static CourseDownloadManager instance = new CourseDownloadManager();

  private CourseDownloadManager()
  {
  }

  public static CourseDownloadManager getInstance()
  {
    return instance;
  }

  /**
   * Looks the record up directly through the DAO, not through the in-memory map.
   */
  public static CourseDownloadInfo queryDownloadInfo(String videoId)
  {
    return CourseDao.getCompletedDownloadInfo(videoId);
  }

  /**
   * Removes the first box with this id from memory and from the database. An unknown id does
   * nothing.
   */
  private void removeBoxById(String courseBoxId)
  {
    Object match = null;
    Iterator iterator = this.boxes.iterator();
    while (iterator.hasNext())
    {
      CourseBoxInfo box = (CourseBoxInfo)iterator.next();
      if (!courseBoxId.equals(box.getCourseBoxId()))
        continue;
      match = box;
      break;
    }
    if (match != null)
    {
      this.boxes.remove(match);
      CourseDao.deleteCourseBoxInfo(courseBoxId);
    }
  }

  /**
   * Collects the course ids linked to the box, in link-row order. It returns an empty list rather
   * than null.
   */
  private List<String> getBoxCourseIds(String courseBoxId)
  {
    ArrayList courseIds = new ArrayList();
    if ((this.boxDownloads != null) && (this.boxDownloads.size() > 0))
    {
      Iterator iterator = this.boxDownloads.iterator();
      while (iterator.hasNext())
      {
        CourseBoxAndDownloadInfo boxCourse = (CourseBoxAndDownloadInfo)iterator.next();
        if (!courseBoxId.equals(boxCourse.getCourseBoxId()))
          continue;
        courseIds.add(boxCourse.getCourseId());
      }
    }
    return courseIds;
  }

  public final void addBoxCourse(CourseBoxAndDownloadInfo boxCourse)
  {
    this.boxDownloads.add(boxCourse);
    CourseDao.addCourseBoxAndDownloadInfo(boxCourse.getCourseBoxId(), boxCourse.getCourseId(), boxCourse.getVideoId());
  }

  public final void addBox(CourseBoxInfo box)
  {
    if (!this.boxes.contains(box))
    {
      this.boxes.add(box);
      CourseDao.addCourseBoxInfo(box);
    }
  }

  /**
   * The key joins the box and course ids; for example, box "7" and course "42" give "7_42". If the
   * key already exists, the record is left unchanged and nothing is written to the DAO.
   */
  public final void addDownloadInfo(CourseDownloadInfo info)
  {
    if (!this.downloadInfos.containsKey(info.getCourseBoxId() + "_" + info.getCourseId()))
    {
      this.downloadInfos.put(info.getCourseBoxId() + "_" + info.getCourseId(), info);
      CourseDao.addCourseDownloadInfo(info);
    }
  }

  /**
   * The database delete runs even when the key is not in memory. Splitting "7_42" on the
   * underscore gives box "7" and course "42", so the key must contain at least one underscore.
   */
  public final void removeDownloadInfo(String key)
  {
    if (this.downloadInfos.containsKey(key))
      this.downloadInfos.remove(key);
    CourseDao.deleteCourseDownloadInfo(key.split("_")[0], key.split("_")[1]);
  }

  /**
   * Removes one link row, then drops the box if it has no download records left, then removes the
   * course's own record. The box check comes after the link removal, so it only counts the courses
   * that remain.
   */
  public final void removeCourseFromBox(String courseBoxId, String courseId)
  {
    Object match = null;
    Iterator iterator = this.boxDownloads.iterator();
    while (iterator.hasNext())
    {
      CourseBoxAndDownloadInfo boxCourse = (CourseBoxAndDownloadInfo)iterator.next();
      if (!courseBoxId.equals(boxCourse.getCourseBoxId()))
        continue;
      if (!courseId.equals(boxCourse.getCourseId()))
        continue;
      match = boxCourse;
      break;
    }
    if (match != null)
    {
      this.boxDownloads.remove(match);
      CourseDao.deleteCourseBoxAndDownloadInfo(courseBoxId, courseId);
    }
    // Emptiness is judged by download records, not link rows. A box whose remaining links have no
    // records is removed as well.
    if ((getBoxDownloads(courseBoxId) != null) && (getBoxDownloads(courseBoxId).size() <= 0))
      removeBoxById(courseBoxId);
    if (findDownloadInfo(courseBoxId + "_" + courseId) != null)
      removeDownloadInfo(courseBoxId + "_" + courseId);
  }

  /**
   * Unlike addBoxCourse, this builds the link row itself and passes null as its first field.
   */
  public final void addCourseToBox(String courseBoxId, String courseId, String videoId)
  {
    CourseBoxAndDownloadInfo boxCourse = new CourseBoxAndDownloadInfo(null, courseBoxId, courseId, videoId);
    this.boxDownloads.add(boxCourse);
    CourseDao.addCourseBoxAndDownloadInfo(courseBoxId, courseId, videoId);
  }

  /**
   * Persists the in-memory record for each key. For a key missing from the map, HashMap.get
   * returns null and that null is passed to the DAO.
   */
  public final void updateDownloads(List<String> keys)
  {
    Iterator iterator = keys.iterator();
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      CourseDao.updateCourseDownloadInfo(this.downloadInfos.get(key));
    }
  }

  /**
   * Changes memory only, and unknown keys are skipped. Call updateDownloads or flushToStorage to
   * persist the change.
   */
  public final void setStatus(List<String> keys, int status)
  {
    Iterator iterator = keys.iterator();
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      if (this.downloadInfos.containsKey(key))
        this.downloadInfos.get(key).setStatus(status);
    }
  }

  public final void setProgress(List<String> keys, int progress, String progressText)
  {
    Iterator iterator = keys.iterator();
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      if (this.downloadInfos.containsKey(key))
      {
        CourseDownloadInfo info = this.downloadInfos.get(key);
        info.setProgress(progress);
        info.setProgressText(progressText);
      }
    }
  }

  /**
   * Writes the progress, progress text and status of every record, matched by box id and video id.
   * When cancelRunning is true, TaskRegistry.cancelSucceeded runs first.
   */
  public final void flushToStorage(boolean cancelRunning)
  {
    if (cancelRunning)
      TaskRegistry.cancelSucceeded();
    Log.i("USERID", SettingsPrefs.getString("USER_ID"));
    Iterator iterator = this.downloadInfos.values().iterator();
    while (iterator.hasNext())
    {
      CourseDownloadInfo info = (CourseDownloadInfo)iterator.next();
      CourseDao.updateProgress(info.getCourseBoxId(), info.getVideoId(), info.getProgress(), info.getProgressText(), info.getStatus());
    }
  }

  public final void pause()
  {
    this.paused = true;
  }

  /**
   * Iterates over a fresh list of course ids, so removals from boxDownloads do not disturb the
   * loop. The final removeBoxById handles a box with no links, and it does nothing if
   * removeCourseFromBox has already dropped the box.
   */
  public final void deleteBox(String courseBoxId)
  {
    Object courseIds = getBoxCourseIds(courseBoxId);
    if ((courseIds != null) && (((List)courseIds).size() > 0))
    {
      Iterator iterator = ((List)courseIds).iterator();
      while (iterator.hasNext())
      {
        String courseId = (String)iterator.next();
        removeCourseFromBox(courseBoxId, courseId);
      }
    }
    removeBoxById(courseBoxId);
  }

  /**
   * Checks download records, not link rows.
   */
  public final boolean containsCourse(String courseBoxId, String courseId)
  {
    return this.downloadInfos.containsKey(courseBoxId + "_" + courseId);
  }

  /**
   * Returns the records of the courses linked to this box, in link order, skipping any link that
   * has no record.
   */
  public final List<CourseDownloadInfo> getBoxDownloads(String courseBoxId)
  {
    synchronized (this.downloadInfos)
    {
      ArrayList result = new ArrayList();
      if ((this.downloadInfos != null) || (this.downloadInfos.size() > 0))
      {
        List courseIds = getBoxCourseIds(courseBoxId);
        if ((courseIds != null) && (courseIds.size() > 0))
        {
          Iterator iterator = courseIds.iterator();
          while (iterator.hasNext())
          {
            String courseId = (String)iterator.next();
            if (!this.downloadInfos.containsKey(courseBoxId + "_" + courseId))
              continue;
            result.add(this.downloadInfos.get(courseBoxId + "_" + courseId));
          }
        }
      }
      else
      {
        result = null;
      }
      return result;
    }
  }

  /**
   * Lets the next loadData call load again. loadData appends to boxes and link rows, so call
   * clearAll first or those entries will be duplicated.
   */
  public final void resetLoaded()
  {
    this.dataLoaded = false;
  }

  public final CourseDownloadInfo findDownloadInfo(String key)
  {
    synchronized (this.downloadInfos)
    {
      CourseDownloadInfo info = null;
      if ((this.downloadInfos != null) && (this.downloadInfos.containsKey(key)))
        info = this.downloadInfos.get(key);
      return info;
    }
  }

  /**
   * Loads only when a user id is stored and the loaded flag is clear. If the video directory is
   * missing, nothing is loaded but the flag is still set, so later calls do nothing until
   * resetLoaded is called.
   */
  public final void loadData()
  {
    if ((SettingsPrefs.getString("USER_ID") != null) && (!this.dataLoaded))
    {
      String str = Environment.getExternalStorageDirectory() + "/" + StoragePaths.getVideoDirName();
      File videoDir = new File(str);
      Logger.error("getData", videoDir.getAbsolutePath());
      if (videoDir.exists())
      {
        List infos = CourseDao.getAllDownloadInfos();
        CourseDownloadInfo info;
        // The for header stores each record under its composite key after the body reads it. A
        // later record with the same key replaces the earlier one.
        for (Iterator iterator = infos.iterator(); iterator.hasNext(); this.downloadInfos.put(info.getCourseBoxId() + "_" + info.getCourseId(), info))
          info = (CourseDownloadInfo)iterator.next();
        this.boxes.addAll(CourseDao.getAllCourseBoxes());
        this.boxDownloads.addAll(CourseDao.getAllCourseBoxAndDownloadInfos());
      }
      this.dataLoaded = true;
    }
  }

  /**
   * Empties the three tables, then rewrites them from memory in this order: boxes, records, links.
   * If a DAO call throws partway through, the later tables stay empty.
   */
  public final void saveAll()
  {
    CourseDao.clearCourseBoxAndDownloadInfo();
    CourseDao.clearCourseBoxInfo();
    CourseDao.clearDownloadInfo();
    Iterator iterator;
    if ((this.boxes != null) && (this.boxes.size() > 0))
    {
      iterator = this.boxes.iterator();
      while (iterator.hasNext())
      {
        CourseBoxInfo box = (CourseBoxInfo)iterator.next();
        CourseDao.addCourseBoxInfo(box);
      }
    }
    if ((this.downloadInfos != null) && (this.downloadInfos.size() > 0))
    {
      iterator = this.downloadInfos.values().iterator();
      while (iterator.hasNext())
      {
        CourseDownloadInfo info = (CourseDownloadInfo)iterator.next();
        CourseDao.addCourseDownloadInfo(info);
      }
    }
    if ((this.boxDownloads != null) && (this.boxDownloads.size() > 0))
    {
      iterator = this.boxDownloads.iterator();
      while (iterator.hasNext())
      {
        CourseBoxAndDownloadInfo boxCourse = (CourseBoxAndDownloadInfo)iterator.next();
        CourseDao.addCourseBoxAndDownloadInfo(boxCourse.getCourseBoxId(), boxCourse.getCourseId(), boxCourse.getVideoId());
      }
    }
  }

  public final boolean hasBox(String courseBoxId)
  {
    Iterator iterator = this.boxes.iterator();
    while (iterator.hasNext())
    {
      CourseBoxInfo box = (CourseBoxInfo)iterator.next();
      if (!courseBoxId.equals(box.getCourseBoxId()))
        continue;
      return true;
    }
    return false;
  }

  /**
   * Empties memory only. The database and the loaded flag are left as they are.
   */
  public final void clearAll()
  {
    if ((this.boxDownloads != null) && (this.boxDownloads.size() > 0))
      this.boxDownloads.clear();
    if ((this.downloadInfos != null) && (this.downloadInfos.size() > 0))
      this.downloadInfos.clear();
    if ((this.boxes != null) && (this.boxes.size() > 0))
      this.boxes.clear();
  }

  /**
   * Returns the live list, so changes made by a caller are not written to the DAO.
   */
  public final List<CourseBoxInfo> getBoxes()
  {
    return this.boxes;
  }
}
