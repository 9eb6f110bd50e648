/*
 * Keeps app-wide mutable state in public static fields that live as long as the process and are
 * shared by screens, fragments and download code. String-keyed maps link items to download tasks,
 * per-state buttons, progress bars and row views. Lists hold document items, exam papers and
 * question sets. The study-time fields are read and written by BaseActivity's onResume and onStop.
 */
package com.taltatia.listener;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltatia.bean.ClassExerciseQuestionInfo;
import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.bean.ErrorQuestionsInfo;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.PaperTestItemInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.UserSubmitRecord;
import com.taltatia.fragments.DataQueryFragment;
import com.taltatia.ui.widget.NumberProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *         所有多个地方用到的变量 存储在这里
 */
public final class DataQueryHolder {

	public static DataQueryFragment dataQueryFragment = null;
	public static Map<String, DownloadTask> downloadTasks = new HashMap<>();
	public static Map<String, ImageButton> documentDownloadButtons = new HashMap<>();
	public static Map<String, ImageButton> documentPauseButtons = new HashMap<>();
	public static Map<String, ImageButton> documentResumeButtons = new HashMap<>();
	public static Map<String, ImageButton> documentOpenButtons = new HashMap<>();
	public static Map<String, DataQueryItemInfo> dataQueryItems = new HashMap<>();
	public static String[] filterLabels = {"全部", "已下载", "未下载"};
	public static List<DataQueryItemInfo> allItems = new ArrayList<>();
	public static List<DataQueryItemInfo> downloadedItems = new ArrayList<>();
	public static List<DataQueryItemInfo> notDownloadedItems = new ArrayList<>();
	public static List<DataQueryItemInfo> pendingItems = new ArrayList<>();
	public static Map<String, View> documentRowViews = new HashMap<>();
	public static Map<Integer, View> indexedViews = new HashMap<>();
	public static Map<String, View> historyChildViews = new HashMap<>();
	public static List<String> selectedKeys = new ArrayList<>();
	public static ArrayList<PaperTestItemInfo> paperTestItems = new ArrayList<>();
	/**
	 * Maps each string key to its own map from integer index to boolean state.
	 */
	public static Map<String, Map<Integer, Boolean>> answerStates = new HashMap<>();
	public static PaperJsonInfo paperJsonInfo = new PaperJsonInfo();
	public static List<Map<String, UserSubmitRecord>> submitRecordMaps = new ArrayList<>();
	public static List<Questions> wrongQuestions = new ArrayList<>();
	public static List<Questions> correctQuestions = new ArrayList<>();
	public static ArrayList<ErrorQuestionsInfo> errorQuestions = new ArrayList<>();
	public static List<ClassExerciseQuestionInfo> exerciseQuestions = new ArrayList<>();
	public static List<Questions> classExerciseQuestions = new ArrayList<>();

	public static int pageIndex = 0;
	/**
	 * isStudying is true from a foreground resume until the app leaves the foreground.
	 * studyStartTime holds that resume's time in epoch milliseconds. studyTotalTime is the
	 * accumulated milliseconds, reloaded from file at each session start.
	 */
	public static boolean isStudying = false;
	public static long studyStartTime = 0;
	public static long studyTotalTime = 0;


	/**
	 * These maps are final: their contents can change but the references cannot be replaced,
	 * unlike the non-final collections above.
	 */
	public static final Map<String, View> lessonDownloadRowViews = new HashMap<>();
	public static final Map<String, NumberProgressBar> progressBars = new HashMap<>();
	public static final Map<String, ImageButton> waitingStartButtons = new HashMap<>();
	public static final Map<String, ImageButton> downloadingPauseButtons = new HashMap<>();
	public static final Map<String, ImageButton> pausedResumeButtons = new HashMap<>();
	public static final Map<String, ImageButton> finishedPlayButtons = new HashMap<>();

	public static final Map<String, TextView> titleViews = new HashMap<>();


}
