/*
 * Shows a paper's questions one per ViewPager page, either for answering or for reviewing results,
 * and keeps the user's option selections and elapsed time in files under StoragePaths. Each page
 * is a ListView whose header holds the type, index, score and question text and whose footer holds
 * comments and the correct answer; the per-page views and option adapters live in parallel arrays
 * that must be sized before loadPages builds the pages. Taps reach onAnswerSelected, which updates
 * the shared DataQueryHolder.answerStates map. collectAnswers turns that map into answer letters
 * and marks submit records and paperInfo questions; saveUserAnswers and saveFinishedPaper then
 * write files that the static restore and load helpers read back. Intent extras pick the mode:
 * answer mode takes its paper from an ApiClient request or, when returning from the answer card,
 * from DataQueryHolder, while review modes use DataQueryHolder's correct or wrong lists or the
 * locally saved paper.
 */
package com.taltatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.R;
import com.taltatia.adapter.AnswerSelectListener;
import com.taltatia.adapter.AnswerViewHolder;
import com.taltatia.adapter.ExerciseDetailViewPagerAdapter;
import com.taltatia.adapter.OptionAdapter;
import com.taltatia.bean.Answers;
import com.taltatia.bean.PaperCorrectAnswers;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.UserAnswerJson;
import com.taltatia.bean.UserAnswers;
import com.taltatia.bean.UserSaveAnswers;
import com.taltatia.bean.UserSubmitRecord;
import com.taltatia.download.AppUtils;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.PaperAnswerFile;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.OptionLetters;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.network.NetworkUtil;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.ui.widget.MessageToast;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AnswerSelectListener {
	ViewPager viewPager;
	/**
	 * Zero-based index of the shown page; it is handed to the answer card as "curNumber" and read
	 * back from the same extra in onCreate.
	 */
	private int current = 0;
	private ExerciseDetailViewPagerAdapter pagerAdapter;
	/**
	 * fromResult, fromHome and fromClassExercise select a review mode; when all three are false
	 * the screen is in answer mode, where comments are hidden and answers are saved.
	 */
	private boolean fromResult;
	private boolean isErrorList;
	boolean fromHome;
	private boolean fromClassExercise;
	private boolean fromAnswerCard;
	boolean unAnswered;
	String paperId;
	String paperInstanceId;
	private String paperName;
	private LayoutInflater inflater;
	
	private final int viewMode = 1;
	UserSaveAnswers savedAnswers;
	
	/**
	 * Review-mode question list; in each branch of onCreate that sets it, it has the same length
	 * as the list loadPages later picks, which is what keeps the arrays below large enough.
	 */
	List<Questions> questionList;
	/**
	 * Parallel per-page arrays, all indexed by the zero-based page number and filled by
	 * buildPages.
	 */
	OptionAdapter[] adapters;
	ListView[] listViews;
	View[] headerViews;
	View[] footerViews;
	
	TextView[] typeViews;
	RelativeLayout[] itemBackgrounds;
	TextView[] indexViews;
	TextView[] scoreViews;
	TextView[] scoreLabels;
	TextView[] mainViews;
	TextView[] commentViews;
	LinearLayout[] commentLayouts;
	TextView[] answerViews;
	LinearLayout[] answerLayouts;
	TextView[] answerLabels;
	private OptionAdapter currentAdapter;
	
	/**
	 * Rebuilt from scratch on every collectAnswers call, holding the comma-separated answer form
	 * of each question.
	 */
	private List<UserAnswerJson> answerJsons = new ArrayList<UserAnswerJson>();
	
	PaperJsonInfo paperInfo;	// 试卷信息
	PaperJsonInfo loadedPaper; // 加载的试卷信息
	
	/**
	 * Start of the time interval not yet added to the paper's cost time; saveFinishedPaper adds
	 * the interval up to now and then resets it.
	 */
	long lastTime;
	private long nowTime;
	WaitingDialog waitingDialog;
    
	/**
	 * Clears the shared state map and rebuilds it from the answers stored in the paper itself,
	 * giving each question a map from option index to selected. Option i is true when any
	 * character of the user answer equals OptionLetters.letters[i]; for four options and an answer
	 * made of letters[0] and letters[2], the result is {0:true, 1:false, 2:true, 3:false}.
	 */
	protected static void initAnswerMap(PaperJsonInfo paper){
		 
		 List<Questions> questions  = paper.getAllUnsortQuestions();
		 DataQueryHolder.answerStates.clear();
		 
		 for (Questions question : questions) {
			 String questionId = question.getQuestionId();
			 String userAnswer = question.getUserAnswer();
			 List<Answers> answers = question.getListAnswers();
			 Map<Integer, Boolean> items = new HashMap<Integer, Boolean>();
			 
			 // A missing or empty answer marks every option unselected, so every option index
			 // still gets an entry.
			 if (userAnswer==null || userAnswer.length()<=0) {
					for (int i = 0; i < answers.size(); i++) {
						items.put(i, false);
					} 
			 }else{
				 char[] chars = userAnswer.toCharArray();
				 for (int i = 0; i < answers.size(); i++) {
					 for (int j = 0; j < chars.length; j++) {
						// The else-if writes false only after the last character has failed to
						// match, so an option is set to false at most once and a match always
						// wins.
						if (String.valueOf(chars[j]).equals(OptionLetters.letters[i])) {
							items.put(i, true);
							break;
						}else if(j==chars.length-1){
							items.put(i, false);
						}
					} 
				 } 
			 }
			
			 DataQueryHolder.answerStates.put(questionId, items);
		}
		
	}
	
	/**
	 * Shows a waiting dialog, created once and reused, then requests the paper for the current
	 * user, paper and instance; the response goes to requestCallback.
	 */
	private void requestPaper() {
		if (waitingDialog==null) {
			waitingDialog = new WaitingDialog(this);
		}
		waitingDialog.show();
		new ApiClient(this);
		RequestParams param = new RequestParams(1);
		param.put("userId", SettingsPrefs.getString("USER_ID"));
		param.put("paperId", paperId);
		param.put("paperInstanceId", paperInstanceId);
		ApiClient.request(param, requestCallback);
	}

	/**
	 * The same callback instance serves every request that requestPaper makes.
	 */
	ResultCallback requestCallback = new ExerciseDetailResultListener(this);
	/**
	 * 更新下标提示
	 * 
	 * @param page 新的当前页码索引
	 */
	void updateIndexText(int page) {
		// Review modes count the loaded question list and answer mode counts the paper's total.
		// The label changed is on the page numbered page.
		if (fromResult || fromHome || fromClassExercise) {
			// Example: page 3 in a ten-question review list sets the label of indexViews[2] to
			// "(3/10)".
			indexViews[page - 1].setText("(" + page + "/" + questionList.size() + ")");
		} else {
			indexViews[page - 1].setText("(" + page + "/" + paperInfo.getTrueTotalCount() + ")");
		}
	}

	/**
	 * 读取本地保存的用户答案，恢复到答案标记map中
	 */
	static void restoreUserAnswers(ExerciseDetailActivity activity, String paperId) {
		// Same file name that saveUserAnswers writes, so this reads back the last saved
		// selections.
		String path = StoragePaths.getBasePath() + paperId + "_paperUserAnswerJson.xml";
		try {
			File file = new File(path);
			if (file.exists()) {
				UserSaveAnswers saveAnswers = GsonUtil.fromJson(PaperAnswerFile.readTextFile(path), UserSaveAnswers.class);
				String instanceId = saveAnswers.PaperInstanceId;
				// Selections saved for a different instance of the paper are ignored and the state
				// map is left unchanged.
				if (activity.paperInstanceId.equals(instanceId)) {
					// The paper's own answers are loaded first, and the saved answers below then
					// replace those entries question by question.
					initAnswerMap(activity.paperInfo);
					List<UserAnswers> answers = saveAnswers.Answers;
					int size = answers.size();
					for (int i = 0; i < size; i++) {
						UserAnswers userAnswer = answers.get(i);
						char[] chars = userAnswer.getAnswer().toCharArray();
						String questionId = userAnswer.getQuestionId();
						String selectCount = userAnswer.getSelectCount();
						Map<Integer, Boolean> items = new HashMap<Integer, Boolean>();
						// The option count comes from the saved selectCount, not from the paper;
						// an empty saved answer leaves the inner loop unrun, so that question gets
						// an empty map.
						for (int j = 0; j < PageUtil.toInt(selectCount); j++) {
							for (int k = 0; k < chars.length; k++) {
								if (String.valueOf(chars[k]).equals(OptionLetters.letters[j])) {
									items.put(j, true);
									break;
								}
								if (k == chars.length - 1) {
									items.put(j, false);
								}
							}
						}
						DataQueryHolder.answerStates.put(questionId, items);
					}
				}
			}
		} catch (Exception e) {
			// Any read or parse failure, including a missing instance id, is printed and dropped,
			// leaving whatever state map existed before.
			e.printStackTrace();
		}
	}

	// 按页数构建每道题的页面
	private void buildPages(PaperJsonInfo paperJsonInfo, PaperJsonInfo paper, List<Questions> infoList, int pageCount) {
		// Builds one page per index from 0 to pageCount-1, filling the parallel arrays at that
		// index, then installs all pages in one pager adapter. Review modes read questions from
		// infoList and scores from paperJsonInfo, while answer mode reads questions from paper;
		// the arrays must already hold at least pageCount slots.
		LayoutInflater layoutInflater = getLayoutInflater();
		List<View> pages = new ArrayList<View>();

		// 多少页就加载多少Page页面
		for (int i = 0; i < pageCount; i++) {
			View view = layoutInflater.inflate(R.layout.exercisedetailitem, null);
			
			// The system inflater is fetched once and then reused for the header and footer of
			// every later page.
			if (inflater==null) {
				inflater = (LayoutInflater)getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			}
			listViews[i] = (ListView) view.findViewById(R.id.exercisedetail_listview);
			headerViews[i] = inflater.inflate(R.layout.exercise_detail_listview_header, null);
			footerViews[i] = inflater.inflate(R.layout.exercise_detail_listview_footer, null);

			// 找到该页面的所有内容控件
			typeViews[i] = (TextView) headerViews[i].findViewById(R.id.exercise_detail_item_type);
			itemBackgrounds[i] = (RelativeLayout) headerViews[i].findViewById(R.id.exercise_detail_item_layout);
			indexViews[i] = (TextView) headerViews[i].findViewById(R.id.exercise_detail_item_index);
			scoreViews[i] = (TextView) headerViews[i].findViewById(R.id.exercise_detail_item_score);
			scoreLabels[i] = (TextView) headerViews[i].findViewById(R.id.exercise_detail_item_score_label);
			mainViews[i] = (TextView) headerViews[i].findViewById(R.id.exercise_detail_item_main);
			commentViews[i] = (TextView) footerViews[i].findViewById(R.id.exercisedetail_question_comment);
			commentLayouts[i] = (LinearLayout) footerViews[i].findViewById(R.id.exercisedetail_question_comment_layout1);
			answerLayouts[i] = (LinearLayout) footerViews[i].findViewById(R.id.exercisedetail_question_answer_layout);
			answerViews[i] = (TextView) footerViews[i].findViewById(R.id.exercisedetail_question_answer);
			answerLabels[i] = (TextView) footerViews[i].findViewById(R.id.exercisedetail_question_answer_label);

			// 设置页面内容，包括控件显示/隐藏/内容
			if (fromResult || fromHome || fromClassExercise) {
				// Review modes show the score for the question's type, the comments and the user's
				// answer set against the correct one.
				String questionType = infoList.get(i).getConcreteType();
				
				String values = "";
				// Without a locally saved paper no score text is set and the score views keep
				// their layout defaults.
				if (paperJsonInfo!=null) {
					if (Questions.Judge.equals(questionType))
						values = paperJsonInfo.getJudgeScore();
					else if (Questions.Single.equals(questionType))
						values = paperJsonInfo.getSingleScore();
					else if (Questions.Mult.equals(questionType))
						values = paperJsonInfo.getMultiScore();
					else if (Questions.Indefinite.equals(questionType))
						values = paperJsonInfo.getIndefiniteScore();
					else
						values = "0";
					scoreViews[i].setText(values);
					scoreViews[i].setVisibility(View.VISIBLE);
					scoreLabels[i].setVisibility(View.VISIBLE);
				}
				
				// Class exercise review always hides the score, even when a value was just set.
				if (fromClassExercise) {
					scoreViews[i].setVisibility(View.GONE);
					scoreLabels[i].setVisibility(View.GONE);
				}

				typeViews[i].setText(infoList.get(i).getConcreteType());
				indexViews[i].setText("(" + (i + 1) + "/" + infoList.size() + ")");
				// Class exercise questions take the Main field directly, while the other review
				// modes go through getMain().
				if (fromClassExercise) {
					mainViews[i].setText(infoList.get(i).Main);
				} else {
					mainViews[i].setText(infoList.get(i).getMain());
				}
				
				commentViews[i].setVisibility(View.VISIBLE);
				commentLayouts[i].setVisibility(View.VISIBLE);
				answerLayouts[i].setVisibility(View.VISIBLE);
				answerViews[i].setVisibility(View.VISIBLE);
				answerLabels[i].setVisibility(View.VISIBLE);

				List<Answers> ansarray = infoList.get(i).getListAnswers();

				StringBuilder correctAnswer = new StringBuilder();
				StringBuilder sbAns = new StringBuilder();
				// Collects the comments of all options into one text, with no separator, and the
				// codes of the options flagged correct.
				for (Answers ans : ansarray) {
					String ansStr;
					if (fromClassExercise) {
						ansStr = ans.Comment;
					} else {
						ansStr = ans.getComment();
					}

					if(!TextUtils.isEmpty(ansStr) ){
							if (fromClassExercise) {
								sbAns.append(ansStr);
							} else {
								sbAns.append(ansStr);
							}
					}

					// An option counts as correct when its flag is "true" in any case or "1";
					// codes are appended in option order, so options A and C flagged give "AC".
					if ("true".equalsIgnoreCase(ans.getCorrectAnswer()) || "1".equals(ans.getCorrectAnswer())) {
						correctAnswer.append(ans.getCode());	
					}
				}
				
				commentViews[i].setText(sbAns.toString());

				// Colour resources are read as strings so they can be placed into the HTML font
				// tags below.
				String yourAnswerRight = getResources().getString(R.color.right_your_option);
				String yourAnswerWrong = getResources().getString(R.color.wrong_your_answer_color);
				String correctAnswerStr = getResources().getString(R.color.right_answer_color);

				String result;

				// The comparison ignores case but not order, so "AC" matches "ac" but not "CA"; a
				// null user answer never matches and takes the wrong-answer branch with the tinted
				// background.
				if (!correctAnswer.toString().equalsIgnoreCase(infoList.get(i).getUserAnswer())) {
					itemBackgrounds[i].setBackgroundColor(Color.parseColor("#ffe5c4"));
					result = "您的选择：<font color='" + yourAnswerWrong + "'>" + infoList.get(i).getUserAnswer()
							+ "</font>" + " &nbsp&nbsp&nbsp&nbsp&nbsp " + "正确答案：<font color='" + correctAnswerStr + "'>"
							+ correctAnswer.toString() + "</font>";
				} else {
					result = "您的选择：<font color='" + yourAnswerRight + "'>" + infoList.get(i).getUserAnswer()
							+ "</font>" + " &nbsp&nbsp&nbsp&nbsp&nbsp " + "正确答案：<font color='" + correctAnswerStr + "'>"
							+ correctAnswer.toString() + "</font>";
				}

				answerViews[i].setText(Html.fromHtml(result));

				// In review modes the adapter gets true as its third argument and is bound to the
				// list question; answer mode passes false instead.
				adapters[i] = new OptionAdapter(this, infoList.get(i), true);
				adapters[i].setQuestion(infoList.get(i));
			} else {
				// A slot that only a declared count covers has no question, so its page stays empty.
				Questions question = paper.getQuestions(i);
				if (question != null) {
					scoreViews[i].setText(paper.getScoreByType(question.getConcreteType()));
					typeViews[i].setText(question.getConcreteType());
					indexViews[i].setText("(" + (i + 1) + "/" + paper.getTrueTotalCount() + ")");
					mainViews[i].setText(question.getMain());
				}
				commentViews[i].setVisibility(View.GONE);
				commentLayouts[i].setVisibility(View.GONE);
				answerLayouts[i].setVisibility(View.GONE);
				answerViews[i].setVisibility(View.GONE);
				answerLabels[i].setVisibility(View.GONE);

				// The question may be null here for slots beyond the loaded questions, and the
				// adapter is still created for it.
				adapters[i] = new OptionAdapter(this, paper.getQuestions(i), false);
				adapters[i].setQuestion(paper.getQuestions(i));
			}

			// 设置listview的点击方式
			listViews[i].addHeaderView(headerViews[i], null, false);
			listViews[i].addFooterView(footerViews[i], null, false);
			listViews[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			adapters[i].setListener(this);
			listViews[i].setAdapter(adapters[i]);
		
			pages.add(view);
		}
		// Both branches build the pager adapter the same way from the collected pages.
		if (fromResult || fromHome || fromClassExercise) {
			pagerAdapter = new ExerciseDetailViewPagerAdapter(pages);
		} else {
			pagerAdapter = new ExerciseDetailViewPagerAdapter(pages);
		}
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 按本地保存的用户答案恢复答案标记map
	 */
	static void applyUserAnswers(UserSaveAnswers saveAnswers, PaperJsonInfo paper) {
		// Rebuilds state entries from saved answers without clearing the map first, taking each
		// question's option count from the paper. An empty saved answer marks all options false,
		// and a question whose count is zero gets no entry at all.
		for (UserAnswers userAnswer : saveAnswers.getAnswers()) {
			char[] chars = userAnswer.getAnswer().toCharArray();
			String questionId = userAnswer.getQuestionId();
			int selectCount = paper.getSelectCountByQuestionId(questionId);
			Map<Integer, Boolean> items = new HashMap<Integer, Boolean>();
			for (int i = 0; i < selectCount; i++) {
				if (chars.length > 0) {
					for (int j = 0; j < chars.length; j++) {
						if (String.valueOf(chars[j]).equals(OptionLetters.letters[i])) {
							items.put(i, true);
							break;
						}
						if (j == chars.length - 1) {
							items.put(i, false);
						}
					}
				} else {
					items.put(i, false);
				}
			}
			if (items.size() > 0) {
				DataQueryHolder.answerStates.put(questionId, items);
			}
		}
	}

	/**
	 * 读取本地保存的试卷正确答案，生成提交记录
	 */
	static void loadPaperAnswers(String paperId) {
		// Replaces the shared submit records with one record per correct answer from the saved
		// answer file, each in its own single-entry map keyed by question id; collectAnswers later
		// looks them up to mark correctness. With no file the list stays empty, and any read or
		// parse error is printed and dropped.
		DataQueryHolder.submitRecordMaps.clear();
		String path = StoragePaths.getBasePath() + paperId + "_paperAnswerJson.xml";
		try {
			File file = new File(path);
			if (file.exists()) {
				List<UserAnswers> answers = GsonUtil.fromJson(PaperAnswerFile.readTextFile(path), PaperCorrectAnswers.class).Answers;
				int size = answers.size();
				for (int i = 0; i < size; i++) {
					UserAnswers answer = answers.get(i);
					UserSubmitRecord record = new UserSubmitRecord();
					record.Answer = answer.Answer;
					record.ConcreteType = answer.ConcreteType;
					record.QuestionId = answer.QuestionId;
					Map<String, UserSubmitRecord> recordMap = new HashMap<String, UserSubmitRecord>();
					recordMap.put(record.QuestionId, record);
					DataQueryHolder.submitRecordMaps.add(recordMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存试卷json到本地文件
	 */
	static void writePaperJson(String json, String paperId) {
		// A null or empty json writes nothing.
		if (!TextUtils.isEmpty(json)) {
			PaperAnswerFile.writeTextFile(json, StoragePaths.getBasePath(), paperId + "_paperJson.xml");
		}
	}
	
	/**
	 * Sizes every per-page array to infoList, builds the pages, then calls onPageSelected by hand
	 * because the pager does not report its initial page, so the first index label would otherwise
	 * not be set through it. infoList must be as long as the list that loadPages picks, or
	 * buildPages indexes past the arrays.
	 */
	void allocateViews(List<Questions> infoList){
		// 构建相应长度的数组
		adapters = new OptionAdapter[infoList.size()];
		listViews = new ListView[infoList.size()];
		headerViews = new View[infoList.size()];
		footerViews = new View[infoList.size()];
		
		typeViews = new TextView[infoList.size()];
		itemBackgrounds = new RelativeLayout[infoList.size()];
		indexViews = new TextView[infoList.size()];
		scoreViews = new TextView[infoList.size()];
		scoreLabels = new TextView[infoList.size()];
		mainViews = new TextView[infoList.size()];
		commentViews = new TextView[infoList.size()];
		commentLayouts = new LinearLayout[infoList.size()];
		answerLayouts = new LinearLayout[infoList.size()];
		answerViews = new TextView[infoList.size()];
		answerLabels = new TextView[infoList.size()];
		loadPages();
		
		// 手动调用onPageSelected事件
		onPageSelected(current);
	}

	/**
	 * Chooses the page source: home review uses the wrong-question list; result or class review
	 * uses the wrong list when isErrorList is set and the correct list otherwise; answer mode
	 * builds getTrueTotalCount pages from paperInfo.
	 */
	final void loadPages() {
		if (fromResult || fromHome || fromClassExercise) {
			// 加载答案
			if (!fromResult && !fromClassExercise) {
				if (fromHome) {
					buildPages(loadedPaper, null, DataQueryHolder.wrongQuestions, DataQueryHolder.wrongQuestions.size());
				}
			} else if (isErrorList) {
				buildPages(loadedPaper, null, DataQueryHolder.wrongQuestions, DataQueryHolder.wrongQuestions.size());
			} else {
				buildPages(loadedPaper, null, DataQueryHolder.correctQuestions, DataQueryHolder.correctQuestions.size());
			}
		} else {
			buildPages(null, paperInfo, null, paperInfo.getTrueTotalCount());
		}
	}

	/**
	 * 保存试卷正确答案json到本地文件
	 */
	static void writePaperAnswerJson(String json, String paperId) {
		// A null or empty json writes nothing, and write failures are logged and dropped.
		if (!TextUtils.isEmpty(json)) {
			PaperAnswerFile.writeTextFile(json, StoragePaths.getBasePath(), paperId + "_paperAnswerJson.xml");
		}
	}

	/**
	 * Only answer mode with a loaded paper writes the answers and the timed paper. The shared
	 * maps are cleared in every mode so the next paper opened does not pick up these selections
	 * or records.
	 */
	private void saveAndExit() {
		// Answer mode with nothing selected yet skips saving, which also leaves the cost time
		// unwritten.
		if (!fromResult && !fromHome && !fromClassExercise && DataQueryHolder.answerStates.size() > 0) {
			saveUserAnswers();
			saveFinishedPaper();
		}
		// 把答案标记map清空以防下次回乱用
		DataQueryHolder.answerStates.clear();
		DataQueryHolder.submitRecordMaps.clear();

		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press on its first key-down saves and leaves, and the event is consumed; key-up
		// events, repeats and other keys go to the default handling.
		boolean success = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				saveAndExit();
				success = true;
			}
			break;
		}
		return success ? success : super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		// The left button leaves through the same save path as the back key.
		switch (v.getId()) {
		case R.id.left_button:
			saveAndExit();
			break;
		case R.id.right_button:
			// 保存
			DataQueryHolder.paperJsonInfo = paperInfo;

			// An empty state map means no question was ever loaded, so nothing is saved and the card
			// is not opened.
			if (DataQueryHolder.answerStates.size()>0) {
				saveUserAnswers();
				saveFinishedPaper();
				Intent intent = new Intent(ExerciseDetailActivity.this, ExerciseAnswerCardActivity.class);
				intent.putExtra("PaperName", paperName);
				intent.putExtra("paperInstanceId", paperInstanceId);
				
				// The zero-based current page travels to the card and comes back as "curNumber",
				// so the same question is shown again.
				intent.putExtra("curNumber", current);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);;
				finish();
			}else {
				MessageToast.makeText(this,"数据未加载完全，请重新加载").show();
			}
			
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the mode flags from the intent; isErrorList defaults to true, so review shows
		// wrong questions unless told otherwise. fromAnswerCard is checked before fromHome, so it
		// wins when both are set. Pages are built here only when the questions are already at
		// hand; other paths start a request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_detail);
		
		
		Intent intent = getIntent();
		if (intent != null) {
			paperId = intent.getStringExtra("PaperId");
			paperName = intent.getStringExtra("PaperName");
			paperInstanceId = intent.getStringExtra("paperInstanceId");
			unAnswered = intent.getBooleanExtra("unAnswer", false);
			isErrorList = intent.getBooleanExtra("isErrorList", true);
			current = intent.getIntExtra("curNumber", 0);
			fromResult = intent.getBooleanExtra("fromResultToAnalysis", false);
			fromHome = intent.getBooleanExtra("fromHomeToAnalysis", false);
			fromClassExercise = intent.getBooleanExtra("fromClassExercixeToAnalysis", false);
			fromAnswerCard = intent.getBooleanExtra("fromAnswerCard", false);
		}
		
		titleBarNextAndBack();
		titleBar.showLeft();
		// Without a paper name the screen is titled as an analysis and the right button, which
		// opens the answer card, is hidden.
		if (TextUtils.isEmpty(paperName)) {
			titleBar.setTitle("习题解析");
			titleBar.setRightVisible(false);
		} else {
			titleBar.setTitle(paperName);
			titleBar.setRightVisible(true);
			titleBar.setDefaultRightIcon();
		}
		titleBar.updateViews();

		viewPager = (ViewPager) findViewById(R.id.exercisedetail_viewpager);
		viewPager.setOnPageChangeListener(this);
		
		// The locally saved paper supplies review scores and the offline question list for home
		// review.
		loadedPaper = PaperAnswerFile.readPaperAnswers(paperId);

		if (fromAnswerCard) {// 来源答题卡
			paperInfo = DataQueryHolder.paperJsonInfo;
			// Arrays are sized by the paper's total count, matching the page count loadPages uses
			// in answer mode.
			adapters = new OptionAdapter[paperInfo.getTrueTotalCount()];
			listViews = new ListView[paperInfo.getTrueTotalCount()];
			headerViews = new View[paperInfo.getTrueTotalCount()];
			footerViews = new View[paperInfo.getTrueTotalCount()];

			typeViews = new TextView[paperInfo.getTrueTotalCount()];
			itemBackgrounds = new RelativeLayout[paperInfo.getTrueTotalCount()];
			indexViews = new TextView[paperInfo.getTrueTotalCount()];
			scoreViews = new TextView[paperInfo.getTrueTotalCount()];
			scoreLabels = new TextView[paperInfo.getTrueTotalCount()];
			mainViews = new TextView[paperInfo.getTrueTotalCount()];
			commentViews = new TextView[paperInfo.getTrueTotalCount()];
			commentLayouts = new LinearLayout[paperInfo.getTrueTotalCount()];
			answerLayouts = new LinearLayout[paperInfo.getTrueTotalCount()];
			answerViews = new TextView[paperInfo.getTrueTotalCount()];
			answerLabels = new TextView[paperInfo.getTrueTotalCount()];
			loadPages();

			// 手动调用onPageSelected事件
			onPageSelected(current);
			
			// Starts the timing interval that saveFinishedPaper adds to the paper's cost time.
			lastTime = System.currentTimeMillis();
		} else if (fromHome) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				requestPaper();
			}else {
				if (loadedPaper!=null) {
					// Empty slots are skipped, and the same questions go into both questionList
					// and the wrong list, so the array size matches the list loadPages reads; with
					// no saved paper nothing is built.
					DataQueryHolder.wrongQuestions.clear();
					questionList = new ArrayList<Questions>();
					for (int i = 0; i < loadedPaper.getTrueTotalCount(); i++) {
						if (loadedPaper.getQuestions(i) == null) continue;
						questionList.add(loadedPaper.getQuestions(i));
						DataQueryHolder.wrongQuestions.add(loadedPaper.getQuestions(i));
					}
					
					allocateViews(questionList);
				}
			}
		} else {
			if (fromResult||fromClassExercise) {
				if (!isErrorList) {
					questionList = DataQueryHolder.correctQuestions;
				} else {
					questionList = DataQueryHolder.wrongQuestions;
				}
				
				allocateViews(questionList);
			} else {
				requestPaper();
			}
		}
		
		// Positions the pager on the page handed in through "curNumber", which defaults to 0.
		viewPager.setCurrentItem(current);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// 答题模式下滑动页面时保存答案和用时
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Answer mode only: the pager calls this repeatedly during a swipe, and each call with a
		// position above 0 rewrites both answer files and adds elapsed time; at position 0 nothing
		// is saved.
		if (!fromResult && !fromHome && !fromClassExercise && position > 0) {
			saveUserAnswers();
			saveFinishedPaper();
			current = position;
		}
	}

	@Override
	public void onPageSelected(int page) {
		// page is zero-based while updateIndexText expects the one-based page number, hence the
		// +1.
		current = page;
		updateIndexText(page + 1);
	}
	
	/**
	 * 收集全部试题的作答，并判断是否正确
	 * 答案JSON格式为A,B,C,D，由“,”隔开，无答案则为“ ”，即一个空格
	 */
	private List<UserAnswers> collectAnswers() {
		
		// Turns each question's option map into two answer forms: the letters run together, and
		// the same letters joined by commas. Example: {0:false, 1:true, 2:false, 3:true} gives
		// letters[1]+letters[3], and the comma form drops the leading comma through substring(1).
		// With nothing selected, a single space is written once the loop reaches the key equal to
		// the map size minus one.
		answerJsons.clear();
		
		List<UserAnswers> answerList = new ArrayList<UserAnswers>();
		// 将内存中map里面的标记转换为答案选项
		Map<String, Map<Integer, Boolean>> answerStates = DataQueryHolder.answerStates;
		for (String questionId : answerStates.keySet()) {
			UserAnswers userAnswer = new UserAnswers();
			UserAnswerJson answerJson = new UserAnswerJson();
			StringBuilder instance = new StringBuilder();
			StringBuilder instance2 = new StringBuilder();
			Map<Integer, Boolean> answerState = answerStates.get(questionId);
			
			for (Integer position : answerState.keySet()) {
				if (answerState.get(position)) {
					instance.append(OptionLetters.letters[position]);
					instance2.append(",").append(OptionLetters.letters[position]);
				} else if (instance.length() == 0 && position == answerState.keySet().size() - 1) {
					// 没有选中任何选项时记为空格
					instance.append(" ");
					instance2.append(", ");
				}
			}

				// 单个创建
				userAnswer.setAnswer(instance.toString());
				userAnswer.setQuestionId(questionId);
				userAnswer.setSelectCount(String.valueOf(answerState.size()));
				
				// 单个创建
				answerJson.setAnswer(instance2.substring(1));
				answerJson.setQuestionId(questionId);
				
				// Finds the first submit record for this question, stores the user answer on it,
				// and sets it correct when it equals the correct answer ignoring case; the same
				// answer and result are then copied onto every matching question in paperInfo.
				boolean flag = false;
				loop:
				for (Map<String, UserSubmitRecord> submitRecordMap : DataQueryHolder.submitRecordMaps) {
					for (String key : submitRecordMap.keySet()) {
						if (questionId.equals(key)) {
							// 判断是否用户答案与正确答案 是否相等
							submitRecordMap.get(key).setUserAnswer(instance.toString());
							flag = submitRecordMap.get(key).getAnswer().equalsIgnoreCase(instance.toString());
							submitRecordMap.get(key).setIsCorrect(flag);
							
							if (flag) {
								// 如果答对了本地试卷数据的该题正确与否应为true，并设置本次答案
								 
								for (int i=0;i<paperInfo.getTrueTotalCount();i++) {
									if (paperInfo.getQuestions(i) != null && key.equals(paperInfo.getQuestions(i).getQuestionId())) {
										paperInfo.getQuestions(i).setUserAnswer(instance.toString());
										paperInfo.getQuestions(i).setIsAnswerCorrect(true);
									} 
								} 
							}else {
								// 如果答错了本地试卷数据的该题正确与否应为false
								 
								for (int i=0;i<paperInfo.getTrueTotalCount();i++) {
									if (paperInfo.getQuestions(i) != null && key.equals(paperInfo.getQuestions(i).getQuestionId())) {
										paperInfo.getQuestions(i).setUserAnswer(instance.toString());
										paperInfo.getQuestions(i).setIsAnswerCorrect(false);
									} 
								} 
								
							}
							
							// Only the first record with this id is updated. Questions with no
							// record are still added to both lists below, but their correctness is
							// not set.
							break loop;
						}
					}
				}
				answerList.add(userAnswer);
				answerJsons.add(answerJson);
		}
		return answerList;
	}
	
	/**
	 *  保存试卷json到本地文件
	 * @param json
	 * @param paperId
	 */
	static void writeUserAllAnswers(String json, String paperId){
		// A null or empty json writes nothing, and write failures are logged and dropped.
		if (!TextUtils.isEmpty(json)) {
					
				PaperAnswerFile.writeTextFile(json, StoragePaths.getBasePath(), paperId+"_paperUserAllAnswerJson.xml");
		}
	}

	/**
	 * 保存用户答案到本地文件
	 */
	private void saveUserAnswers() {
		// Replaces the file that restoreUserAnswers reads with the current selections, tagged with
		// the paper and instance ids. collectAnswers also marks paperInfo, so this must run before
		// saveFinishedPaper for the saved paper to carry the latest answers.
		String paperId = paperInfo.getPaperId();
		
		String userAnswerCacheFile = StoragePaths.getBasePath()+paperId+"_paperUserAnswerJson.xml";
		File cacheFile = new File(userAnswerCacheFile);
		
		if (cacheFile.exists()) {
			cacheFile.delete();
		}
		// 转换为json字符串
		List<UserAnswers> answerList = collectAnswers();
		
		UserSaveAnswers saveAnswers = new UserSaveAnswers();
		saveAnswers.setPaperId(paperInfo.getPaperId());
		saveAnswers.setPaperInstanceId(paperInstanceId);
		saveAnswers.setAnswers(answerList);
		
		Gson gson = new Gson();
		String json = gson.toJson(saveAnswers);
		
		try {
			paperId = paperInfo.getPaperId();
			if (!TextUtils.isEmpty(json)) {
				PaperAnswerFile.writeTextFile(json, StoragePaths.getBasePath(), paperId+"_paperUserAnswerJson.xml");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the time since lastTime to the paper's cost time, stamps the finish date and writes the
	 * whole paper as json. Example: a stored cost of 60000 ms and a lastTime 10 s ago give 70000
	 * ms, and lastTime is reset so the next call adds only new time.
	 */
	private void saveFinishedPaper() {
		
		String finishDate = AppUtils.formatDateTime(new Date(System.currentTimeMillis()));
		long costTime = paperInfo.getCostTime();
		nowTime = System.currentTimeMillis();
		costTime = costTime + nowTime - lastTime;
		lastTime = nowTime;
		
		paperInfo.setFinishDate(finishDate);
		paperInfo.setCostTime(costTime);
		
		Gson gson = new Gson();
		
		String json = gson.toJson(paperInfo);
		
		writeUserAllAnswers(json, paperInfo.getPaperId());

	}
	
	@Override
	public final void onAnswerSelected(View v, Questions question, int position) {
		// Works on the adapter of the page now shown; the tapped option's new state is the
		// opposite of its current entry in that adapter's map.
		currentAdapter = adapters[viewPager.getCurrentItem()];
		Map<Integer, Boolean> answerState = currentAdapter.getAnswerStates();
		
		String questionId = question.getQuestionId();
		AnswerViewHolder holder = (AnswerViewHolder) v.getTag();
		// 改变状态
		holder.selected = !currentAdapter.getAnswerStates().get(position);
		
		// Judge and single-choice questions allow one option: selecting one clears all others in
		// the adapter and the map. Example: with option 1 selected, tapping option 2 sets 1 to
		// false and 2 to true, and tapping option 2 again leaves nothing selected.
		if (Questions.Judge.equals(question.getConcreteType())
				|| Questions.Single.equals(question.getConcreteType())) {
			if (holder.selected) {
				holder.unselectedIcon.setVisibility(View.GONE);
				holder.selectedIcon.setVisibility(View.VISIBLE);

				for (Integer key : adapters[viewPager.getCurrentItem()].getAnswerStates().keySet()) {
					if (key != position) {
						currentAdapter.setSelected(key, false);
						answerState.put(key, false);
					}
				}
				// 该题答案标记存储到Map
				answerState.put(position, true);
				DataQueryHolder.answerStates.put(questionId, answerState);

			} else {
				holder.selectedIcon.setVisibility(View.GONE);
				holder.unselectedIcon.setVisibility(View.VISIBLE);
				answerState.put(position, false);
				
				// 把空状态存储入map
				DataQueryHolder.answerStates.put(questionId, answerState);
			}
		} else if (Questions.Mult.equals(question.getConcreteType())
				|| Questions.Indefinite.equals(question.getConcreteType())) {
			// Multiple and indefinite choice questions toggle only the tapped option.
			if (holder.selected) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
				holder.unselectedIcon.setVisibility(View.GONE);
				answerState.put(position, true);
				DataQueryHolder.answerStates.put(questionId, answerState);
			} else {
				holder.selectedIcon.setVisibility(View.GONE);
				holder.unselectedIcon.setVisibility(View.VISIBLE);

				answerState.put(position, false);
				DataQueryHolder.answerStates.put(questionId, answerState);
			}

		} else {
			// An unknown question type changes no state and only shows a toast.
			Toast.makeText(this, "不知道这是啥题型", Toast.LENGTH_SHORT).show();
		}
		// Redraws the current page's list so the icons match the updated map.
		adapters[viewPager.getCurrentItem()].notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.f.b("ExerciseDetailActivity");
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.f.a("ExerciseDetailActivity");
	}
}
