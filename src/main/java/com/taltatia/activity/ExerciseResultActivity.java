/*
 * Shows the outcome of one answered paper, read from storage by the "PaperId" extra, as a score
 * ring, summary texts and a list of questions. onCreate numbers and splits the paper's questions
 * into the static DataQueryHolder.wrongQuestions and correctQuestions lists, sorts both, fills the
 * header, and gives the wrong list to the QuestionAdapter first. Tapping a tab swaps the adapter's
 * list and records the choice in showingWrong. Selecting a question opens ExerciseDetailActivity
 * with that flag and the position. The score ring is driven by a ScoreCountRunnable thread, and
 * refresh or load-more requests post delayed tasks to the Handler made at the end of onCreate.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.adapter.OnQuestionSelectedListener;
import com.taltatia.adapter.QuestionAdapter;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.download.PaperAnswerFile;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.RefreshLoadMoreListener;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.RingProgressBarDisappear;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the result of one paper. Answered questions are split into a wrong list
 * (DataQueryHolder.wrongQuestions) and a correct list (correctQuestions), and the two tabs switch the list
 * shown.
 */
public class ExerciseResultActivity extends BaseActivity implements
		OnClickListener, OnQuestionSelectedListener, PullListScrollListener, RefreshLoadMoreListener {
	/**
	 * Loaded in onCreate and read again by formatCostTime, so it must be set before that method
	 * runs.
	 */
	PaperJsonInfo paperInfo;
	private String paperId;
	/**
	 * Starts true because onCreate gives the adapter the wrong list first; it is sent on as the
	 * "isErrorList" extra.
	 */
	private boolean showingWrong = true;

	private TextView questionSummaryText;
	private TextView userCountText;
	private TextView costTimeText;
	private TextView finishDateText;

	RingProgressBarDisappear scoreRing;
	private RingProgressBarDisappear correctRing;
	private RingProgressBarDisappear wrongRing;

	private TextView wrongCountText;
	private TextView wrongTabTitle;
	private TextView correctCountText;
	private TextView correctTabTitle;
	private RelativeLayout wrongTab;
	private RelativeLayout correctTab;

	/**
	 * Total score parsed from the paper; it becomes both the ring's maximum and scoreProgress.
	 */
	int score;

	/**
	 * The 100 is only an initial value: onCreate replaces it with score before the
	 * ScoreCountRunnable thread is started.
	 */
	int scoreProgress = 100;
	PullRefreshListView resultListView;
	private QuestionAdapter resultAdapter;

	/**
	 * Created with the no-argument constructor at the end of onCreate, so it posts to the main
	 * thread; onRefresh and onLoadMore need it to exist.
	 */
	private Handler handler;

	// Ends the list's refresh and load-more states.
	static void stopListLoading(ExerciseResultActivity activity) {
		activity.resultListView.onRefreshComplete();
		activity.resultListView.onNoMoreData();
	}

	/**
	 * The two tab branches mirror each other: swap the adapter's list, swap the blue and grey text
	 * colours, move the arrow background, set showingWrong, and notify the adapter last so the
	 * list redraws with the new data.
	 */
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.left_button:
			finish();
			break;
		case R.id.exercise_result_wrong_tab:
			resultAdapter.setQuestions(DataQueryHolder.wrongQuestions);
			wrongCountText.setTextColor(getResources().getColor(
					R.color.header_bg_blue));
			wrongTabTitle.setTextColor(getResources().getColor(
					R.color.header_bg_blue));
			correctCountText.setTextColor(getResources().getColor(
					R.color.detail_deleteline_color));
			correctTabTitle.setTextColor(getResources().getColor(
					R.color.detail_deleteline_color));
			wrongTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_arrow));
			correctTab.setBackgroundColor(Color.TRANSPARENT);
			showingWrong = true;
			resultAdapter.notifyDataSetChanged();
			break;
		case R.id.exercise_result_correct_tab:
			resultAdapter.setQuestions(DataQueryHolder.correctQuestions);
			wrongCountText.setTextColor(getResources().getColor(
					R.color.detail_deleteline_color));
			wrongTabTitle.setTextColor(getResources().getColor(
					R.color.detail_deleteline_color));
			correctCountText.setTextColor(getResources().getColor(
					R.color.header_bg_blue));
			correctTabTitle.setTextColor(getResources().getColor(
					R.color.header_bg_blue));
			wrongTab.setBackgroundColor(Color.TRANSPARENT);
			correctTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_arrow));
			showingWrong = false;
			resultAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Converts the paper's stored cost time into a minute string; onCreate calls it twice, once to
	 * test the value and once to display it.
	 */
	private String formatCostTime() {
		return AppUtils.getMinutes(paperInfo.getCostTime());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsgl_exercise_result);

		Intent intent = getIntent();
		// Without an intent paperId stays null and is still passed to readPaperAnswers.
		if (intent != null) {
			paperId = intent.getStringExtra("PaperId");
		}

		titleBarOnlyBack();
		titleBar.showLeft();
		titleBar.setTitle("检验结果");
		titleBar.updateViews();

		// clear() empties the old list objects, so anything still holding them sees them empty;
		// fresh lists are then assigned to the same static fields.
		DataQueryHolder.wrongQuestions.clear();
		DataQueryHolder.correctQuestions.clear();
		paperInfo = PaperAnswerFile.readPaperAnswers(paperId);
		Questions question;
		DataQueryHolder.wrongQuestions = new ArrayList<Questions>();
		DataQueryHolder.correctQuestions = new ArrayList<Questions>();
		PaperJsonInfo paper = paperInfo;
		boolean correctOrWrong;
		// Each question is numbered from its position in the paper before it is filed. Answers
		// marked correct go to correctQuestions and all others go to wrongQuestions.
		for (int i = 0; i < paper.getTrueTotalCount(); i++) {
			question = paper.getQuestions(i);
			if (question == null)
				continue;
			correctOrWrong = question.getIsAnswerCorrect();
			question.setQuestionNum(paper.getPosition(question));
			if (correctOrWrong)
				DataQueryHolder.correctQuestions.add(question);
			else
				DataQueryHolder.wrongQuestions.add(question);
		}

		// Sorting runs after the loop, so every question already carries the number set by
		// setQuestionNum.
		Collections.sort(DataQueryHolder.wrongQuestions, new QuestionNumComparator(
				this));
		Collections.sort(DataQueryHolder.correctQuestions, new QuestionNumComparator(
				this));

		scoreRing = (RingProgressBarDisappear) findViewById(R.id.exercise_result_score_ring);
		correctRing = (RingProgressBarDisappear) findViewById(R.id.exercise_result_correct_ring);
		wrongRing = (RingProgressBarDisappear) findViewById(R.id.exercise_result_wrong_ring);

		questionSummaryText = (TextView) findViewById(R.id.score_explain);
		userCountText = (TextView) findViewById(R.id.exercise_user_count);
		costTimeText = (TextView) findViewById(R.id.exercise_cost_time);
		finishDateText = (TextView) findViewById(R.id.finish_at);
		wrongCountText = (TextView) findViewById(R.id.exercise_result_wrong_count);
		wrongTabTitle = (TextView) findViewById(R.id.exercise_result_wrong_title);
		correctCountText = (TextView) findViewById(R.id.exercise_result_correct_count);
		correctTabTitle = (TextView) findViewById(R.id.exercise_result_correct_title);

		wrongTab = (RelativeLayout) findViewById(R.id.exercise_result_wrong_tab);
		correctTab = (RelativeLayout) findViewById(R.id.exercise_result_correct_tab);

		// A parsed value of zero or less is shown as one minute. For example, "0" gives "使用1分钟",
		// while "12" gives "使用12分钟".
		if (PageUtil.toInt(formatCostTime()) <= 0) {
			costTimeText.setText("使用1分钟");
		} else {
			costTimeText.setText("使用" + formatCostTime() + "分钟");
		}

		questionSummaryText.setText("共" + paperInfo.getTrueTotalCount() + "题"
				+ "，总分" + paperInfo.getTotalScore());
		userCountText.setText(paperInfo.getUserTotalCount() + "");
		// For a total score of "80", the ring maximum and scoreProgress both become 80 before the
		// counting thread starts.
		score = PageUtil.toInt(paperInfo.getTotalScore());
		scoreRing.setMax(score);
		scoreProgress = score;
		Thread t = new Thread(new ScoreCountRunnable(this));
		t.start();
		// Each small ring is told to disappear and is then set to a full 100.
		correctRing.disappear();
		correctRing.setProgress(100);
		wrongRing.disappear();
		wrongRing.setProgress(100);
		finishDateText.setText("完成时间:" + paperInfo.getFinishDate());
		// Counts under ten get a leading zero, so 0 shows "00", 7 shows "07" and 12 shows "12".
		int numberWrong = DataQueryHolder.wrongQuestions.size();
		int numberCorrect = DataQueryHolder.correctQuestions.size();
		if (numberWrong < 10) {
			wrongCountText.setText("0" + numberWrong);
		} else {
			wrongCountText.setText(numberWrong + "");
		}
		if (numberCorrect < 10) {
			correctCountText.setText("0" + numberCorrect);
		} else {
			correctCountText.setText(numberCorrect + "");
		}

		wrongTab.setOnClickListener(this);
		correctTab.setOnClickListener(this);

		// The list has no footer, a pull ratio of 0 and a hidden header, but its refresh listener
		// is still set to this activity. The adapter starts on the wrong list to match
		// showingWrong, and its listener routes taps to onQuestionSelected.
		resultListView = (PullRefreshListView) findViewById(R.id.exercise_result_list);
		resultListView.setOnScrollListener(this);
		resultListView.setFooterEnabled(false);
		resultListView.setPullRatio(0);
		resultListView.setHeaderVisible(false);
		resultListView.setRefreshListener((RefreshLoadMoreListener) this);
		resultAdapter = new QuestionAdapter(this);
		resultAdapter.setQuestions(DataQueryHolder.wrongQuestions);
		resultAdapter.setListener(this);
		resultListView.setAdapter(resultAdapter);

		handler = new Handler();
	}

	@Override
	public final void onQuestionSelected(int position) {
		Intent intent = new Intent(this, ExerciseDetailActivity.class);
		intent.putExtra("PaperId", paperId);
		intent.putExtra("isErrorList", showingWrong);
		intent.putExtra("curNumber", position);
		intent.putExtra("fromResultToAnalysis", true);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b("ExerciseResultActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a("ExerciseResultActivity");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			finish();
			ret = true;
		} else
			ret = super.dispatchKeyEvent(event);

		return ret;
	}

	/**
	 * Runs ExerciseResultReloadTask 200 ms later on the main-thread handler.
	 */
	public void onLoadMore() {
		handler.postDelayed(new ExerciseResultReloadTask(this), 200);
	}

	/**
	 * These scroll callbacks are required by PullListScrollListener and do nothing here.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onXScrolling(View view) {
	}

	/**
	 * Same 200 ms delay as onLoadMore, but runs ExerciseResultRefreshTask.
	 */
	public void onRefresh() {
		handler.postDelayed(new ExerciseResultRefreshTask(this), 200);
	}
}
