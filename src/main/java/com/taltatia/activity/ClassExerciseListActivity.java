/*
 * Lists every question of a saved paper for review after a class exercise. It reads the paper from
 * file under the key courseBoxId_paperId, copies all its questions into
 * DataQueryHolder.wrongQuestions, and shows that list in a PullRefreshListView with the pull
 * header hidden and the footer disabled. Tapping a row opens ExerciseDetailActivity in error-list
 * mode at that position. Refresh and load-more only post delayed tasks on the activity's handler.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.taltatia.R;
import com.taltatia.adapter.OnQuestionSelectedListener;
import com.taltatia.adapter.QuestionAdapter;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.download.PaperAnswerFile;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.ui.widget.RefreshLoadMoreListener;
import com.taltatia.ui.widget.PullRefreshListView;

import java.util.ArrayList;

/**
 * 课堂测试列表页
 */
public class ClassExerciseListActivity extends BaseActivity implements View.OnClickListener, OnQuestionSelectedListener, RefreshLoadMoreListener {
    PullRefreshListView refreshListView; // 下拉刷新列表视图
    private Handler handler;
    private QuestionAdapter resultAdapter; //题目列表适配器
    private String courseBoxId;
    private String paperId;

    /**
     * 结束刷新和加载更多
     */
    static void stopLoading(ClassExerciseListActivity activity) {
        // Static and given the activity; it both ends the refresh and marks the list as having no
        // more data.
        activity.refreshListView.onRefreshComplete();
        activity.refreshListView.onNoMoreData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        Intent intent = getIntent();
        if (intent != null) {
            paperId = intent.getStringExtra("PaperId");
            courseBoxId = intent.getStringExtra("CourseBoxId");
        }
        titleBarNextAndBack();
        titleBar.showLeft();
        titleBar.setRightVisible(false);
        titleBar.setTitle("检验结果");
        titleBar.updateViews();

        // Clearing wrongQuestions empties the list that earlier holders still reference.
        // cacheQuestions then assigns a new list.
        DataQueryHolder.wrongQuestions.clear(); //清除缓存的题目
        DataQueryHolder.correctQuestions.clear();

        // cacheQuestions iterates this paper's questions, so the read must return a paper.
        PaperJsonInfo paperJsonInfo = PaperAnswerFile.readPaperAnswers(courseBoxId+"_"+paperId);
        cacheQuestions(paperJsonInfo);

        handler = new Handler();
        refreshListView = (PullRefreshListView) findViewById(R.id.question_result_list);
        refreshListView.setRefreshListener(this);
        refreshListView.setHeaderVisible(false);
        refreshListView.setPullRatio(0.0F);
        refreshListView.setFooterEnabled(false);
        refreshListView.setRefreshListener(this);
        resultAdapter = new QuestionAdapter(this);
        // This must come after cacheQuestions, which replaces wrongQuestions. Otherwise the adapter
        // would hold the cleared list.
        resultAdapter.setQuestions(DataQueryHolder.wrongQuestions);
        resultAdapter.setListener(this);
        refreshListView.setAdapter(resultAdapter);
    }
    
    /**
     * 缓存每道题信息
     */
    private static void cacheQuestions(PaperJsonInfo paperJsonInfo) {
        // Every question is added in paper order, whatever its correctness, and the list object is
        // new on each call.
        DataQueryHolder.wrongQuestions = new ArrayList<Questions>();
        for (Questions question : paperJsonInfo.getAllQuestions()) {
            DataQueryHolder.wrongQuestions.add(question);
        }
    }

    @Override
    public void onQuestionSelected(int index) {
        Intent intent = new Intent(ClassExerciseListActivity.this, ExerciseDetailActivity.class);
        // PaperId is the combined key used when reading the paper above. curNumber is the position
        // in wrongQuestions.
        intent.putExtra("PaperId", courseBoxId+"_"+paperId);
        intent.putExtra("isErrorList", true);
        intent.putExtra("curNumber", index);
        intent.putExtra("fromClassExercixeToAnalysis", true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The 200 ms delay runs the task on the handler created in onCreate; onRefresh does the
        // same with its own task.
        handler.postDelayed(new ClassExerciseListReloadTask(this), 200);
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new ClassExerciseListRefreshTask(this), 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // The left title button just closes the list; it saves nothing.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.f.a("ClassExerciseListActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.f.b("ClassExerciseListActivity");
    }
}
