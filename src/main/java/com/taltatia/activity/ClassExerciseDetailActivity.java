/*
 * Shows a course's in-class exercise questions as swipeable pages, each a ListView with a header
 * (type, index, main text), a hidden footer and an OptionAdapter for the options. Questions come
 * from DataQueryHolder when the page returns from the answer card; otherwise a course request is
 * sent and its answer goes to callback. Selections live in DataQueryHolder.answerStates as
 * questionId → (option index → selected). onAnswerSelected edits that map, and collectAnswers
 * turns it into letter strings and marks correctness against DataQueryHolder.submitRecordMaps. The
 * saves run on page scroll, on back, on the left button and before the answer card opens, and
 * write files named from courseBoxId and courseId.
 */
package com.taltatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.R;
import com.taltatia.adapter.AnswerSelectListener;
import com.taltatia.adapter.AnswerViewHolder;
import com.taltatia.adapter.ExerciseDetailViewPagerAdapter;
import com.taltatia.adapter.OptionAdapter;
import com.taltatia.bean.Answers;
import com.taltatia.bean.ClassExerciseAnswers;
import com.taltatia.bean.ClassExerciseQuestionInfo;
import com.taltatia.bean.PaperCorrectAnswers;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.UserAnswerJson;
import com.taltatia.bean.UserAnswers;
import com.taltatia.bean.UserSaveAnswers;
import com.taltatia.bean.UserSubmitRecord;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PaperAnswerFile;
import com.taltatia.download.PageUtil;
import com.taltatia.listener.CourseRequests;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.OptionLetters;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.ui.widget.MessageToast;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课堂测试详情页
 */
public class ClassExerciseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AnswerSelectListener {
    ViewPager viewPager; // 答案页面集合
    WaitingDialog waitingDialog; // 加载对话框
    ResultCallback callback = new ClassExerciseDetailResultListener(this); // 数据请求回调
    /**
     * The per-page arrays are indexed by question position. onCreate allocates them only in the
     * answer-card branch, and initQuestionPages writes index i of each, so every array must be at
     * least the question count long before it runs.
     */
    View[] headerViews; // 题目顶部View
    View[] footerViews; // 题目底部View
    ListView[] listViews; // 题目列表页
    OptionAdapter[] adapters; // 选项列表适配器
    TextView[] typeViews; // 题目类型
    TextView[] hintViews; // 题目提示
    TextView[] analysisViews; // 题目解析
    TextView[] mainTextViews; // 题目主体内容
    TextView[] footerTitleViews; // 底部标题
    TextView[] footerTextViews; // 底部文字
    TextView[] indexViews; // 题号
    LinearLayout[] footerLayouts; // 底部笔记布局
    LinearLayout[] footerBodyLayouts; // 底部内容布局
    TextView[] footerExtraViews; // 底部的额外内容
    /**
     * Joined as courseBoxId + "_" + courseId, these form the paper id used in every saved file
     * name and in readPaperAnswers.
     */
    String courseBoxId; String courseId;
    private boolean isFromAnswerCard; // 是否从答题卡返回
    /**
     * Zero-based ViewPager position; it goes to the answer card as curNumber so the same page can
     * be restored.
     */
    private int currentPage; // 当前是第几页
    /**
     * exerciseQuestions holds the request's raw form, and questions holds the display form built
     * by buildQuestions. initQuestionPages may replace questions with the list read from file.
     */
    List<ClassExerciseQuestionInfo> exerciseQuestions = new ArrayList<ClassExerciseQuestionInfo>(); // 课堂测试的题目集合
    List<Questions> questions = new ArrayList<Questions>(); // 题目集合
    private ExerciseDetailViewPagerAdapter pagerAdapter; // 题目显示适配器
	private PaperJsonInfo paperInfo;// 文件中解析出来的试卷
    private OptionAdapter currentAdapter; // 当前页的选项适配器
    /**
     * collectAnswers clears and refills this on each call with comma-joined letters per question.
     */
    private List<UserAnswerJson> userAnswerJsons = new ArrayList<UserAnswerJson>(); // 存储用户答案的集合
    private LayoutInflater layoutInflater; // 布局填充器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_examination_detail);
        Intent intent = getIntent();
        if (intent != null) {
            courseBoxId = intent.getStringExtra("CourseBoxId");
            courseId = intent.getStringExtra("CourseId");
            isFromAnswerCard = intent.getBooleanExtra("fromAnswerCard", false);
            // Defaults to page 0 when the extra is absent.
            currentPage = intent.getIntExtra("curNumber", 0);
            Log.w("strCourseId", courseId+"888888");
        }
        titleBarNextAndBack();
        titleBar.showLeft();
        titleBar.setTitle("随堂习题");
        titleBar.setRightVisible(true);
        titleBar.setDefaultRightIcon();
        titleBar.updateViews();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
        // The file may hold no paper, so paperInfo can be null; initQuestionPages uses it only
        // when its question count matches.
        paperInfo =  PaperAnswerFile.readPaperAnswers(courseBoxId+"_"+courseId);
        // Returning from the answer card reuses the questions already held in DataQueryHolder
        // instead of requesting them again.
        if (isFromAnswerCard) {
            exerciseQuestions = DataQueryHolder.exerciseQuestions;
            questions = DataQueryHolder.classExerciseQuestions;
            adapters = new OptionAdapter[exerciseQuestions.size()];
            listViews = new ListView[exerciseQuestions.size()];
            headerViews = new View[exerciseQuestions.size()];
            footerViews = new View[exerciseQuestions.size()];
            typeViews = new TextView[exerciseQuestions.size()];
            indexViews = new TextView[exerciseQuestions.size()];
            hintViews = new TextView[exerciseQuestions.size()];
            analysisViews = new TextView[exerciseQuestions.size()];
            mainTextViews = new TextView[exerciseQuestions.size()];
            footerTitleViews = new TextView[exerciseQuestions.size()];
            footerLayouts = new LinearLayout[exerciseQuestions.size()];
            footerBodyLayouts = new LinearLayout[exerciseQuestions.size()];
            footerTextViews = new TextView[exerciseQuestions.size()];
            footerExtraViews = new TextView[exerciseQuestions.size()];
            initQuestionPages();
            // Called directly so currentPage and the index text are set for the restored page
            // without relying on a page-change event.
            onPageSelected(currentPage);
        } else {
            // With no cached questions, the dialog stays up while the request for this user,
            // course box and course runs; the result arrives in callback.
            if (waitingDialog == null) {
                waitingDialog = new WaitingDialog(this);
            }
            waitingDialog.show();
            new CourseRequests(this);
            RequestParams params = new RequestParams(12);
            params.put("userId",SettingsPrefs.getString("USER_ID"));
            params.put("courseBoxId", courseBoxId);
            params.put("courseId", courseId);
            CourseRequests.getCourseTestList(params, callback);   // 请求随堂习题数据
        }
        // Applies the curNumber page. In the request branch this runs before the pager has any
        // pages.
        viewPager.setCurrentItem(currentPage);
        com.b.a.f.a(this, "ClassExercise");
    }

    /**
	 * 更新页码
     */
    final void updatePageIndex(int index) {
        // index is 1-based; for example, index 3 with 10 questions writes "(3/10)" into
        // indexViews[2]. The pages must already exist.
        indexViews[index - 1].setText("(" + index + "/" + questions.size() + ")");
    }

    /**
     * 初始化每道题的选项状态，再用本地保存的用户答案覆盖
     */
    static void loadUserAnswerStates(ClassExerciseDetailActivity activity, String paperId) {
        // Every exercise question first gets a map with each option index set to false. If the
        // saved answer file exists, each question it lists then gets a restored map in place of
        // that default, and questions it omits keep all false.
        DataQueryHolder.answerStates.clear();
        for (ClassExerciseQuestionInfo exerciseInfo : activity.exerciseQuestions) {
            String questionId = exerciseInfo.getQuestionId();
            List<ClassExerciseAnswers> exerciseAnswers = exerciseInfo.getQuestionAnswerList();
            Map<Integer, Boolean> selMap = new HashMap<Integer, Boolean>();
            for (int i = 0; i < exerciseAnswers.size(); i++) {
                selMap.put(i, false);
            }
            DataQueryHolder.answerStates.put(questionId, selMap);
        }
        // This is the same file name that saveUserAnswers writes.
        String pathStr = StoragePaths.getBasePath() + paperId + "_paperUserAnswerJson.xml";
        try {
            File file = new File(pathStr);
            if (file.exists()) {
                // A saved question that is not in exerciseQuestions is still added to
                // answerStates.
                List<UserAnswers> savedAnswers = GsonUtil.fromJson(PaperAnswerFile.readTextFile(pathStr), UserSaveAnswers.class).Answers;
                int size = savedAnswers.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        UserAnswers userAnswer = savedAnswers.get(i);
                        char[] answerChars = userAnswer.getAnswer().toCharArray();
                        String questionId = userAnswer.getQuestionId();
                        String selectCount = userAnswer.getSelectCount();
                        Map<Integer, Boolean> selMap = new HashMap<Integer, Boolean>();
                        // Option i is marked true when its letter OptionLetters.letters[i] occurs
                        // anywhere in the saved answer, and false otherwise. A saved single space
                        // therefore restores all false. An empty saved answer adds no entries at
                        // all.
                        for (int option = 0; option < PageUtil.toInt(selectCount); option++) {
                            for (int k = 0; k < answerChars.length; k++) {
                                if (String.valueOf(answerChars[k]).equals(OptionLetters.letters[option])) {
                                    selMap.put(option, true);
                                    break;
                                }
                                if (k == answerChars.length - 1) {
                                    selMap.put(option, false);
                                }
                            }
                        }
                        DataQueryHolder.answerStates.put(questionId, selMap);
                    }
                }
                // If reading or parsing throws, the trace is printed and entries restored before
                // the failure stay.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地保存的正确答案
     */
    static void loadCorrectAnswers(String paperId) {
        // Clears submitRecordMaps, then adds one single-entry map per saved correct answer, in
        // file order. The records carry no user answer until collectAnswers fills UserAnswer and
        // IsCorrect. With no file, the list stays empty and collectAnswers marks nothing.
        int i = 0;
        DataQueryHolder.submitRecordMaps.clear();
        String pathStr = StoragePaths.getBasePath() + paperId + "_paperAnswerJson.xml";
        try {
            File file = new File(pathStr);
            if (file.exists()) {
                List<UserAnswers> correctAnswers = GsonUtil.fromJson(PaperAnswerFile.readTextFile(pathStr), PaperCorrectAnswers.class).Answers;
                int size = correctAnswers.size();
                if (size > 0) {
                    for (; i < size; i++) {
                        UserSubmitRecord record = new UserSubmitRecord();
                        record.Answer = correctAnswers.get(i).Answer;
                        record.QuestionId = correctAnswers.get(i).QuestionId;
                        record.ConcreteType = correctAnswers.get(i).ConcreteType;
                        String questionId = record.getQuestionId();
                        Map<String, UserSubmitRecord> recordMap = new HashMap<String, UserSubmitRecord>();
                        recordMap.put(questionId, record);
                        DataQueryHolder.submitRecordMaps.add(recordMap);
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存正确答案
     */
    static void saveCorrectAnswers(String answerJson, String paperId) {
        // A null or empty JSON string is skipped. The file name matches the one loadCorrectAnswers
        // reads.
        if (!TextUtils.isEmpty(answerJson)) {
            PaperAnswerFile.writeTextFile(answerJson, StoragePaths.getBasePath(), paperId + "_paperAnswerJson.xml");
        }
    }

    /**
	 * 生成题目列表视图
     */
    final void initQuestionPages() {
		int questionSize;
		// The saved paper is used, with its stored user answers and correctness, only when it
		// exists and has the same number of questions. For example, 10 saved against 12 loaded
		// keeps the loaded 12.
		if (paperInfo==null || paperInfo.getAllQuestions().size() != questions.size()) {
			questionSize = questions.size();
		} else {
			questions = paperInfo.getAllQuestions();
			questionSize = questions.size();
		}
		LayoutInflater inflater = getLayoutInflater();

		ArrayList<View> viewList = new ArrayList<View>();
		for (int i = 0; i < questionSize; i++) {
			// Each page inflates its own pager layout. Headers and footers come from a separate
			// system inflater that is fetched once.
			View view = inflater.inflate(R.layout.exercise_detail_question_pager, null);
			if (layoutInflater==null) {
				layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			/********************************* 列表初始化 *********************************/
			listViews[i] = (ListView) view.findViewById(R.id.exercise_list);
			headerViews[i] = layoutInflater.inflate(R.layout.question_list_header, null);
			footerViews[i] = layoutInflater.inflate(R.layout.question_list_footer, null);
			typeViews[i] = (TextView) headerViews[i].findViewById(R.id.type);
			indexViews[i] = (TextView) headerViews[i].findViewById(R.id.index);
			hintViews[i] = (TextView) headerViews[i].findViewById(R.id.hint);
			analysisViews[i] = (TextView) headerViews[i].findViewById(R.id.analysis);
			mainTextViews[i] = (TextView) headerViews[i].findViewById(R.id.concrete_text);
			footerTitleViews[i] = (TextView) footerViews[i].findViewById(R.id.footerTitle);
			footerLayouts[i] = (LinearLayout) footerViews[i].findViewById(R.id.note_body); // 笔记布局
			footerBodyLayouts[i] = (LinearLayout) footerViews[i].findViewById(R.id.footer_body);
			footerTextViews[i] = (TextView) footerViews[i].findViewById(R.id.footerText);
			footerExtraViews[i] = (TextView) footerViews[i].findViewById(R.id.footerExtra); // 底部的额外内容
			// 题目解析等默认隐藏
			hintViews[i].setVisibility(View.GONE);  
			analysisViews[i].setVisibility(View.GONE);
			// The header shows the question's type, its 1-based position over the total, and its
			// main text.
			typeViews[i].setText(questions.get(i).getConcreteType());
			indexViews[i].setText("(" + (i + 1) + "/" + questions.size() + ")");
			mainTextViews[i].setText(questions.get(i).Main);
			footerTitleViews[i].setVisibility(View.GONE);
			footerLayouts[i].setVisibility(View.GONE);
			footerBodyLayouts[i].setVisibility(View.GONE);
			footerTextViews[i].setVisibility(View.GONE);
			footerExtraViews[i].setVisibility(View.GONE);
			// 添加选项数据
			adapters[i] = new OptionAdapter(this, questions.get(i), false);
			adapters[i].setQuestion(questions.get(i));
			// Header and footer are added as non-selectable before setAdapter, which older
			// platform versions require.
			listViews[i].addHeaderView(headerViews[i], null, false);
			listViews[i].addFooterView(footerViews[i], null, false);
			listViews[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			adapters[i].setListener(this);
			listViews[i].setAdapter(adapters[i]);
			viewList.add(view);
		}
		// viewList keeps question order, so pager position i shows questions.get(i) and matches
		// adapters[i].
		pagerAdapter = new ExerciseDetailViewPagerAdapter(viewList);
		viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 根据题目生成正确答案的json
     */
    static String buildCorrectAnswersJson(ClassExerciseDetailActivity activity, List list) {
        // For each question, this joins the codes of options whose CorrectAnswer is "true", in
        // option order. For example, codes A–D with B and D correct give "BD". The result is
        // wrapped with the paper id and serialized, and it is the text that saveCorrectAnswers
        // writes.
        PaperCorrectAnswers paper = new PaperCorrectAnswers();
        paper.setPaperId(activity.courseBoxId + "_" + activity.courseId);
        List<UserAnswers> answerList = new ArrayList<UserAnswers>();
        for (int i = 0; i < list.size(); i++) {
            UserAnswers correctAnswer = new UserAnswers();
            // The raw list is cast element by element, so every element must be a Questions.
            correctAnswer.setConcreteType(((Questions) list.get(i)).getConcreteType());
            correctAnswer.setQuestionId(((Questions) list.get(i)).getQuestionId());
            StringBuilder answerBuilder = new StringBuilder();
            for (Answers answer : ((Questions) list.get(i)).getListAnswers()) {
                if ("true".equals(answer.getCorrectAnswer())) {
                    answerBuilder.append(answer.getCode());
                }
            }
            correctAnswer.setAnswer(answerBuilder.toString());
            answerList.add(correctAnswer);
        }
        paper.setAnswers(answerList);
        return new Gson().toJson(paper);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This fires on each scroll frame, so during a swipe the answers are saved and the files
        // rewritten many times. It does nothing while the leftmost visible page is the first.
        if (position > 0) {
            saveUserAnswers();
            saveAllAnswers();
            currentPage = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // The pager position is 0-based, but updatePageIndex expects a 1-based index.
        updatePageIndex(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAnswerSelected(View view, Questions question, int position) {
	    // The tap is assumed to come from the visible page. The adapter's own state map is edited
	    // and then stored in DataQueryHolder under questionId, so both hold the same map object.
	    currentAdapter = adapters[viewPager.getCurrentItem()]; // 获取当前页的选项适配器
	    Map<Integer, Boolean> answerStates = currentAdapter.getAnswerStates(); // <选项序号, 是否选中>
        String questionId = question.getQuestionId();
        AnswerViewHolder holder = (AnswerViewHolder) view.getTag();
	    // The assignment stores the toggled state in holder.selected, and the branch then tests
	    // that new value. get(position) must have an entry, or unboxing throws.
	    if (holder.selected = !currentAdapter.getAnswerStates().get(position)) { // 选中
		    // Judge and single-choice questions keep one selection: every other index is cleared
		    // in both the adapter and the map, which replaces values without changing the key set
		    // during iteration.
		    if (Questions.Judge.equals(question.getConcreteType()) || Questions.Single.equals(question.getConcreteType())) {
			    holder.unselectedIcon.setVisibility(View.GONE);
			    holder.selectedIcon.setVisibility(View.VISIBLE);
			    Map<Integer, Boolean> adapterSelectionMap = adapters[viewPager.getCurrentItem()]
					    .getAnswerStates();

			    // 单选题和判断题是只能选一个答案，并取消其他答案的选择
			    for (Integer idx : adapterSelectionMap.keySet()) {
				    if (idx != position) {
					    currentAdapter.setSelected(idx, false);
					    answerStates.put(idx, false);
				    }
			    }

			    answerStates.put(position, true);
                DataQueryHolder.answerStates.put(questionId, answerStates);
		    } else if (Questions.Mult.equals(question.getConcreteType()) || Questions.Indefinite.equals(question.getConcreteType())) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
			    holder.unselectedIcon.setVisibility(View.GONE);
                answerStates.put(position, true);
                DataQueryHolder.answerStates.put(questionId, answerStates);
		    } else {
			    // For an unknown type, no state map is changed.
			    Toast.makeText(this, "不知道这是啥题型", Toast.LENGTH_SHORT).show();
		    }
        } else { // 取消选中
		    // Deselecting works the same for both type groups: the option's icon and state flip
		    // back to unselected.
		    if (Questions.Judge.equals(question.getConcreteType()) || Questions.Single.equals(question.getConcreteType())) {
			    holder.selectedIcon.setVisibility(View.GONE);
			    holder.unselectedIcon.setVisibility(View.VISIBLE);
			    answerStates.put(position, false);
			    DataQueryHolder.answerStates.put(questionId, answerStates);
		    } else if (Questions.Mult.equals(question.getConcreteType()) || Questions.Indefinite.equals(question.getConcreteType())) {
			    holder.selectedIcon.setVisibility(View.GONE);
			    holder.unselectedIcon.setVisibility(View.VISIBLE);
			    answerStates.put(position, false);
			    DataQueryHolder.answerStates.put(questionId, answerStates);
		    } else {
			    Toast.makeText(this, "不知道这是啥题型", Toast.LENGTH_SHORT).show();
		    }
        }
        // Redraws the page so each option row reflects the updated state map.
        adapters[viewPager.getCurrentItem()].notifyDataSetChanged();
    }

    /**
     * 构建问题集合
     */
    public final List<Questions> buildQuestions() {
        // Converts each exercise question into a Questions with isClassExercise set. An option's
        // isCorrect of "1" becomes CorrectAnswer "true", and only correct options carry the
        // question's analysis as their comment. The selection becomes the option code that
        // buildCorrectAnswersJson joins. sortListQuestions decides the final order.
        List<Questions> list = new ArrayList<Questions>();

	    for (ClassExerciseQuestionInfo exerciseInfo : exerciseQuestions) {
		    Questions question = new Questions();
		    question.setConcreteType(exerciseInfo.getConcreteType());
		    question.setMain(exerciseInfo.getMain());
		    question.setQuestionId(exerciseInfo.getQuestionId());
		    question.setIsClassExercise(true);
		    List<ClassExerciseAnswers> exerciseAnswers = exerciseInfo.getQuestionAnswerList();
		    List<Answers> answersList = new ArrayList<Answers>();
		    for (ClassExerciseAnswers exerciseAnswer : exerciseAnswers) {
			    Answers answer = new Answers();
			    answer.setAnswerId(exerciseAnswer.getAnswerId());
			    answer.setContent(exerciseAnswer.getMain());
			    answer.setCode(exerciseAnswer.getSelection());
			    if ("1".equals(exerciseAnswer.getIsCorrect())) {
				    answer.setCorrectAnswer("true");
				    answer.setComment(exerciseInfo.getAnalysis()); // 将题目解析作为选项中的注释
			    } else {
				    answer.setCorrectAnswer("false");
			    }
			    answersList.add(answer);
		    }
		    question.setListAnswers(answersList);
		    list.add(question);
	    }
	    return new PaperJsonInfo().sortListQuestions(list);
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Only the first down event of a back press saves and exits, and it is consumed, so the
        // default back handling never runs. Repeats and every other key pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            saveAndExit();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path leaves with no enter animation and the slide-out-right exit.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    private void saveAndExit() {
        // Saving must precede the clears, because collectAnswers reads answerStates and
        // submitRecordMaps. Clearing first would write a file with no answers.
        saveUserAnswers();
        saveAllAnswers();
        DataQueryHolder.answerStates.clear();
        DataQueryHolder.submitRecordMaps.clear();
        finish();
    }

    /**
	 * 收集用户所选答案
     */
    private List<UserAnswers> collectAnswers() {
        // For each question in answerStates, this builds the selected options' letters in
        // key-iteration order. For example, {0:false, 1:true, 2:true} gives letters[1]+letters[2]
        // and a JSON form of letters[1],letters[2]. selectCount is the map size, which
        // loadUserAnswerStates uses as the option count.
        userAnswerJsons.clear();
        List<UserAnswers> list = new ArrayList<UserAnswers>();
        Map<String, Map<Integer, Boolean>> answerStates = DataQueryHolder.answerStates; // <questionId, <index, true>>
        for (String questionId : answerStates.keySet()) {
            UserAnswers userAnswer = new UserAnswers();
            UserAnswerJson userAnswerJson = new UserAnswerJson();
            StringBuilder answerBuilder = new StringBuilder();
            StringBuilder answerBuilder2 = new StringBuilder();
            Map<Integer, Boolean> selMap = answerStates.get(questionId); // <index, true>
            for (Integer index : selMap.keySet()) {
                if (selMap.get(index)) {
                    answerBuilder.append(OptionLetters.letters[index]);
                    answerBuilder2.append(",").append(OptionLetters.letters[index]); // 拼接格式如: A,B,C
                } else {
                    // 一个选项都没选时以空格填充
                    if (answerBuilder.length() == 0 && index == selMap.keySet().size() - 1) {
                        answerBuilder.append(" ");
                        answerBuilder2.append(", ");
                    }
                }
            }
            userAnswer.setAnswer(answerBuilder.toString());
            userAnswer.setQuestionId(questionId);
            userAnswer.setSelectCount(String.valueOf(selMap.size()));
            // substring(1) drops the leading comma. An empty option map leaves this builder empty,
            // and substring(1) then throws.
            userAnswerJson.setAnswer(answerBuilder2.substring(1));
            userAnswerJson.setQuestionId(questionId);
            // The labeled break stops at the first record whose key equals questionId. A question
            // with no record keeps its earlier correctness fields in questions.
            records:
            for (Map<String, UserSubmitRecord> map : DataQueryHolder.submitRecordMaps) {
                for (String key : map.keySet()) {
                    if (questionId.equals(key)) {
                        map.get(key).setUserAnswer(answerBuilder.toString());
                        // The comparison ignores case, so "bd" matches a stored "BD". Both
                        // branches store the user's letters on every matching question and differ
                        // only in the correctness flag.
                        boolean isIdentical = map.get(key).getAnswer().equalsIgnoreCase(answerBuilder.toString());
                        map.get(key).setIsCorrect(isIdentical);
                        if (isIdentical) { // 答案一致
                            for (int i = 0; i < questions.size(); i++) {
                                if (key.equals(questions.get(i).getQuestionId())) {
                                    questions.get(i).setUserAnswer(answerBuilder.toString());
                                    questions.get(i).setIsAnswerCorrect(true);
                                }
                            }
                        } else { // 答案不一致
                            for (int i = 0; i < questions.size(); i++) {
                                if (key.equals(questions.get(i).getQuestionId())) {
                                    questions.get(i).setUserAnswer(answerBuilder.toString());
                                    questions.get(i).setIsAnswerCorrect(false);
                                }
                            }
                        }
                        break records;
                    }
                }
            }
            list.add(userAnswer);
            userAnswerJsons.add(userAnswerJson);
        }
        return list;
    }

    /**
	 * 保存用户回答
     */
    private void saveUserAnswers() {
		// With no question loaded (the request failed or has not answered) the saved answers stay.
		if (questions.isEmpty()) {
			return;
		}
		String strPaperId = courseBoxId+"_"+courseId;
        String pathStr = StoragePaths.getBasePath() + strPaperId + "_paperUserAnswerJson.xml";
		// The old file is deleted before the new answers are built. If the method returns before
		// the write below, no saved answers remain on disk.
		File file = new File(pathStr);
		if (file.exists()) {
			file.delete();
		}
		List<UserAnswers> userAnswers = collectAnswers();
        UserSaveAnswers paper = new UserSaveAnswers();
        paper.setPaperId(strPaperId);
        Gson gson = new Gson();
        paper.setAnswers(userAnswers);
        String paperJson = gson.toJson(paper);
        String fileId;
        try {
            fileId = courseBoxId + "_" + courseId;
            if (TextUtils.isEmpty(paperJson)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // This file name is what loadUserAnswerStates reads back.
        PaperAnswerFile.writeTextFile(paperJson, StoragePaths.getBasePath(), fileId + "_paperUserAnswerJson.xml");
    }
    /**
     * 将所有题目存入json
     */
    private void saveAllAnswers(){
        // The question list, including user answers and correctness, is published to
        // DataQueryHolder and written to its own file. Write failures are ignored. With no
        // question loaded the saved file stays.
        if (questions.isEmpty()) {
            return;
        }
        PaperJsonInfo paperJsonInfo = new PaperJsonInfo();
        paperJsonInfo.setAllQuestions(questions);
        DataQueryHolder.paperJsonInfo = paperJsonInfo;
        Gson gson = new Gson();
        String paperJson = gson.toJson(paperJsonInfo);
        String strPaperId =courseBoxId+"_"+courseId;
        if (!TextUtils.isEmpty(paperJson)) {
            PaperAnswerFile.writeTextFile(paperJson, StoragePaths.getBasePath(), strPaperId + "_paperUserAllAnswerJson.xml");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                saveAndExit();
                break;
            case R.id.right_button: // 跳转答案卡
                // Publishing exerciseQuestions lets a later detail page opened with fromAnswerCard
                // rebuild from DataQueryHolder.
                DataQueryHolder.exerciseQuestions = exerciseQuestions;
                saveUserAnswers();
                saveAllAnswers();
                // An empty answerStates means no question has been loaded, so the answer card is
                // not opened.
                if (DataQueryHolder.answerStates.size() > 0) {
                    Intent intent = new Intent(this, ClassExerciseAnswerCardActivity.class);
                    intent.putExtra("CourseBoxId", courseBoxId);
                    intent.putExtra("CourseId", courseId);
                    // The current page goes along as curNumber, and this page finishes so the
                    // answer card replaces it.
                    intent.putExtra("curNumber", currentPage);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                } else { // 没有答案数据时提示重新加载
                    MessageToast.makeText(ClassExerciseDetailActivity.this, "数据未加载完全，请重新加载").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.f.a("ClassExerciseDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.f.b("ClassExerciseDetailActivity");
    }
}
