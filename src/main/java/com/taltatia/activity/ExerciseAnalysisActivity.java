/*
 * Shows a read-only review of wrongly answered questions as swipeable pages, one ListView per
 * question, with a header for the question text and a footer for the user's answer, the correct
 * letters and the explanation. onCreate takes the shared DataQueryHolder.wrongQuestions list and
 * calls buildPages. onPageSelected updates the progress label and asks the server for the next
 * page of error questions when the second-to-last page is shown. On the last page, if
 * pendingReload is set, it converts errorQuestions through loadErrorQuestions and rebuilds every
 * page. Leaving by back or the left title button returns result code 100 with the current
 * pageIndex.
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

import com.taltatia.R;
import com.taltatia.adapter.ExerciseDetailViewPagerAdapter;
import com.taltatia.adapter.OptionAdapter;
import com.taltatia.bean.Answers;
import com.taltatia.bean.ErrorQuestionAnswerInfo;
import com.taltatia.bean.ErrorQuestionsInfo;
import com.taltatia.bean.Questions;
import com.taltatia.download.Base64Util;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ExerciseAnalysisActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener{
    /**
     * Read only in onCreate; when it is empty, the title bar shows the fixed default title
     * instead.
     */
    private String title;
    private ViewPager viewPager;
    private ExerciseDetailViewPagerAdapter pagerAdapter;
    private OptionAdapter[] listAdapters;
    private ListView[] listViews;
    private View[] headerViews;
    private View[] footerViews;
    private TextView[] typeViews;
    private RelativeLayout[] titleLayouts;
    private TextView[] progressViews;
    private TextView[] answerHintViews;
    private TextView[] explainHintViews;
    private TextView[] mainViews;
    private TextView[] commentViews;
    private LinearLayout[] answerLayouts;
    private TextView[] answerViews;
    private LinearLayout[] commentLayouts;
    private TextView[] footerTextViews;
    /**
     * Refers to DataQueryHolder.wrongQuestions itself, so clearing or refilling that list changes
     * what this field sees.
     */
    private List<Questions> questions;
    private LayoutInflater inflater;
    /**
     * Page count; it sizes the per-page arrays and drives the second-to-last and last page tests
     * in onPageSelected.
     */
    int questionCount;

    /**
     * Comes from the launching intent; when true, every OptionAdapter is switched into error mode.
     */
    private boolean fromMyError;

    private String categoryId, concreteType="";
    /**
     * Zero-based page to show first, from the intent extra curNumber (default 0).
     */
    int startIndex;

    /**
     * Server page number of error questions; it is incremented just before each fetch and handed
     * back to the caller on exit.
     */
    int pageIndex = 1;
    String elapsedTime="";
    /**
     * Read on the last page: a rebuild from errorQuestions happens only while this is set.
     */
    boolean pendingReload;
    /**
     * Stops a second fetch when the second-to-last page is shown again; it is reset only after a
     * rebuild.
     */
    boolean fetchRequested;
    /**
     * Receives the response to the error-question request sent from onPageSelected.
     */
    ResultCallback requestCallback = new ErrorQuestionResultListener(this);
    /**
     * Server records that loadErrorQuestions turns into Questions for a rebuild.
     */
    ArrayList<ErrorQuestionsInfo> errorQuestions = new ArrayList<>();

    /**
     * Rebuilds every page from DataQueryHolder.wrongQuestions. questionCount must already equal
     * wrongQuestions.size(), because the arrays are sized by it while the loop runs over the list.
     */
    @SuppressWarnings("unchecked")
    private void buildPages() {
        listAdapters = new OptionAdapter[questionCount];
        listViews = new ListView[questionCount];
        headerViews = new View[questionCount];
        footerViews = new View[questionCount];

        typeViews = new TextView[questionCount];
        titleLayouts = new RelativeLayout[questionCount];
        progressViews = new TextView[questionCount];
        answerHintViews = new TextView[questionCount];
        explainHintViews = new TextView[questionCount];
        mainViews = new TextView[questionCount];
        commentViews = new TextView[questionCount];
        answerLayouts = new LinearLayout[questionCount];
        commentLayouts = new LinearLayout[questionCount];
        answerViews = new TextView[questionCount];
        footerTextViews = new TextView[questionCount];

        List<Questions> q = DataQueryHolder.wrongQuestions;
        int size = DataQueryHolder.wrongQuestions.size();

        // The local inflater builds the page shells; the inflater field, created lazily below from
        // the system service, builds each list's header and footer.
        LayoutInflater inflater = getLayoutInflater();
        ArrayList<View> viewPages = new ArrayList<View>();

        for (int i = 0; i < size; i++) {
            View pageView = inflater.inflate(
                    R.layout.activity_exercise_detail_page, null);

            if(this.inflater==null) {
                this.inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            listViews[i] = (ListView)pageView.findViewById(R.id.listQuestionItem);
            headerViews[i] = this.inflater.inflate(R.layout.activity_exercise_detail_header, null);
            footerViews[i] = this.inflater.inflate(R.layout.activity_exercise_detail_footer, null);

            typeViews[i]=(TextView)headerViews[i].findViewById(R.id.textQuestionTypeName);
            titleLayouts[i]  = (RelativeLayout)headerViews[i].findViewById(R.id.layoutExerciseTitle);
            progressViews[i]  = (TextView)headerViews[i].findViewById(R.id.textQuestionProgress);
            answerHintViews[i]  = (TextView)headerViews[i].findViewById(R.id.textAnswerHint);
            explainHintViews[i]  = (TextView)headerViews[i].findViewById(R.id.textExplainHint);
            mainViews[i]  = (TextView)headerViews[i].findViewById(R.id.textQuestionMain);

            commentViews[i]  = (TextView)footerViews[i].findViewById(R.id.textComment);
            answerLayouts[i]  = (LinearLayout)footerViews[i].findViewById(R.id.layoutTestAnswerMsg);
            commentLayouts[i]  = (LinearLayout)footerViews[i].findViewById(R.id.layoutComment);
            answerViews[i]  = (TextView)footerViews[i].findViewById(R.id.textTestAnswerMsg);
            footerTextViews[i]  = (TextView)footerViews[i].findViewById(R.id.textExerciseExplain);

            answerHintViews[i].setVisibility(View.GONE);
            explainHintViews[i].setVisibility(View.GONE);

            typeViews[i].setText(q.get(i).getConcreteType());

            titleLayouts[i].setBackgroundColor(Color.parseColor("#ffe5c4"));  //已答题变背景色

            // Gives text such as (3/10) for i = 2 in a list of 10; onPageSelected rewrites the
            // label later using questionCount.
            progressViews[i].setText("("+(i+1)+"/"+q.size()+")");
            mainViews[i].setText(q.get(i).Main);
            {
				commentViews[i].setVisibility(View.VISIBLE);
				answerLayouts[i].setVisibility(View.VISIBLE);
				commentLayouts[i].setVisibility(View.VISIBLE);
				answerViews[i].setVisibility(View.VISIBLE);
				footerTextViews[i].setVisibility(View.VISIBLE);

                StringBuilder answerBuilder=new StringBuilder();

				// Walks every option. A non-empty Comment overwrites the footer text, so the last
				// option with a comment wins. Options flagged true (any case) or 1 have their code
				// appended, so correct options B and D give BD.
				for (Answers answer : q.get(i).getListAnswers()) {
					if (!TextUtils.isEmpty(answer.Comment)) {
						commentViews[i].setText(answer.Comment);
					}

					if ("true".equalsIgnoreCase(answer.getCorrectAnswer())||"1".equals(answer.getCorrectAnswer())) {
                        answerBuilder.append(answer.getCode());
					}
				}
                // The user's answer is wrapped in the wrong-answer color and the joined correct
                // codes in the correct-answer color; Html.fromHtml turns the font tags into styled
                // text.
                String colorA=getResources().getString(R.color.color_answer_wrong);
                String colorB=getResources().getString(R.color.color_answer_correct);
                String html="您的选择：<font color='"+colorA+"'>"+q.get(i).getUserAnswer()+"</font> &nbsp&nbsp&nbsp&nbsp&nbsp 正确答案：<font color='"+colorB+"'>"+answerBuilder.toString()+" </font>";
                answerViews[i].setText(Html.fromHtml(html));
			}

            listAdapters[i]=new OptionAdapter(this, q.get(i), true);
            listAdapters[i].setQuestion(q.get(i));
            if(fromMyError) listAdapters[i].setErrorMode();

            // Header and footer are added as non-selectable rows before setAdapter, the order
            // ListView requires on older platforms, so they scroll together with the options.
            listViews[i].addHeaderView(headerViews[i], null, false);
            listViews[i].addFooterView(footerViews[i], null, false);
            listViews[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listViews[i].setAdapter(listAdapters[i]);

            viewPages.add(pageView);
        }

        // Replaces the pager adapter outright, so a rebuild discards every earlier page.
        pagerAdapter = new ExerciseDetailViewPagerAdapter(viewPages);
        viewPager.setAdapter(pagerAdapter);
        // Called directly so that the progress label and the fetch check run for the start page
        // even when the pager's current item does not change and no callback fires.
        onPageSelected(startIndex);
    }

    /**
     * Converts each ErrorQuestionsInfo into a Questions object and puts it into the shared
     * wrongQuestions list, then resyncs questions and questionCount.
     */
    private void loadErrorQuestions() {
        // Because the list is cleared, the rebuilt pager shows only the newly fetched batch and
        // none of the earlier pages.
        DataQueryHolder.wrongQuestions.clear();

        for(ErrorQuestionsInfo item:errorQuestions) {
            Questions q=new Questions();
            q.setConcreteType(item.getConcreteType());
            // Every entry here was answered wrongly, so correctness is fixed to false.
            q.setIsAnswerCorrect(false);

            String main="";
            try {
                // The question text arrives Base64-encoded and is decoded as UTF-8; if decoding
                // fails, main stays empty and the question is still added.
                main=new String(Base64Util.decode(item.getMain().getBytes()), "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            q.setMain(main);
            q.setQuestionId(item.getQuestionId());
            q.setUserAnswer(item.getSelectionAnswer());

            List<Answers> listAnswers=new ArrayList<Answers>();

            List<ErrorQuestionAnswerInfo> listQA=item.getListQuestionAnswer();
            for(int i=0;i<listQA.size();i++) {
                Answers answer=new Answers();
                ErrorQuestionAnswerInfo answerInfo=listQA.get(i);
                answer.setAnswerId(answerInfo.getAnswerId());
                answer.setCode(answerInfo.getSelection());
                answer.setContent(answerInfo.getMain());

                // An option counts as correct only when isCorrect is exactly 1. It becomes the
                // string true that buildPages checks, and only correct options carry the decoded
                // analysis as their comment, which buildPages shows in the footer.
                if("1".equals(answerInfo.getIsCorrect())){
                    answer.setCorrectAnswer("true");

                    String analysis="";
                    try {
                        analysis=new String(Base64Util.decode(item.getAnalysis().getBytes()), "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    answer.setComment(analysis);
                } else {
                    answer.setCorrectAnswer("false");
                }

                listAnswers.add(answer);
            }

            q.setListAnswers(listAnswers);

            DataQueryHolder.wrongQuestions.add(q);
        }

        // Keeps the count in step with the refilled list, so onPageSelected's last-page tests use
        // the new size.
        questions = DataQueryHolder.wrongQuestions;
        questionCount=questions.size();
    }

    /**
     * Result code 100 carries pageIndex back so the caller can continue from the last server page
     * fetched.
     */
    private void finishWithResult() {
        this.setResult(100, new Intent().putExtra("pageIndex", pageIndex));
        this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of back is handled, so holding the key does not finish the
        // screen repeatedly; returning true stops the default back handling from also running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                finishWithResult();

                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Only the left title button is handled, and it leaves the same way back does.
        switch (view.getId()) {
            case R.id.left_button:
                finishWithResult();
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_wrong_detail);

        // When extras are absent, they fall back to start page 0, error mode off and server page
        // 1.
        Intent intent=this.getIntent();
        if(intent!=null){
            startIndex=intent.getIntExtra("curNumber", 0);
            fromMyError=intent.getBooleanExtra("fromMyError", false);

            categoryId= intent.getStringExtra("CategoryId");
            concreteType= intent.getStringExtra("ConcreteType");
            pageIndex=intent.getIntExtra("pageIndex", 1);
        }

        titleBarNextAndBack();
        titleBar.showLeft();
        titleBar.setRightVisible(false);

        if(TextUtils.isEmpty(title)){
            titleBar.setTitle("习题解析");
        }else{
            titleBar.setTitle(title);
        }
        titleBar.updateViews();

        // The pager must be looked up before buildPages, which sets its adapter.
        viewPager=(ViewPager)this.findViewById(R.id.viewPagerExerciseDetail);
        viewPager.setOnPageChangeListener(this);

        // Pages are first built from whatever wrongQuestions holds when the screen opens.
        questions =DataQueryHolder.wrongQuestions;
        questionCount= questions.size();
        buildPages();
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // page is zero-based: for page 2 with questionCount 10, the label becomes (3/10).
        int number=page+1;
        progressViews[number-1].setText("("+(number)+"/"+questionCount+")");

        // Second-to-last page: with 10 questions this is page 8. A fetch is sent at most once
        // until a rebuild resets fetchRequested. pageIndex is raised first so the request asks for
        // the next server page, 10 items at a time.
        if(page+1==questionCount-1) {
            if(fetchRequested) return;
            fetchRequested=true;
            pageIndex++;
            new ApiClient(this);
            RequestParams params=new RequestParams(1);
            params.put("userId", SettingsPrefs.getString("USER_ID"));
            params.put("categoryId", categoryId);
            params.put("type", concreteType);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("time", elapsedTime);
            ApiClient.getErrorQuestions(params, requestCallback);
        }else if(page+1==questionCount) {
            // The rebuild only happens while pendingReload is set, and the flag is cleared
            // first so revisiting the last page does not rebuild again.
            if(pendingReload) {
                pendingReload=false;
                fetchRequested=false;
                loadErrorQuestions();
                buildPages();
                // After the rebuild, the pager moves to position startIndex + 1 of the new batch;
                // with startIndex 0, that is the second new question.
                viewPager.setCurrentItem(startIndex+1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.f.b("ExerciseAnalysisActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.f.a("ExerciseAnalysisActivity");
    }
}
