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
  private List<CourseBoxInfo> boxes = new ArrayList();
  private List<CourseBoxAndDownloadInfo> boxDownloads = new ArrayList();
  private boolean dataLoaded = false;
  public boolean paused = false;
  private static CourseDownloadManager instance = new CourseDownloadManager();

  private CourseDownloadManager()
  {
  }

  public static CourseDownloadManager getInstance()
  {
    return instance;
  }

  public static CourseDownloadInfo queryDownloadInfo(String paramString)
  {
    return CourseDao.getCompletedDownloadInfo(paramString);
  }

  private void removeBoxById(String paramString)
  {
    Object localObject = null;
    Iterator localIterator = this.boxes.iterator();
    while (localIterator.hasNext())
    {
      CourseBoxInfo localCourseBoxInfo = (CourseBoxInfo)localIterator.next();
      if (!paramString.equals(localCourseBoxInfo.getCourseBoxId()))
        continue;
      localObject = localCourseBoxInfo;
      break;
    }
    if (localObject != null)
    {
      this.boxes.remove(localObject);
      CourseDao.deleteCourseBoxInfo(paramString);
    }
  }

  private List<String> getBoxCourseIds(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    if ((this.boxDownloads != null) && (this.boxDownloads.size() > 0))
    {
      Iterator localIterator = this.boxDownloads.iterator();
      while (localIterator.hasNext())
      {
        CourseBoxAndDownloadInfo localCourseBoxAndDownloadInfo = (CourseBoxAndDownloadInfo)localIterator.next();
        if (!paramString.equals(localCourseBoxAndDownloadInfo.getCourseBoxId()))
          continue;
        localArrayList.add(localCourseBoxAndDownloadInfo.getCourseId());
      }
    }
    return localArrayList;
  }

  public final void addBoxCourse(CourseBoxAndDownloadInfo paramCourseBoxAndDownloadInfo)
  {
    this.boxDownloads.add(paramCourseBoxAndDownloadInfo);
    CourseDao.addCourseBoxAndDownloadInfo(paramCourseBoxAndDownloadInfo.getCourseBoxId(), paramCourseBoxAndDownloadInfo.getCourseId(), paramCourseBoxAndDownloadInfo.getVideoId());
  }

  public final void addBox(CourseBoxInfo paramCourseBoxInfo)
  {
    if (!this.boxes.contains(paramCourseBoxInfo))
    {
      this.boxes.add(paramCourseBoxInfo);
      CourseDao.addCourseBoxInfo(paramCourseBoxInfo);
    }
  }

  public final void addDownloadInfo(CourseDownloadInfo paramCourseDownloadInfo)
  {
    if (!this.downloadInfos.containsKey(paramCourseDownloadInfo.getCourseBoxId() + "_" + paramCourseDownloadInfo.getCourseId()))
    {
      this.downloadInfos.put(paramCourseDownloadInfo.getCourseBoxId() + "_" + paramCourseDownloadInfo.getCourseId(), paramCourseDownloadInfo);
      CourseDao.addCourseDownloadInfo(paramCourseDownloadInfo);
    }
  }

  public final void removeDownloadInfo(String paramString)
  {
    if (this.downloadInfos.containsKey(paramString))
      this.downloadInfos.remove(paramString);
    CourseDao.deleteCourseDownloadInfo(paramString.split("_")[0], paramString.split("_")[1]);
  }

  public final void removeCourseFromBox(String paramString1, String paramString2)
  {
    Object localObject = null;
    Iterator localIterator = this.boxDownloads.iterator();
    while (localIterator.hasNext())
    {
      CourseBoxAndDownloadInfo localCourseBoxAndDownloadInfo = (CourseBoxAndDownloadInfo)localIterator.next();
      if (!paramString1.equals(localCourseBoxAndDownloadInfo.getCourseBoxId()))
        continue;
      if (!paramString2.equals(localCourseBoxAndDownloadInfo.getCourseId()))
        continue;
      localObject = localCourseBoxAndDownloadInfo;
      break;
    }
    if (localObject != null)
    {
      this.boxDownloads.remove(localObject);
      CourseDao.deleteCourseBoxAndDownloadInfo(paramString1, paramString2);
    }
    if ((getBoxDownloads(paramString1) != null) && (getBoxDownloads(paramString1).size() <= 0))
      removeBoxById(paramString1);
    if (findDownloadInfo(paramString1 + "_" + paramString2) != null)
      removeDownloadInfo(paramString1 + "_" + paramString2);
  }

  public final void addCourseToBox(String paramString1, String paramString2, String paramString3)
  {
    CourseBoxAndDownloadInfo localCourseBoxAndDownloadInfo = new CourseBoxAndDownloadInfo(null, paramString1, paramString2, paramString3);
    this.boxDownloads.add(localCourseBoxAndDownloadInfo);
    CourseDao.addCourseBoxAndDownloadInfo(paramString1, paramString2, paramString3);
  }

  public final void updateDownloads(List<String> paramList)
  {
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      CourseDao.updateCourseDownloadInfo(this.downloadInfos.get(str));
    }
  }

  public final void setStatus(List<String> paramList, int paramInt)
  {
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      if (this.downloadInfos.containsKey(str))
        ((CourseDownloadInfo)this.downloadInfos.get(str)).setStatus(paramInt);
    }
  }

  public final void setProgress(List<String> paramList, int paramInt, String paramString)
  {
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      if (this.downloadInfos.containsKey(str))
      {
        CourseDownloadInfo localCourseDownloadInfo = (CourseDownloadInfo)this.downloadInfos.get(str);
        localCourseDownloadInfo.setProgress(paramInt);
        localCourseDownloadInfo.setProgressText(paramString);
      }
    }
  }

  public final void flushToStorage(boolean paramBoolean)
  {
    if (paramBoolean)
      TaskRegistry.cancelSucceeded();
    Log.i("USERID", SettingsPrefs.getString("USER_ID"));
    Iterator localIterator = this.downloadInfos.values().iterator();
    while (localIterator.hasNext())
    {
      CourseDownloadInfo localCourseDownloadInfo = (CourseDownloadInfo)localIterator.next();
      CourseDao.updateProgress(localCourseDownloadInfo.getCourseBoxId(), localCourseDownloadInfo.getVideoId(), localCourseDownloadInfo.getProgress(), localCourseDownloadInfo.getProgressText(), localCourseDownloadInfo.getStatus());
    }
  }

  public final void pause()
  {
    this.paused = true;
  }

  public final void deleteBox(String paramString)
  {
    Object localObject1 = getBoxCourseIds(paramString);
    if ((localObject1 != null) && (((List)localObject1).size() > 0))
    {
      Iterator localIterator = ((List)localObject1).iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        removeCourseFromBox(paramString, str);
      }
    }
    removeBoxById(paramString);
  }

  public final boolean containsCourse(String paramString1, String paramString2)
  {
    return this.downloadInfos.containsKey(paramString1 + "_" + paramString2);
  }

  public final List<CourseDownloadInfo> getBoxDownloads(String paramString)
  {
    synchronized (this.downloadInfos)
    {
      ArrayList localArrayList = new ArrayList();
      if ((this.downloadInfos != null) || (this.downloadInfos.size() > 0))
      {
        List localList = getBoxCourseIds(paramString);
        if ((localList != null) && (localList.size() > 0))
        {
          Iterator localIterator = localList.iterator();
          while (localIterator.hasNext())
          {
            String str = (String)localIterator.next();
            if (!this.downloadInfos.containsKey(paramString + "_" + str))
              continue;
            localArrayList.add(this.downloadInfos.get(paramString + "_" + str));
          }
        }
      }
      else
      {
        localArrayList = null;
      }
      return localArrayList;
    }
  }

  public final void resetLoaded()
  {
    this.dataLoaded = false;
  }

  public final CourseDownloadInfo findDownloadInfo(String paramString)
  {
    synchronized (this.downloadInfos)
    {
      CourseDownloadInfo localCourseDownloadInfo = null;
      if ((this.downloadInfos != null) && (this.downloadInfos.containsKey(paramString)))
        localCourseDownloadInfo = (CourseDownloadInfo)this.downloadInfos.get(paramString);
      return localCourseDownloadInfo;
    }
  }

  public final void loadData()
  {
    if ((SettingsPrefs.getString("USER_ID") != null) && (!this.dataLoaded))
    {
      String str = Environment.getExternalStorageDirectory() + "/" + StoragePaths.getVideoDirName();
      File localFile = new File(str);
      Logger.error("getData", localFile.getAbsolutePath());
      if (localFile.exists())
      {
        List localList = CourseDao.getAllDownloadInfos();
        CourseDownloadInfo localCourseDownloadInfo;
        for (Iterator localIterator = localList.iterator(); localIterator.hasNext(); this.downloadInfos.put(localCourseDownloadInfo.getCourseBoxId() + "_" + localCourseDownloadInfo.getCourseId(), localCourseDownloadInfo))
          localCourseDownloadInfo = (CourseDownloadInfo)localIterator.next();
        this.boxes.addAll(CourseDao.getAllCourseBoxes());
        this.boxDownloads.addAll(CourseDao.getAllCourseBoxAndDownloadInfos());
      }
      this.dataLoaded = true;
    }
  }

  public final void saveAll()
  {
    CourseDao.clearCourseBoxAndDownloadInfo();
    CourseDao.clearCourseBoxInfo();
    CourseDao.clearDownloadInfo();
    Iterator localIterator;
    if ((this.boxes != null) && (this.boxes.size() > 0))
    {
      localIterator = this.boxes.iterator();
      while (localIterator.hasNext())
      {
        CourseBoxInfo localCourseBoxInfo = (CourseBoxInfo)localIterator.next();
        CourseDao.addCourseBoxInfo(localCourseBoxInfo);
      }
    }
    if ((this.downloadInfos != null) && (this.downloadInfos.size() > 0))
    {
      localIterator = this.downloadInfos.values().iterator();
      while (localIterator.hasNext())
      {
        CourseDownloadInfo localCourseDownloadInfo = (CourseDownloadInfo)localIterator.next();
        CourseDao.addCourseDownloadInfo(localCourseDownloadInfo);
      }
    }
    if ((this.boxDownloads != null) && (this.boxDownloads.size() > 0))
    {
      localIterator = this.boxDownloads.iterator();
      while (localIterator.hasNext())
      {
        CourseBoxAndDownloadInfo localCourseBoxAndDownloadInfo = (CourseBoxAndDownloadInfo)localIterator.next();
        CourseDao.addCourseBoxAndDownloadInfo(localCourseBoxAndDownloadInfo.getCourseBoxId(), localCourseBoxAndDownloadInfo.getCourseId(), localCourseBoxAndDownloadInfo.getVideoId());
      }
    }
  }

  public final boolean hasBox(String paramString)
  {
    Iterator localIterator = this.boxes.iterator();
    while (localIterator.hasNext())
    {
      CourseBoxInfo localCourseBoxInfo = (CourseBoxInfo)localIterator.next();
      if (!paramString.equals(localCourseBoxInfo.getCourseBoxId()))
        continue;
      return true;
    }
    return false;
  }

  public final void clearAll()
  {
    if ((this.boxDownloads != null) && (this.boxDownloads.size() > 0))
      this.boxDownloads.clear();
    if ((this.downloadInfos != null) && (this.downloadInfos.size() > 0))
      this.downloadInfos.clear();
    if ((this.boxes != null) && (this.boxes.size() > 0))
      this.boxes.clear();
  }

  public final List<CourseBoxInfo> getBoxes()
  {
    return this.boxes;
  }
}
