/*
 * Exercises the exam screens against the stub server for logged-in user u1001. Each test builds
 * the screens from the intents they start, using next. It drives them by tapping rendered option
 * and list rows, then reads results from the views or from the shared DataQueryHolder state that
 * setUp clears: answer states per question, submitted records and error questions. call queries
 * the paper list or the course test list directly to see what the server recorded after a submit.
 * The last two tests build a paper in DataQueryHolder by hand to check how the answer card grades
 * it.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.UserSubmitRecord;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.CourseRequests;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The exercise screens (papers, answer card, result, review, error bank, class exercise) through the screens against the stub server, and the grading rule. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    StubServer.startForApp(app);
    SettingsPrefs.putString("USER_ID", "u1001");
    SettingsPrefs.putBoolean("IS_LOGIN", true);
    // These DataQueryHolder collections are static, so without clearing, answers from one test
    // would carry into the next.
    DataQueryHolder.answerStates.clear();
    DataQueryHolder.submitRecordMaps.clear();
    DataQueryHolder.errorQuestions.clear();
  }

  /** The texts of one list row as the adapter draws it. */
  private static String row(ListAdapter adapter, int position, ViewGroup parent) {
    // A fresh row view is built with no convert view, so rows outside the visible area can be read
    // too.
    return texts(adapter.getView(position, null, parent));
  }

  private static String texts(View v) {
    if (v instanceof TextView) {
      // Each text ends with a bar, so a row with a title and a count reads as title|count|.
      return ((TextView) v).getText() + "|";
    }
    StringBuilder b = new StringBuilder();
    // Views that are neither text nor groups add nothing.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      b.append(texts(((ViewGroup) v).getChildAt(i)));
    }
    return b.toString();
  }

  private static int rows(Activity a, int id) {
    ListView list = a.findViewById(id);
    // A missing list or adapter counts as zero rows, so waits can poll before the screen has
    // loaded.
    return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
  }

  private static String text(Activity a, int id) {
    // Runs of whitespace, non-breaking spaces included, collapse to one space, so layout spacing
    // does not affect comparisons.
    return ((TextView) a.findViewById(id)).getText().toString().replaceAll("[\\s\u00a0]+", " ").trim();
  }

  private static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    // Fails when the started activity is not of the expected type; otherwise the screen is built
    // from that same intent.
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static String call(boolean course, String key, RequestParams params) throws Exception {
    // The reply goes into a one-element array that the wait's lambda can read. A failure is stored
    // as text starting with failed, so the wait ends on errors too.
    final String[] reply = new String[1];
    ResultCallback cb = new ResultCallback() {
      public void onSucceedResult(int code, String json) { reply[0] = json; }
      public void onFailedResult(int code, String msg) { reply[0] = "failed " + msg; }
    };
    params.put("userId", "u1001");
    // Only courseId gets a real value, c201; any other key gets 0.
    params.put(key, key.equals("courseId") ? "c201" : "0");
    // With course true, the course test list for box b101 is asked for; otherwise the first page
    // of ten papers with an empty time.
    if (course) {
      params.put("courseBoxId", "b101");
      CourseRequests.getCourseTestList(params, cb);
    } else {
      params.put("pageIndex", "1");
      params.put("pageSize", 10);
      params.put("time", "");
      ApiClient.getExercisePapers(params, cb);
    }
    Steps.waitFor(() -> reply[0] != null);
    return reply[0];
  }

  /** Taps option i of the page shown, as a finger on its row. */
  private static void tap(ExerciseDetailActivity a, int page, int... options) {
    // Clicks go to newly built row views from the page's adapter, in the order given.
    a.viewPager.setCurrentItem(page);
    for (int i : options) {
      a.adapters[page].getView(i, null, a.listViews[page]).performClick();
    }
  }

  @Test
  public void papersTabListsPapersByCategoryAndOpensOne() throws Exception {
    SlidingActivity main = Robolectric.buildActivity(SlidingActivity.class).setup().get();
    main.findViewById(R.id.leftmenu_item_exercisedetection).performClick();
    // More than three rows means the header and the papers have loaded.
    Steps.waitFor(() -> rows(main, R.id.list_exercise) > 3);
    ListView list = main.findViewById(R.id.list_exercise);
    // the header row comes first; newest paper first
    assertEquals("消防常识小测|题目数量: 2道|", row(list.getAdapter(), 1, list));
    assertEquals("安全生产法规测试|题目数量: 3道|", row(list.getAdapter(), 2, list));
    // Row 1 is the newest paper, p303, which opens as unanswered.
    list.performItemClick(null, 1, 1);
    Intent paper = shadowOf(main).getNextStartedActivity();
    assertEquals("p303", paper.getStringExtra("PaperId"));
    assertTrue(paper.getBooleanExtra("unAnswer", false));
  }

  @Test
  public void takePaperAnswerCardSubmitAndResult() throws Exception {
    Intent intent = new Intent(app, ExerciseDetailActivity.class).putExtra("PaperId", "p301")
        .putExtra("PaperName", "安全知识测试（一）").putExtra("paperInstanceId", "").putExtra("unAnswer", true);
    ExerciseDetailActivity paper = Robolectric.buildActivity(ExerciseDetailActivity.class, intent).setup().get();
    // submitRecordMaps fills once the paper's questions have loaded, so it marks the paper as
    // ready.
    Steps.waitFor(() -> !DataQueryHolder.submitRecordMaps.isEmpty());
    // The index reads (1/5) on the first of five questions.
    assertEquals("(1/5)", paper.indexViews[0].getText().toString());
    tap(paper, 0, 0); // judge q1: A, right
    tap(paper, 2, 0); // single q3: A, wrong (B)
    tap(paper, 3, 0, 3, 1); // multi q4: A, D, B -> "ABD", right
    // swiped back to page 2, then to the first page (each swipe settles): the card opens there
    paper.viewPager.setCurrentItem(2, false);
    paper.viewPager.setCurrentItem(0, false);
    // The card opens at the current page, 0, which is passed as curNumber.
    paper.findViewById(R.id.right_button).performClick();
    assertEquals(0, shadowOf(paper).peekNextStartedActivity().getIntExtra("curNumber", -1));

    ExerciseAnswerCardActivity card = next(paper, ExerciseAnswerCardActivity.class);
    android.widget.GridView judge = card.findViewById(R.id.gridAnswerCardJudge);
    TextView answered = (TextView) judge.getAdapter().getView(0, null, judge);
    TextView open = (TextView) judge.getAdapter().getView(1, null, judge);
    assertEquals("1", answered.getText().toString());
    // An answered cell and an open cell must differ in text color.
    assertTrue(answered.getCurrentTextColor() != open.getCurrentTextColor());
    card.findViewById(R.id.btnSubmit).performClick();
    Steps.waitFor(() -> card.isFinishing());
    // After the submit, the server's paper list reports p301 with IsAnswer 1. The [^}]* keeps both
    // keys inside the same JSON object.
    assertTrue(call(false, "categoryId", new RequestParams(2)).matches(".*\"PaperId\":\"p301\"[^}]*\"IsAnswer\":\"1\".*"));

    ExerciseResultActivity result = next(card, ExerciseResultActivity.class);
    // The result shows 40 points, with three wrong and two right; the counts are zero-padded to
    // two digits.
    assertEquals("共5题，总分100", text(result, R.id.score_explain));
    assertEquals("40", text(result, R.id.exercise_user_count));
    assertEquals("03", text(result, R.id.exercise_result_wrong_count));
    assertEquals("02", text(result, R.id.exercise_result_correct_count));
    ListView wrong = result.findViewById(R.id.exercise_result_list);
    // Row 0 is the header, so row 1 is the first wrong question.
    assertEquals("电气设备着火时可以直接用水扑救。|", row(wrong.getAdapter(), 1, wrong));
    wrong.getAdapter().getView(1, null, wrong).performClick();
    ExerciseDetailActivity review = next(result, ExerciseDetailActivity.class);
    // The first wrong question shows an empty choice and the right answer B.
    assertEquals("您的选择： 正确答案：B", review.answerViews[0].getText().toString().replaceAll("[\\s\u00a0]+", " "));
    // The correct tab switches the same list to the questions answered right.
    result.findViewById(R.id.exercise_result_correct_tab).performClick();
    assertEquals("进入施工现场必须佩戴安全帽。|", row(wrong.getAdapter(), 1, wrong));
  }

  @Test
  public void paperThatFailedToLoadKeepsTheCardClosedAndBackLeaves() throws Exception {
    // The server is started and stopped at once, so the paper request fails.
    StubServer.startForApp(app).stop();
    Intent intent = new Intent(app, ExerciseDetailActivity.class).putExtra("PaperId", "p301")
        .putExtra("PaperName", "安全知识测试（一）").putExtra("paperInstanceId", "").putExtra("unAnswer", true);
    ExerciseDetailActivity paper = Robolectric.buildActivity(ExerciseDetailActivity.class, intent).setup().get();
    // The wait ends when the loading dialog closes after the failure.
    Steps.waitFor(() -> !paper.waitingDialog.isShowing());
    paper.findViewById(R.id.right_button).performClick();
    // With no data, the answer card is refused with a toast and no screen starts.
    assertEquals("数据未加载完全，请重新加载", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(paper).getNextStartedActivity());
    paper.findViewById(R.id.left_button).performClick();
    // The back button still finishes the screen.
    assertTrue(paper.isFinishing());
  }

  @Test
  public void answeredPaperOpensInReview() throws Exception {
    Intent intent = new Intent(app, ExerciseDetailActivity.class).putExtra("PaperId", "p302")
        .putExtra("paperInstanceId", "pi0001").putExtra("fromHomeToAnalysis", true);
    ExerciseDetailActivity review = Robolectric.buildActivity(ExerciseDetailActivity.class, intent).setup().get();
    // Answer views fill as the pages are built; the wait needs page 1.
    Steps.waitFor(() -> review.answerViews != null && review.answerViews[1] != null);
    assertEquals("从业人员发现事故隐患，应当立即报告给？", review.mainViews[1].getText().toString());
    assertEquals("您的选择：B 正确答案：A", review.answerViews[1].getText().toString().replaceAll("[\\s\u00a0]+", " "));
    assertEquals("您的选择：AB 正确答案：ABC", review.answerViews[2].getText().toString().replaceAll("[\\s\u00a0]+", " "));
    // The second question's score view shows 30.
    assertEquals("30", review.scoreViews[1].getText().toString());
    // a paper the user never answered (no saved answers) opens the same way
    intent = new Intent(app, ExerciseDetailActivity.class).putExtra("PaperId", "p301")
        .putExtra("paperInstanceId", "").putExtra("fromHomeToAnalysis", true);
    ExerciseDetailActivity unanswered = Robolectric.buildActivity(ExerciseDetailActivity.class, intent).setup().get();
    // The unanswered paper opens on its first question, with no saved answers to show.
    Steps.waitFor(() -> unanswered.mainViews != null && unanswered.mainViews[0] != null);
    assertEquals("进入施工现场必须佩戴安全帽。", unanswered.mainViews[0].getText().toString());
    assertEquals("(1/5)", unanswered.indexViews[0].getText().toString());
  }

  @Test
  public void errorBankListsWrongAnswersAndOpensTheirAnalysis() throws Exception {
    SlidingActivity main = Robolectric.buildActivity(SlidingActivity.class).setup().get();
    main.findViewById(R.id.leftmenu_item_errorquestion).performClick();
    // More than two rows means the header and the wrong questions have loaded.
    Steps.waitFor(() -> rows(main, R.id.list_knapsack) > 2);
    ListView list = main.findViewById(R.id.list_knapsack);
    assertTrue(row(list.getAdapter(), 1, list).startsWith("从业人员发现事故隐患，应当立即报告给？|"));
    list.performItemClick(null, 1, 1);
    ExerciseAnalysisActivity analysis = next(main, ExerciseAnalysisActivity.class);
    // The analysis shows the wrong choice B against the right answer A.
    assertEquals("您的选择：B 正确答案：A", text(analysis, R.id.textTestAnswerMsg));
    assertFalse(text(analysis, R.id.textComment).isEmpty());
    // page 0 of the two is the second-to-last: coming back to it fetches the next batch only once
    android.support.v4.view.ViewPager pager = analysis.findViewById(R.id.viewPagerExerciseDetail);
    pager.setCurrentItem(1);
    pager.setCurrentItem(0);
    analysis.findViewById(R.id.left_button).performClick();
    // pageIndex 2 in the result shows the next batch was fetched once, even though page 0 was
    // reached twice.
    assertEquals(2, shadowOf(analysis).getResultIntent().getIntExtra("pageIndex", -1));
    // Settling lets that fetch's reply arrive before the next test.
    Steps.settle();
  }

  @Test
  public void classExerciseTakenSubmittedAndListed() throws Exception {
    Intent intent = new Intent(app, ClassExerciseDetailActivity.class).putExtra("CourseBoxId", "b101").putExtra("CourseId", "c201");
    ClassExerciseDetailActivity test = Robolectric.buildActivity(ClassExerciseDetailActivity.class, intent).setup().get();
    Steps.waitFor(() -> !DataQueryHolder.submitRecordMaps.isEmpty());
    // The first class exercise question has loaded into its page.
    assertEquals("安全生产的方针是安全第一、预防为主、综合治理。", test.mainTextViews[0].getText().toString());
    test.viewPager.setCurrentItem(0);
    test.adapters[0].getView(0, null, test.listViews[0]).performClick(); // A, right
    test.viewPager.setCurrentItem(1);
    test.adapters[1].getView(1, null, test.listViews[1]).performClick(); // B, wrong
    // right_button opens the class answer card.
    test.findViewById(R.id.right_button).performClick();

    ClassExerciseAnswerCardActivity card = next(test, ClassExerciseAnswerCardActivity.class);
    card.findViewById(R.id.submit_button).performClick();
    Steps.waitFor(() -> card.isFinishing());
    // After the submit, the course test list reports isanswer 1, in lower case as that list spells
    // it.
    assertTrue(call(true, "courseId", new RequestParams(12)).contains("\"isanswer\":\"1\""));
    ClassExerciseListActivity list = next(card, ClassExerciseListActivity.class);
    ListView rows = list.findViewById(R.id.question_result_list);
    View first = rows.getAdapter().getView(1, null, rows);
    View second = rows.getAdapter().getView(2, null, rows);
    // The first question shows the correct icon and the second the wrong icon, matching the A and
    // B taps.
    assertEquals(View.VISIBLE, first.findViewById(R.id.correct_icon).getVisibility());
    assertEquals(View.VISIBLE, second.findViewById(R.id.wrong_icon).getVisibility());
  }

  @Test
  public void classExerciseAnswersOutliveAVisitWithoutNetwork() throws Exception {
    Intent intent = new Intent(app, ClassExerciseDetailActivity.class).putExtra("CourseBoxId", "b101").putExtra("CourseId", "c201");
    ClassExerciseDetailActivity first = Robolectric.buildActivity(ClassExerciseDetailActivity.class, intent).setup().get();
    Steps.waitFor(() -> !DataQueryHolder.submitRecordMaps.isEmpty());
    // Option 0 of the first question is chosen.
    first.adapters[0].getView(0, null, first.listViews[0]).performClick();
    first.findViewById(R.id.left_button).performClick(); // the answer is saved on the way out
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    // With no active network, the second visit loads nothing.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    ClassExerciseDetailActivity offline = Robolectric.buildActivity(ClassExerciseDetailActivity.class, intent).setup().get();
    Steps.settle();
    offline.findViewById(R.id.left_button).performClick(); // back with no question loaded
    // With the network back, a third visit must still find a chosen option, so the offline visit
    // did not wipe the saved answer.
    shadowOf(connectivity).setActiveNetworkInfo(network);
    Robolectric.buildActivity(ClassExerciseDetailActivity.class, intent).setup();
    Steps.waitFor(() -> !DataQueryHolder.submitRecordMaps.isEmpty());
    assertTrue(DataQueryHolder.answerStates.values().stream().anyMatch(states -> states.containsValue(true)));
  }

  private static Questions question(String id, String type, int options) {
    Questions q = new Questions();
    q.setQuestionId(id);
    q.setConcreteType(type);
    q.setListAnswers(new ArrayList<com.taltatia.bean.Answers>());
    Map<Integer, Boolean> states = new HashMap<Integer, Boolean>();
    // Every option is registered as unchosen in answerStates under the question id, which the
    // grading reads.
    for (int i = 0; i < options; i++) {
      q.getListAnswers().add(new com.taltatia.bean.Answers());
      states.put(i, false);
    }
    DataQueryHolder.answerStates.put(id, states);
    return q;
  }

  /**
   * Each record goes into its own single-entry map appended to submitRecordMaps.
   */
  private static UserSubmitRecord record(String id, String type, String answer) {
    UserSubmitRecord r = new UserSubmitRecord();
    r.QuestionId = id;
    r.ConcreteType = type;
    r.Answer = answer;
    Map<String, UserSubmitRecord> m = new HashMap<String, UserSubmitRecord>();
    m.put(id, r);
    DataQueryHolder.submitRecordMaps.add(m);
    return r;
  }

  @Test
  public void gradingComparesLettersInOrderAndScoresByType() throws Exception {
    PaperJsonInfo paper = new PaperJsonInfo();
    paper.PaperId = "px";
    paper.JudgeScore = "5";
    paper.SingleScore = "10";
    paper.MultiScore = "20";
    paper.IndefiniteScore = "30";
    paper.JudgeCount = paper.SingleCount = paper.MultiCount = "1";
    paper.IndefiniteCount = "0";
    paper.TotalCount = "3";
    paper.setAllQuestions(Arrays.asList(question("j", Questions.Judge, 2), question("s", Questions.Single, 4),
        question("m", Questions.Mult, 4)));
    DataQueryHolder.paperJsonInfo = paper;
    DataQueryHolder.answerStates.get("m").put(2, true); // picked C, then A
    DataQueryHolder.answerStates.get("m").put(0, true);
    // Option 1 of the single-choice question is B.
    DataQueryHolder.answerStates.get("s").put(1, true);
    UserSubmitRecord judge = record("j", Questions.Judge, "A");
    UserSubmitRecord single = record("s", Questions.Single, "C");
    UserSubmitRecord multi = record("m", Questions.Mult, "AC");

    ExerciseAnswerCardActivity card = Robolectric.buildActivity(ExerciseAnswerCardActivity.class,
        new Intent(app, ExerciseAnswerCardActivity.class)).setup().get();
    card.findViewById(R.id.btnSubmit).performClick();

    assertEquals(" ", judge.getUserAnswer()); // nothing chosen
    assertFalse(judge.getIsCorrect());
    assertEquals("B", single.getUserAnswer());
    // B against the right answer C scores 0.
    assertEquals("0", single.getScore());
    // Picking C and then A still gives AC: the letters follow option order, not the order of
    // picking.
    assertEquals("AC", multi.getUserAnswer());
    assertTrue(multi.getIsCorrect());
    assertEquals("20", multi.getScore());
    // The total is 20: only the multi question is right, the judge question is unanswered and the
    // single wrong.
    assertEquals(20, paper.getUserTotalCount());
    // Slot 2, after the judge and single slots, holds the multi question, which is now marked
    // correct.
    assertTrue(paper.getQuestions(2).getIsAnswerCorrect());
    Steps.waitFor(() -> !card.waitingDialog.isShowing()); // the submit's reply lands in this test
  }

  @Test
  public void gradingSkipsMissingQuestionsAndScoresByTheQuestionsType() throws Exception {
    // declared: 2 judge, 1 single, 1 multi; served: 1 judge, no single, 1 multi
    PaperJsonInfo paper = new PaperJsonInfo();
    paper.JudgeScore = "5";
    paper.SingleScore = "10";
    paper.MultiScore = "20";
    paper.JudgeCount = "2";
    paper.SingleCount = paper.MultiCount = "1";
    paper.IndefiniteCount = "0";
    paper.TotalCount = "4";
    Questions multi = question("m", Questions.Mult, 4);
    // Only the multi question is marked correct, so it is the only one that scores.
    multi.setIsAnswerCorrect(true);
    paper.setAllQuestions(Arrays.asList(question("j", Questions.Judge, 2), multi));
    assertEquals(null, paper.getQuestions(1)); // the single's slot
    // With no single question served, the multi question still sits in its own type's slot.
    assertEquals(multi, paper.getQuestions(2));
    // The total counts the multi question's 20 by its own type, although the single slot is empty
    // and only one of two judge questions is served.
    assertEquals(20, paper.getUserTotalCount());
  }
}
