/*
 * Shows the answer card for the paper in DataQueryHolder.paperJsonInfo: one grid of question
 * numbers per question type, with answered positions marked, plus a submit button. onCreate sorts
 * answered questions from DataQueryHolder.answerStates into per-type index lists. Tapping a
 * number, the left button or back opens ExerciseDetailActivity at that question and finishes this
 * screen. Submitting runs collectAnswers first, which writes the user's answers and correctness
 * into the shared submit records and the paper, then buildTestRecord, which scores those records.
 * Both results are posted with the submit callback while a waiting dialog shows.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.taltatia.bean.UserSubmitAnswers;
import com.taltatia.bean.UserSubmitRecord;
import com.taltatia.download.AppUtils;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.OptionLetters;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExerciseAnswerCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Per-type question counts, the question to return to, and the tallies that buildTestRecord
	 * recomputes on each submit.
	 */
	private int judgeCount, singleCount, multiCount, indefiniteCount, currentIndex, correctCount, wrongCount, totalScore;
	
	private String paperName, paperInstanceId;
	/**
	 * startTime is when the card opened or was last submitted; each submit adds the time since
	 * then to the paper's cost time.
	 */
	private long startTime, lastTime;
	

	/**
	 * Shared paper from DataQueryHolder; collectAnswers and the submit branch write answers,
	 * finish date and cost time into it.
	 */
	PaperJsonInfo paper;
	/**
	 * Zero-based paper positions of answered questions, one list per type, handed to the grid
	 * adapters.
	 */
	private List<Integer> judgeIndexes, singleIndexes, multiIndexes, indefiniteIndexes;
	private GridView judgeGrid, singleGrid, multiGrid, indefiniteGrid;
	private NumberGridAdapter judgeAdapter, singleAdapter, multiAdapter, indefiniteAdapter;
	private LinearLayout judgeSection, singleSection, multiSection, indefiniteSection;
	private Button submitButton;
    private final int initialPage=1;

    /**
     * Rebuilt by collectAnswers and then read by the submit branch of onClick, so it must be
     * filled before the request body is built.
     */
    private List<UserAnswerJson> answerJsons = new ArrayList<UserAnswerJson>();

	/**
	 * Turns each question's option-selection map into letter strings. Selected option keys 1 and 2
	 * give BC for UserAnswers and B,C for the JSON body. Letters come from OptionLetters.letters,
	 * indexed by the option key.
	 */
	private List<UserAnswers> collectAnswers() {
    	answerJsons.clear();
    	
    	List<UserAnswers> userAnswerses = new ArrayList<UserAnswers>();
    	
		Map<String, Map<Integer, Boolean>> answerStates = DataQueryHolder.answerStates;
		Set<String> questionSet= answerStates.keySet();
		
		Iterator<String> itForQuestion = questionSet.iterator();
        while (itForQuestion.hasNext()) {
        	UserAnswers userAnswers = new UserAnswers();
        	UserAnswerJson userAnswerJson = new UserAnswerJson();
        	
            String questionId = itForQuestion.next();

            Map<Integer, Boolean> singleQuestionAnswerState = answerStates.get(questionId);
            Set<Integer> answerSet = singleQuestionAnswerState.keySet();
            Iterator<Integer> itForAnswer = answerSet.iterator();
            
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder sb        	= new StringBuilder();
            
            while(itForAnswer.hasNext()){
            	Integer answerIndex = itForAnswer.next();
            	if(singleQuestionAnswerState.get(answerIndex)){
            		stringBuilder.append(OptionLetters.letters[answerIndex]);
            		sb.append(",").append(OptionLetters.letters[answerIndex]);
            	}else{
            		// When nothing has been selected yet and the key equal to the map size minus
            		// one is reached, a blank answer is recorded: four unselected options still
            		// send a space rather than nothing.
            		if(stringBuilder.length()==0&&answerIndex==singleQuestionAnswerState.keySet().size()-1){
            			stringBuilder.append(" ");
            			sb.append(", ");
            		}
            	}
            }

            userAnswers.setAnswer(stringBuilder.toString());
            userAnswers.setQuestionId(questionId);
            // selectCount is the number of options in the map, not the number chosen.
            userAnswers.setSelectCount(String.valueOf(singleQuestionAnswerState.size()));
            
            // Drops the leading comma, so ,B,C becomes B,C and a blank answer becomes a single
            // space.
            userAnswerJson.setAnswer(sb.substring(1));
            userAnswerJson.setQuestionId(questionId);
            
            // Finds the question's record across all submit maps. Correctness is a
            // case-insensitive match of the record's answer against the letters, so bc and BC
            // count as equal. Every paper question with the same id gets the same answer and flag.
            OUTER:
			for (Map<String, UserSubmitRecord> map : DataQueryHolder.submitRecordMaps) {
            	Set<String> submitQuestions = map.keySet();
            	Iterator<String> it = submitQuestions.iterator();
            	while (it.hasNext()) {
					String id = it.next();
					if (questionId.equals(id)) {
						map.get(id).setUserAnswer(stringBuilder.toString());
						boolean isCorrect=map.get(id).getAnswer().equalsIgnoreCase(stringBuilder.toString());
						map.get(id).setIsCorrect(isCorrect);
						
						if(isCorrect){
							for(int m=0;m<paper.getTrueTotalCount();m++){
								if(paper.getQuestions(m)!=null&&id.equals(paper.getQuestions(m).getQuestionId())){
									paper.getQuestions(m).setUserAnswer(stringBuilder.toString());
									paper.getQuestions(m).setIsAnswerCorrect(true);
								}		
							}			
						}else{
							for(int m=0;m<paper.getTrueTotalCount();m++){
								if(paper.getQuestions(m)!=null&&id.equals(paper.getQuestions(m).getQuestionId())){
									paper.getQuestions(m).setUserAnswer(stringBuilder.toString());
									paper.getQuestions(m).setIsAnswerCorrect(false);
								}		
							}
						}
						
						break OUTER; // 跳出最外层循环
					}
				}
			}
            
            userAnswerses.add(userAnswers);
            answerJsons.add(userAnswerJson);
        }
		
        return userAnswerses;
    }
    
    /**
     * Opens the detail screen at the given zero-based index in answer-card mode and finishes this
     * screen; the transition is overridden after finish so it applies to this exit.
     */
    private void openDetail(int index) {
    	Intent intent = new Intent(this, ExerciseDetailActivity.class);
    	intent.putExtra("curNumber", index);
    	intent.putExtra("fromAnswerCard", true);
    	intent.putExtra("PaperName", paperName);
    	intent.putExtra("paperInstanceId", paperInstanceId);
		startActivity(intent);
		this.finish();
		
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
    
    /**
     * Sets each record's per-question score by type; any type other than single, judge, multiple
     * or indefinite takes the case score. It then counts correct and wrong records and sums
     * getScore of the correct ones. Entries are joined as id-user-answer-flag-score with #, for
     * example q1-A-A-1-2#q2-B-C-0-2. It relies on isCorrect set by collectAnswers and needs at
     * least one record, since substring(1) on an empty builder throws.
     */
    private String buildTestRecord(){
    	correctCount=0;wrongCount=0;totalScore=0;
    	StringBuilder builder=new StringBuilder();
    	
		for (int i = 0; i < DataQueryHolder.submitRecordMaps.size(); i++) {
			Map<String, UserSubmitRecord> map = DataQueryHolder.submitRecordMaps.get(i);
			Set<String> submitQuestions = map.keySet();
			
        	Iterator<String> it = submitQuestions.iterator();
        	while (it.hasNext()) {
				String id = it.next();
				
				UserSubmitRecord r = map.get(id);
				String type = r.getConcreteType();
				if(type.equals(Questions.Single)){
					r.setPerScore(paper.getSingleScore());
				}else if(type.equals(Questions.Judge)){
					r.setPerScore(paper.getJudgeScore());
				}else if(type.equals(Questions.Mult)){
					r.setPerScore(paper.getMultiScore());
				}else if(type.equals(Questions.Indefinite)){
					r.setPerScore(paper.getIndefiniteScore());
				}else{
					r.setPerScore(paper.getCaseScore());
				}
            	
            	String userAnswer= r.getUserAnswer();
            	String originalAnswer= r.getAnswer();
            	String perScore= map.get(id).getScore();
            	
            	boolean isCorrect = r.getIsCorrect();
            	
            	String resultFlag="0";
            	
            	if(isCorrect){
            		correctCount++;
            		resultFlag="1"; 
            		// Integer.valueOf throws NumberFormatException if the score text is not a
            		// whole number.
            		totalScore+=Integer.valueOf(perScore);		
            	}else{
            		wrongCount++;
            	}
            	
            	builder.append("#").append(id).append("-").append(userAnswer).append("-").append(originalAnswer).append("-").append(resultFlag).append("-").append(perScore);
        	}
        }
    	
		String result=builder.substring(1);
		
		return result;
    }
    
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_button:
			// The left title button returns to the detail screen at the question the card was
			// opened from.
			openDetail(currentIndex);
			break;
		case R.id.btnSubmit:
			String paperId=paper.getPaperId();
			// Any locally saved answer file for this paper is removed before submitting.
			String filePath = StoragePaths.getDataDir() + paperId + "_paperUserAnswerJson.xml";
				
			File file = new File(filePath); 
			if (file.exists()) { 
				file.delete(); 
			}
			
			// This must run before buildTestRecord and before answerJsons is used, because both
			// depend on what it writes.
			List<UserAnswers> userAnswerses = collectAnswers();
	    	
	    	UserSaveAnswers userAnswersObject = new UserSaveAnswers();
	    	userAnswersObject.setPaperId(paper.getPaperId());
	    	userAnswersObject.setPaperInstanceId(paperInstanceId);
	    	userAnswersObject.setAnswers(userAnswerses);
			
			String finishDate=AppUtils.formatDateTime(new Date(System.currentTimeMillis()));
			
			// Cost time accumulates: with 60000 ms already stored and the card open for 30000 ms,
			// the paper gets 90000 ms. startTime is reset so a second submit adds only the time
			// since this one.
			long costTime=paper.getCostTime();
			lastTime=System.currentTimeMillis();
            costTime=costTime+lastTime-startTime;
            startTime=lastTime;
            
			paper.setFinishDate(finishDate); 
			paper.setCostTime(costTime);
			
			String testInfoRecord=buildTestRecord();
			
			// The stored user id passes through AppUtils.decrypt before going into the request
			// body.
			String encodedUid=AppUtils.decrypt(SettingsPrefs.getString("USER_ID"));
			String paperIdForRequest = paper.getPaperId();
			
			UserSubmitAnswers userSubmitAnswers = new UserSubmitAnswers();
			userSubmitAnswers.setUserId(encodedUid);
			userSubmitAnswers.setPaperId(paperIdForRequest);
			userSubmitAnswers.setTotalScore(String.valueOf(totalScore));
			userSubmitAnswers.setCorrectCount(String.valueOf(correctCount));
			userSubmitAnswers.setErrorCount(String.valueOf(wrongCount));
			userSubmitAnswers.setAnswers(answerJsons);
			
			Gson gson = new Gson();  
			String answeredJson = gson.toJson(userSubmitAnswers);
			
			// The dialog is created once and reused on later submits.
			if(waitingDialog==null){
                waitingDialog = new WaitingDialog(this);
            }
			
			waitingDialog.show();
	    	
	    	new ApiClient(this);
            RequestParams params = new RequestParams(1);
            params.put("answeredJson", answeredJson);
            params.put("testInfoRecord", testInfoRecord);
            params.put("paperInstanceId", paperInstanceId);
            params.put("sourceId", "2");
            ApiClient.submitAnswers(params, requestCallback);
			break;
		default:
			break;
		}
	}
	
	public ExerciseAnswerCardActivity(){
        
    }

    WaitingDialog waitingDialog;

    /**
     * Handles the response to the submitAnswers request.
     */
    ResultCallback requestCallback = new AnswerCardSubmitListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_answercard);
		
		Intent intent = getIntent();
		
		paperName=intent.getStringExtra("PaperName");
		paperInstanceId=intent.getStringExtra("paperInstanceId");
		// Index to return to when leaving by back or the left button.
		currentIndex=intent.getIntExtra("curNumber", 0);
		startTime=System.currentTimeMillis();
		
		paper = DataQueryHolder.paperJsonInfo;
		
		judgeIndexes = new ArrayList<Integer>();
		singleIndexes = new ArrayList<Integer>();
		multiIndexes = new ArrayList<Integer>();
		indefiniteIndexes = new ArrayList<Integer>();
		
		judgeCount=paper.getListJudgeQuestions().size();
		singleCount=paper.getListSingleQuestions().size();
		multiCount=paper.getListMultiQuestions().size();
		indefiniteCount=paper.getListIndefiniteQuestions().size();
		
		// For each question with selection state, its one-based paper position becomes a
		// zero-based index in its type's list. The index is added once, as soon as any option is
		// selected; a type other than judge, single or multiple goes to the indefinite list.
		Set<String> questionIdSet= DataQueryHolder.answerStates.keySet();
		Iterator<String> it = questionIdSet.iterator();
		while(it.hasNext()) {
			String qId = it.next();
			
			int number=paper.getQuestionPositionByQuestionId(qId);
			
			String type=paper.getConcreteTypeByQuestionId(qId);
			
			Map<Integer, Boolean> answerState = DataQueryHolder.answerStates.get(qId);
			
			List<Integer> typeList;
			if(Questions.Judge.equals(type)) {
				typeList=judgeIndexes;
			}else if(Questions.Single.equals(type)) {
				typeList=singleIndexes;
			}else if(Questions.Mult.equals(type)) {
				typeList=multiIndexes;
			}else {
				typeList=indefiniteIndexes;
			}
			
			Set<Integer> answerIdSet = answerState.keySet();
			Iterator<Integer> it1 = answerIdSet.iterator();
			while(it1.hasNext()) {
				int aId = it1.next();
				
				if(answerState.get(aId)) {
					typeList.add(number-1);
					break;
				}
			}
		}
        
        titleBarNextAndBack();
		titleBar.showLeft();
		titleBar.setRightVisible(false);
		titleBar.setTitle("答题卡");
		titleBar.updateViews();
        
		judgeGrid = (GridView)findViewById(R.id.gridAnswerCardJudge);
        singleGrid = (GridView)findViewById(R.id.gridAnswerCardSingle);
        multiGrid = (GridView)findViewById(R.id.gridAnswerCardMulti);
        indefiniteGrid = (GridView)findViewById(R.id.gridAnswerCardIndefinite);
		
        judgeSection = (LinearLayout)findViewById(R.id.layoutAnswerCardJudge);
        singleSection = (LinearLayout)findViewById(R.id.layoutAnswerCardSingle);
        multiSection = (LinearLayout)findViewById(R.id.layoutAnswerCardMulti);
        indefiniteSection = (LinearLayout)findViewById(R.id.layoutAnswerCardIndefinite);
        
        judgeGrid.setOnItemClickListener(this);
        singleGrid.setOnItemClickListener(this);
        multiGrid.setOnItemClickListener(this);
        indefiniteGrid.setOnItemClickListener(this);
        
        // Each grid numbers its questions after those of the preceding types: with 5 judge and 10
        // single questions, the multiple grid starts at offset 15. A type with no questions hides
        // its whole section.
        if(judgeCount>0) {
        	judgeAdapter= new NumberGridAdapter(this, judgeCount, judgeIndexes);
			judgeAdapter.setOffset(0);
			judgeGrid.setAdapter(judgeAdapter);
        }else {
        	judgeSection.setVisibility(View.GONE);
        }
        
        if(singleCount>0) {
        	singleAdapter= new NumberGridAdapter(this, singleCount, singleIndexes);
			singleAdapter.setOffset(judgeCount);
			singleGrid.setAdapter(singleAdapter);
        }else {
        	singleSection.setVisibility(View.GONE);
        }
        
        if(multiCount>0) {
        	multiAdapter= new NumberGridAdapter(this, multiCount, multiIndexes);
			multiAdapter.setOffset(judgeCount + singleCount);
			multiGrid.setAdapter(multiAdapter);
        }else {
        	multiSection.setVisibility(View.GONE);
        }
        
        if(indefiniteCount>0) {
        	indefiniteAdapter= new NumberGridAdapter(this, indefiniteCount, indefiniteIndexes);
			indefiniteAdapter.setOffset(judgeCount + singleCount
					+ multiCount);
			indefiniteGrid.setAdapter(indefiniteAdapter);
        }else {
        	indefiniteSection.setVisibility(View.GONE);
        }

		submitButton = (Button)findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
							long id) {
		// The adapter's item id, not the grid position, is used as the question index.
		openDetail((int)id);
	}
	
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Back on key down returns to the detail screen like the left button does; the method
        // still returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { 
        	openDetail(currentIndex);
        } 
        return false; 
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.f.b("ExerciseAnswerCardActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.f.a("ExerciseAnswerCardActivity");
    }
}
