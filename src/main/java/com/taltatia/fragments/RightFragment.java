/*
 * Shows the right side category list and keeps its data in static fields, so other screens can
 * fill it without a reference to the fragment. Callers set a list and a selected index for each
 * type with the static setters, choose a type with setCurrentCategoryType, then call
 * changeClassify. changeClassify pushes the matching list and selection into the static adapter. A
 * row tap closes the menu and marks the row. It then passes the chosen CategoryId and position to
 * the matching content fragment's static setters and sends that type's refresh broadcast. The type
 * codes are 0 video, 2 exercise, 3 download (data query), 4 error and 5 history.
 */
package com.taltatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.adapter.ClassifyAdapter;
import com.taltatia.bean.VideoCourseClassify;

import java.util.ArrayList;

/**
 * 右侧的分类列表Fragment
 */
public class RightFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SlidingActivity activity;
    private ListView categoryListView;
    /**
     * Static lists that outlive any one fragment. Each setter keeps the list object it is given;
     * it does not copy it.
     */
    private static ArrayList<VideoCourseClassify> videoCategories = new ArrayList<VideoCourseClassify>();
    private static ArrayList<VideoCourseClassify> exerciseCategories = new ArrayList<VideoCourseClassify>();
    private static ArrayList<VideoCourseClassify> errorCategories = new ArrayList<VideoCourseClassify>();
    private static ArrayList<VideoCourseClassify> historyCategories = new ArrayList<VideoCourseClassify>();
    private static ArrayList<VideoCourseClassify> downloadCategories = new ArrayList<VideoCourseClassify>();
    /**
     * Chooses which list changeClassify and onItemClick use. It starts at 0 (video) until set.
     */
    private static int currentCategoryType;
    /**
     * Static, created in onCreateView and cleared when that fragment is destroyed. Until then and
     * after it, changeClassify() does nothing.
     */
    private static ClassifyAdapter categoryAdapter;
    /**
     * The highlighted row for each type. changeClassify applies it only when it loads that type's
     * list.
     */
    private static int videoSelectedIndex = 0;
    private static int exerciseSelectedIndex = 0;
    private static int errorSelectedIndex = 0;
    private static int historySelectedIndex = 0;
    private static int downloadSelectedIndex = 0;

    public static void resetDownloadIndex() {
        downloadSelectedIndex = 0;
    }

    public static void setVideoSelectedIndex(int videoSelectedIndex) {
        RightFragment.videoSelectedIndex = videoSelectedIndex;
    }

    public static void setVideoCategories(ArrayList<VideoCourseClassify> videoCategories) {
        RightFragment.videoCategories = videoCategories;
    }

    /**
     * 根据当前的分类类型刷新列表
     */
    public static void changeClassify() {
        // The adapter is null before any onCreateView and after its owner is destroyed, so the
        // call is then ignored.
        if (categoryAdapter == null) {
            return;
        }
        // Types 0, 5 and 3 need a non-empty list, while types 2 and 4 need only a non-null one. So
        // an empty error list (type 4) clears the rows, but an empty video list (type 0) leaves
        // the old rows on screen. An unknown type changes nothing.
        if (currentCategoryType == 0 && videoCategories != null && videoCategories.size() > 0) {
            categoryAdapter.setCategories(videoCategories);
            categoryAdapter.setSelectedPosition(videoSelectedIndex);
            categoryAdapter.notifyDataSetChanged();

            Log.w("changeClssify", "changeClssify===0");
        } else if (2 == currentCategoryType && exerciseCategories != null) {
            categoryAdapter.setCategories(exerciseCategories);
            categoryAdapter.setSelectedPosition(exerciseSelectedIndex);
            categoryAdapter.notifyDataSetChanged();
            Log.w("changeClssify", "changeClssify===1");
        } else if (4 == currentCategoryType && errorCategories != null) {
            categoryAdapter.setCategories(errorCategories);
            categoryAdapter.setSelectedPosition(errorSelectedIndex);
            categoryAdapter.notifyDataSetChanged();
            Log.w("changeClssify", "changeClssify===2");
        } else if (5 == currentCategoryType && historyCategories != null && historyCategories.size() > 0) {
            categoryAdapter.setCategories(historyCategories);
            categoryAdapter.setSelectedPosition(historySelectedIndex);
            categoryAdapter.notifyDataSetChanged();
            Log.w("changeClssify", "changeClssify===3");
        } else if (3 == currentCategoryType && downloadCategories != null && downloadCategories.size() > 0) {

            categoryAdapter.setCategories(downloadCategories);
            categoryAdapter.setSelectedPosition(downloadSelectedIndex);
            categoryAdapter.notifyDataSetChanged();
            Log.w("changeClssify", "changeClssify===4");
        }
    }

    public static void setExerciseSelectedIndex(int exerciseSelectedIndex) {
        RightFragment.exerciseSelectedIndex = exerciseSelectedIndex;
    }

    public static void setExerciseCategories(ArrayList<VideoCourseClassify> exerciseCategories) {
        RightFragment.exerciseCategories = exerciseCategories;
    }

    public static void setErrorSelectedIndex(int errorSelectedIndex) {
        RightFragment.errorSelectedIndex = errorSelectedIndex;
    }

    public static void setErrorCategories(ArrayList<VideoCourseClassify> errorCategories) {
        RightFragment.errorCategories = errorCategories;
    }

    public static void setHistorySelectedIndex(int historySelectedIndex) {
        RightFragment.historySelectedIndex = historySelectedIndex;
    }

    public static void setDownloadSelectedIndex(int downloadSelectedIndex) {
        RightFragment.downloadSelectedIndex = downloadSelectedIndex;
    }

    public static void setHistoryCategories(ArrayList<VideoCourseClassify> historyCategories) {
        RightFragment.historyCategories = historyCategories;
    }

    public static void setCurrentCategoryType(int currentCategoryType) {
        RightFragment.currentCategoryType = currentCategoryType;
    }

    public static void setDownloadCategories(ArrayList<VideoCourseClassify> downloadCategories) {
        RightFragment.downloadCategories = downloadCategories;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new instance makes a new adapter and puts it in the static field, so the instance
        // created last owns it.
        View v = inflater.inflate(R.layout.fragment_video, null);
        activity = (SlidingActivity) getActivity();
        categoryListView = (ListView) v.findViewById(R.id.video_category_list);
        categoryAdapter = new ClassifyAdapter(activity);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only if this instance's list still uses it. When a newer instance
        // has replaced the adapter, destroying the older one keeps the newer adapter for
        // changeClassify.
        if (categoryListView != null && categoryListView.getAdapter() == categoryAdapter) {
            categoryAdapter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu is closed before the selection changes.
        activity.getSlidingMenu().showContent();
        categoryAdapter.setSelectedPosition(position);
        categoryAdapter.notifyDataSetChanged();
        //视频课程
        if (currentCategoryType == 0) {
            VideoCourseFragment.setCategoryId(videoCategories.get(position).CategoryId);
            VideoCourseFragment.setClassifyIndex(position);
            Intent intent = new Intent("broadcast.refresh.data.video");
            activity.sendBroadcast(intent);
        } else if (2 == currentCategoryType) {
            ExerciseDetectionFragment.setCategoryId(exerciseCategories.get(position).CategoryId);
            ExerciseDetectionFragment.setTabIndex(position);
            Intent intent = new Intent("broadcast.refresh.data.exercise");
            activity.sendBroadcast(intent);
        } else if (4 == currentCategoryType) {
            ErrorQuestionFragment.setCategoryId(errorCategories.get(position).CategoryId);
            ErrorQuestionFragment.setTabIndex(position);
            Intent intent = new Intent("broadcast.refresh.data.error");
            activity.sendBroadcast(intent);
        } else if (5 == currentCategoryType) {
            HistoryScanFragment.setCategoryId(historyCategories.get(position).CategoryId);
            HistoryScanFragment.setSelectedIndex(position);
            Intent intent = new Intent("broadcast.refresh.data.history");
            activity.sendBroadcast(intent);
        } else if (3 == currentCategoryType) {
            // Type 3 sends downloadCategories to DataQueryFragment, and the row position becomes
            // its filter mode.
            DataQueryFragment.setCategoryId(downloadCategories.get(position).CategoryId);
            DataQueryFragment.setFilterMode(position);
            Intent intent = new Intent("broadcast.refresh.data.download");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
