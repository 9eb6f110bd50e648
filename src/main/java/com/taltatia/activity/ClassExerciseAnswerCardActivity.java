/*
 * Shows an answer card for a class exercise and submits the exercise. The paper, the question list
 * and the per-question option checks are read from the shared DataQueryHolder. Answered questions
 * are marked in four number grids, one each for judge, single, multiple and indefinite questions.
 * Tapping a number, the right title button or Back opens ClassExerciseDetailActivity and closes
 * this screen. Submit first runs buildUserAnswers, which sets correctness on the shared records,
 * then buildTestInfoRecord, which reads those flags, so that order must hold.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.taltatia.R;
import com.taltatia.adapter.NumberGridAdapter;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.UserAnswerJson;
import com.taltatia.bean.UserAnswers;
import com.taltatia.bean.UserSaveAnswers;
import com.taltatia.bean.UserSubmitRecord;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.OptionLetters;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassExerciseAnswerCardActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	private LinearLayout judgeContainer, singleContainer, multiContainer,
			indefiniteContainer;
	private GridView judgeGrid, singleGrid, multiGrid, indefiniteGrid;
	private Button submitButton;

	/**
	 * Question counts per type, taken from the paper; they also give each grid its numbering
	 * offset.
	 */
	private int judgeCount, singleCount, multiCount, indefiniteCount;
	/**
	 * Positions of answered questions, one list per type, each position being the paper's question
	 * position minus one; the lists are handed to the grid adapters to mark those cells.
	 */
	private List<Integer> judgeIndexes, singleIndexes, multiIndexes,
			indefiniteIndexes;
	
	private NumberGridAdapter judgeAdapter, singleAdapter, multiAdapter,
			indefiniteAdapter;
	/**
	 * Question number the detail screen is reopened at by Back or the right title button.
	 */
	private int currentNumber;
	
	String courseBoxId,courseId;
	
	private PaperJsonInfo paperInfo;
	private final int answerMode = 1;
	/**
	 * Filled by buildUserAnswers with one comma-separated answer per question; cleared on each
	 * build so resubmitting does not duplicate entries.
	 */
	private List<UserAnswerJson> userAnswerJsons = new ArrayList<UserAnswerJson>();
	private List<Questions> questions = new ArrayList<Questions>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_card);

		Intent intent = getIntent();
		courseBoxId = intent.getStringExtra("CourseBoxId");
		courseId = intent.getStringExtra("CourseId");
		currentNumber = intent.getIntExtra("curNumber", 0);		
		paperInfo = DataQueryHolder.paperJsonInfo;
		
		questions = DataQueryHolder.classExerciseQuestions;
		
		judgeIndexes = new ArrayList<Integer>();
		singleIndexes = new ArrayList<Integer>();
		multiIndexes = new ArrayList<Integer>();
		indefiniteIndexes = new ArrayList<Integer>();

		judgeCount = paperInfo.getListJudgeQuestions().size();
		singleCount = paperInfo.getListSingleQuestions().size();
		multiCount = paperInfo.getListMultiQuestions().size();
		indefiniteCount = paperInfo.getListIndefiniteQuestions().size();

		// A question is listed once, and only if at least one option is true; the break stops a
		// multi-option answer from adding the same position twice. Any type other than judge,
		// single or multiple falls into the indefinite list.
		for (String questionId : DataQueryHolder.answerStates.keySet()) {
			int position = paperInfo.getQuestionPositionByQuestionId(questionId) - 1;
			String type = paperInfo.getConcreteTypeByQuestionId(questionId);
			Map<Integer, Boolean> checks = DataQueryHolder.answerStates.get(questionId);
			List<Integer> indexes = null;
			if (Questions.Judge.equals(type)) {
				indexes = judgeIndexes;
			} else if (Questions.Single.equals(type)) {
				indexes = singleIndexes;
			} else if (Questions.Mult.equals(type)) {
				indexes = multiIndexes;
			} else {
				indexes = indefiniteIndexes;
			}
			for (Integer i : checks.keySet()) {
				if (checks.get(i)) {
					indexes.add(position);
					break;
				}
			}
		}

		titleBarNextAndBack();
		titleBar.showLeft();
		titleBar.setRightVisible(false);
		titleBar.setTitle("答题卡");
		titleBar.updateViews();

		judgeGrid = (GridView) findViewById(R.id.judge_grid);
		singleGrid = (GridView) findViewById(R.id.single_grid);
		multiGrid = (GridView) findViewById(R.id.multiple_grid);
		indefiniteGrid = (GridView) findViewById(R.id.indefinite_grid);

		judgeContainer = (LinearLayout) findViewById(R.id.judge_question_container);
		singleContainer = (LinearLayout) findViewById(R.id.single_choice_container);
		multiContainer = (LinearLayout) findViewById(R.id.multiple_choice_container);
		indefiniteContainer = (LinearLayout) findViewById(R.id.indefinite_choice_container);

		judgeGrid.setOnItemClickListener(this);
		singleGrid.setOnItemClickListener(this);
		multiGrid.setOnItemClickListener(this);
		indefiniteGrid.setOnItemClickListener(this);

		// Offsets run on across types, e.g. with 3 judge and 5 single questions the single grid
		// starts at 3 and the multiple grid at 8. A type with no questions hides its container and
		// leaves its adapter null.
		if (judgeCount > 0) {
			judgeAdapter = new NumberGridAdapter(this, judgeCount, judgeIndexes);
			judgeAdapter.setOffset(0);
			judgeGrid.setAdapter(judgeAdapter);
		} else {
			judgeContainer.setVisibility(View.GONE);
		}

		if (singleCount > 0) {
			singleAdapter = new NumberGridAdapter(this, singleCount, singleIndexes);
			singleAdapter.setOffset(judgeCount);
			singleGrid.setAdapter(singleAdapter);
		} else {
			singleContainer.setVisibility(View.GONE);
		}

		if (multiCount > 0) {
			multiAdapter = new NumberGridAdapter(this, multiCount, multiIndexes);
			multiAdapter.setOffset(judgeCount + singleCount);
			multiGrid.setAdapter(multiAdapter);
		} else {
			multiContainer.setVisibility(View.GONE);
		}

		if (indefiniteCount > 0) {
			indefiniteAdapter = new NumberGridAdapter(this, indefiniteCount,
					indefiniteIndexes);
			indefiniteAdapter.setOffset(judgeCount + singleCount + multiCount);
			indefiniteGrid.setAdapter(indefiniteAdapter);
		} else {
			indefiniteContainer.setVisibility(View.GONE);
		}

		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.submit_button:
			
			// Removes the earlier answer file for this course box and course before the new
			// submission is built.
			String fileName = courseBoxId+"_"+courseId;
			String path = StoragePaths.getBasePath()+fileName+"_paperUserAnswerJson.xml";
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			// Must run before buildTestInfoRecord, which reads the correctness flags set here.
			List<UserAnswers> answers = buildUserAnswers();
			
			UserSaveAnswers saveUserAnswers = new UserSaveAnswers();
			saveUserAnswers.setPaperId(courseBoxId + "_" + courseId);
			saveUserAnswers.setAnswers(answers);
			
			/***********************************
			 * 生成答题卡对应的答案文件
			 */
			PaperJsonInfo paperTotal = new PaperJsonInfo();
			paperTotal.setAllQuestions(questions);
			
			String paperTotalJson = new Gson().toJson(paperTotal);
			String totalName = courseBoxId+"_"+courseId;
			if(!TextUtils.isEmpty(paperTotalJson)){
				FileOutputStream output = null;
				// Write errors are swallowed, so the submit request is sent even if this file is
				// not saved.
				try {
					output = new FileOutputStream(StoragePaths.getBasePath()+totalName+"_paperUserAllAnswerJson.xml");
					output.write(paperTotalJson.getBytes());
				} catch (Exception e) {
				} finally {
					if (output != null) {
						try {
							output.close();
						} catch (Exception e) {
						}
					}
				}
			}
			
			String testInfoRecord = buildTestInfoRecord();
			if(waitingDialog==null){
				waitingDialog = new WaitingDialog(this);
			}
			waitingDialog.show();
			new ApiClient(this);
			RequestParams requestParams = new RequestParams(1);
			requestParams.put("userId", SettingsPrefs.getString("USER_ID"));
			requestParams.put("testInfoRecord", testInfoRecord);
			requestParams.put("courseBoxId", courseBoxId);
			requestParams.put("courseId", courseId);
			ApiClient.sendRequest(requestParams, callback);
			break;
		case R.id.right_button:
			openQuestion(currentNumber);
			break;
		}
	}
	WaitingDialog waitingDialog;
	/**
	 * Handles the server reply to the submit request sent in onClick.
	 */
	ResultCallback callback = new ClassExerciseSubmitResultListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes the adapter's item id rather than the grid position, so the number opened depends
		// on what NumberGridAdapter returns from getItemId.
		openQuestion((int)id);
	}
	
	private void openQuestion(int number) {
		Intent intent = new Intent(this, ClassExerciseDetailActivity.class);
		intent.putExtra("curNumber", number);
		intent.putExtra("fromAnswerCard", true);
		intent.putExtra("CourseBoxId", courseBoxId);
		intent.putExtra("CourseId", courseId);

		startActivity(intent);
		// Finishing here keeps only one of the card and detail screens on the back stack; the
		// transition override follows startActivity so it applies to this switch.
		this.finish();
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			openQuestion(currentNumber);
		}

		// Returning false leaves the key to default handling as well.
		return false;
	}
	
	private List<UserAnswers> buildUserAnswers() {
		userAnswerJsons.clear();
		List<UserAnswers> action = new ArrayList<UserAnswers>();
		Map<String, Map<Integer, Boolean>> answers = DataQueryHolder.answerStates;
		
		for (String questionId : answers.keySet()) {
			UserAnswers userAnswers = new UserAnswers();
			UserAnswerJson jsonAnswers = new UserAnswerJson();
			StringBuilder builder = new StringBuilder();
			StringBuilder buildertmp = new StringBuilder();
			Map<Integer, Boolean> checks = answers.get(questionId);
			// Checked options map to OptionLetters.letters by index, e.g. checks 1 and 2 true give
			// letters[1]+letters[2] in the answer and ",letters[1],letters[2]" in the JSON form.
			// If nothing is checked, a blank is added when the index equals the key count minus
			// one, so an unanswered question stores " " instead of an empty string.
			for (Integer i : checks.keySet()) {
				if (checks.get(i)) {
					builder.append(OptionLetters.letters[i]);
					buildertmp.append(",").append(OptionLetters.letters[i]);
				} else if (builder.length() == 0
						&& i == checks.keySet().size() - 1) {
					builder.append(" ");
					buildertmp.append(", ");
				}
			}
			userAnswers.setAnswer(builder.toString());
			userAnswers.setQuestionId(questionId);
			// Select count is the number of options in the check map, not the number chosen.
			userAnswers.setSelectCount(String.valueOf(checks.size()));
			
			jsonAnswers.setAnswer(buildertmp.substring(1));//去掉第一处的逗号
			jsonAnswers.setQuestionId(questionId);
			
			// only the first record map holding this question is updated
			records:
			for (Map<String, UserSubmitRecord> map : DataQueryHolder.submitRecordMaps) {
				for (String key : map.keySet()) {
					if (questionId.equals(key)) {
						map.get(key).setUserAnswer(builder.toString());
						boolean correct = map
								.get(key).getAnswer().equalsIgnoreCase(builder.toString());
						map.get(key).setIsCorrect(correct);
						if (correct) {
							for (int i = 0; i < questions.size(); i++) {
								if (key.equals(questions.get(i).getQuestionId())) {
									questions.get(i).setUserAnswer(builder.toString());
									questions.get(i).setIsAnswerCorrect(true);
								}
							}
						} else {
							for (int i = 0; i < questions.size(); i++) {
								if (key.equals(questions.get(i).getQuestionId())) {
									questions.get(i).setUserAnswer(builder.toString());
									questions.get(i).setIsAnswerCorrect(false);
								}
							}
						}
						break records;
					}
				}
			}
			action.add(userAnswers);
			userAnswerJsons.add(jsonAnswers);
		}
		return action;
	}

	//包含分数和用户选择答案
	private int score;
	
	/**
	 * Each record becomes "#id-userAnswer-correctAnswer-isRight-score" and the leading '#' is
	 * dropped, e.g. q1 right worth 5 and q2 wrong worth 5 give "q1-A-A-1-5#q2-B-C-0-5" with score
	 * 5. Every record's per-score is reset to "0" along the way. A record score that is not an
	 * integer makes Integer.valueOf throw.
	 */
	private String buildTestInfoRecord(){
		
		score = 0;
		StringBuilder builder = new StringBuilder();
		
		for(int i=0;i<DataQueryHolder.submitRecordMaps.size();i++){
			Map<String, UserSubmitRecord> map = DataQueryHolder.submitRecordMaps.get(i);
			for(String key:map.keySet()){
				UserSubmitRecord userSubmitRecord = map.get(key);
				userSubmitRecord.setPerScore("0");
				String nowAnswer = userSubmitRecord.getUserAnswer();
				String correctAnswer = userSubmitRecord.getAnswer();
				String questionScore = map.get(key).getScore();
				String isRight;
				if(userSubmitRecord.getIsCorrect()){//与答案相等
					isRight = "1";
					score += Integer.valueOf(questionScore);
				}else{
					isRight = "0";
				}
				builder.append("#"+key+"-"+nowAnswer+"-"+correctAnswer+"-"+isRight+"-"+questionScore);		
			}
		}
		return builder.substring(1);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.f.a("ClassExerciseAnswerCardActivity"); //统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.f.b("ClassExerciseAnswerCardActivity"); //统计页面
	}
}
