/*
 * Holds one exam paper: per-type counts and scores kept as strings, the questions split into four
 * type lists (judge, single, multiple, indefinite), and the user's answers. setAllQuestions fills
 * the four type lists from a flat list, and most lookups walk those lists in that fixed order, so
 * positions, scores and question ids map onto one another through it. Block sizes come either from
 * the declared count strings parsed by PageUtil.toInt or, in getQuestions and getTrueTotalCount,
 * from the list sizes when a list has entries. Methods that iterate the four lists directly need
 * all four to be non-null, which setAllQuestions ensures.
 */
package com.taltatia.bean;

import com.taltatia.download.PageUtil;

import java.util.ArrayList;
import java.util.List;

public class PaperJsonInfo {

    public String CaseCount;
    public String CaseScore;
    public String Difficulty;
    public String IndefiniteCount;
    public String IndefiniteScore;
    public String JudgeCount;
    public String JudgeScore;
    public String MultiCount;
    public String MultiScore;
    public String PaperCategory;// 试卷分类
    public String PaperId;// 试卷ID
    public String PaperName;
    public String PublishDate;
    public String PublishPerson;
    public String SingleCount;
    public String SingleScore;
    public String TimeSet;
    public String TotalCount;
    public String TotalScore;
    public String finishDate;
    public long costTime;//考试时候计时
    public boolean isSubmit;

    /**
     * Rebuilt from the four type lists on every getAllUnsortQuestions call.
     */
    public List<Questions> allUnsortQuestions;
    /**
     * The flat list last passed to setAllQuestions, kept as given; the type lists are derived from
     * it.
     */
    public List<Questions> allQuestions;//所有题目
    public List<Questions> JudgeQuestions;//判断题
    public List<Questions> SingleQuestions;//单选题
    public List<Questions> MultiQuestions;//多选题
    public List<Questions> IndefiniteQuestions;//不定选择题
    public List<UserAnswers> userAnswers;
    /**
     * Recomputed from scratch by getUserTotalCount.
     */
    public int userTotalCount;

    public String getCaseCount() {
        return CaseCount;
    }

    public String getCaseScore() {
        return CaseScore;
    }

    /**
     * 根据题ID 获取试卷题目的详细类型 {判断，单，多，不定}
     *
     * @param questionId
     * @return
     */
    public String getConcreteTypeByQuestionId(String questionId) {

        // Stays null when no question carries this id; questionId itself must be non-null because
        // equals is called on it.
        String type = null;

        // sortListQuestions regroups by each question's own ConcreteType, so the scan order
        // follows the stored types rather than which list holds a question.
        List<Questions> sorts = sortListQuestions(getAllUnsortQuestions());
        for (int i = 0; i < sorts.size(); i++) {
            String questionId_item = sorts.get(i).getQuestionId();
            if (questionId.equals(questionId_item)) {
                type = sorts.get(i).getConcreteType();
                break;
            }
        }
        return type;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getDifficulty() {
        return Difficulty;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getIndefiniteCount() {
        return IndefiniteCount;
    }

    public String getIndefiniteScore() {
        return IndefiniteScore;
    }

    public boolean getIsSubmit() {
        return isSubmit;
    }

    public String getJudgeCount() {
        return JudgeCount;
    }

    public String getJudgeScore() {
        return JudgeScore;
    }

    public List<Questions> getListIndefiniteQuestions() {
        return IndefiniteQuestions;
    }

    public List<Questions> getListJudgeQuestions() {
        return JudgeQuestions;
    }

    public List<Questions> getListMultiQuestions() {
        return MultiQuestions;
    }

    public List<Questions> getListSingleQuestions() {
        return SingleQuestions;
    }

    public String getMultiCount() {
        return MultiCount;
    }

    public String getMultiScore() {
        return MultiScore;
    }

    public String getPaperCategory() {
        return PaperCategory;
    }

    public String getPaperId() {
        return PaperId;
    }

    public String getPaperName() {
        return PaperName;
    }

    /**
     * Returns a 1-based position in type order, built from the declared count strings rather than
     * the list sizes. A list shorter than its declared count is searched only as far as it goes.
     * Example: with 5 judge questions, the third single question is 5 + 1 + 2 = 8. When no id
     * matches, the result is the first position of the indefinite block.
     */
    public int getPosition(Questions mQuestions) {
        int selectPosition = 0;

        int judgeCount = PageUtil.toInt(getJudgeCount());
        int singleCount = PageUtil.toInt(getSingleCount());
        int multiCount = PageUtil.toInt(getMultiCount());

        String selectQuestionId = mQuestions.getQuestionId();
        // 判断题
        for (int i = 0; i < judgeCount && i < getListJudgeQuestions().size(); i++) {
            String position_id = getListJudgeQuestions().get(i)
                    .getQuestionId();
            if (selectQuestionId.equals(position_id)) {
                selectPosition = i + 1;
                return selectPosition;
            }
        }
        // 单选
        int position_plus = 1;
        // selectPosition now points at the first single slot, judgeCount + 1; each later block
        // adds its declared count to this base.
        selectPosition = judgeCount + position_plus;
        for (int i = 0; i < singleCount && i < getListSingleQuestions().size(); i++) {
            String position_id = getListSingleQuestions().get(i)
                    .getQuestionId();
            if (selectQuestionId.equals(position_id)) {
                selectPosition = selectPosition + i;
                return selectPosition;
            }
        }
        // 多选
        selectPosition = selectPosition + singleCount;
        // Here selectPosition is the first multiple slot, judgeCount + 1 + singleCount, for
        // example 5 + 1 + 10 = 16.
        for (int i = 0; i < multiCount && i < getListMultiQuestions().size(); i++) {
            String position_id = getListMultiQuestions().get(i)
                    .getQuestionId();
            if (selectQuestionId.equals(position_id)) {
                selectPosition = selectPosition + i;
                return selectPosition;
            }
        }
        // 不定
        selectPosition = selectPosition + multiCount;
        for (int i = 0; i < PageUtil.toInt(getIndefiniteCount()) && i < getListIndefiniteQuestions().size(); i++) {
            String position_id = getListIndefiniteQuestions().get(i)
                    .getQuestionId();
            if (selectQuestionId.equals(position_id)) {
                selectPosition = selectPosition + i;
                return selectPosition;
            }
        }
        return selectPosition;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getPublishPerson() {
        return PublishPerson;
    }

    public int getQuestionPositionByQuestionId(String questionId) {
        // Stays -1 when no id matches; otherwise a 1-based index into the regrouped list, so the
        // third entry gives 3. Unlike getPosition, this counts real list entries, not declared
        // counts.
        int position = -1;
        List<Questions> sorts = sortListQuestions(getAllUnsortQuestions());

        for (int i = 0; i < sorts.size(); i++) {
            String questionId_item = sorts.get(i).getQuestionId();
            if (questionId.equals(questionId_item)) {
                position = i + 1;
                break;
            }
        }
        return position;
    }

    /**
     * 按顺序 返回第 position的题目 0-n
     *
     * @param position
     * @return
     */
    public Questions getQuestions(int position) {

        //每种类型的count
        int judgeCount = getListJudgeQuestions() != null
                && getListJudgeQuestions().size() > 0 ? getListJudgeQuestions()
                .size() : PageUtil.toInt(getJudgeCount());
        // As with the judge count just above, each block size is the list size when the list has
        // entries, falling back to the declared count string only when the list is null or empty.
        int singleCount = getListSingleQuestions() != null
                && getListSingleQuestions().size() > 0 ? getListSingleQuestions()
                .size() : PageUtil.toInt(getSingleCount());
        int multiCount = getListMultiQuestions() != null
                && getListMultiQuestions().size() > 0 ? getListMultiQuestions()
                .size() : PageUtil.toInt(getMultiCount());
        int indefiniteCount = getListIndefiniteQuestions() != null
                && getListIndefiniteQuestions().size() > 0 ? getListIndefiniteQuestions()
                .size() : PageUtil.toInt(getIndefiniteCount());

        Questions questions = null;
        // Positions outside the summed block sizes return null. Example: 2 judge and 3 single
        // questions, position 3 fails the judge test (3 < 2), then picks single index 3 - 2 = 1.
        if (position >= 0
                && position < (judgeCount + singleCount + multiCount + indefiniteCount)) {
            if (position < judgeCount && getListJudgeQuestions() != null
                    && getListJudgeQuestions().size() > 0) {// 判断题
                questions = getListJudgeQuestions().get(position);
            } else if (position >= judgeCount && (position - judgeCount) < singleCount
                    && getListSingleQuestions() != null
                    && getListSingleQuestions().size() > 0) {// 单选
                questions = getListSingleQuestions().get(position - judgeCount);
            } else if (position >= judgeCount + singleCount
                    && (position - judgeCount - singleCount) < multiCount
                    && getListMultiQuestions() != null
                    && getListMultiQuestions().size() > 0) {// 多选
                questions = getListMultiQuestions().get(
                        position - judgeCount - singleCount);
            } else if (position >= judgeCount + singleCount + multiCount
                    && (position - judgeCount - singleCount - multiCount) < indefiniteCount
                    && getListIndefiniteQuestions() != null
                    && getListIndefiniteQuestions().size() > 0) {// 不定
                questions = getListIndefiniteQuestions().get(
                        position - judgeCount - singleCount - multiCount);
            } else {
                // Reached when a block's size comes from its declared count but its list is null
                // or empty, so a position in that block yields null instead of an index error.
                questions = null;
            }
        }
        return questions;
    }

    /**
     * 根据题目获得分数
     *
     * @param position
     * @return
     */
    public String getScore(int position) {

        // Returns "" for positions outside 0 to TotalCount - 1, and null for an in-range position
        // lying past all four declared blocks.
        String score = "";
        // Uses only the declared count strings, not the list sizes, so the block a position falls
        // in can differ from the one getQuestions picks when lists and counts disagree.
        int totalCount = PageUtil.toInt(getTotalCount());
        int judgeCount = PageUtil.toInt(getJudgeCount());
        int singleCount = PageUtil.toInt(getSingleCount());
        int multiCount = PageUtil.toInt(getMultiCount());
        int indefiniteCount = PageUtil.toInt(getIndefiniteCount());

        if (position >= 0
                && position < totalCount) {
            // Each later branch subtracts the earlier blocks and tests the offset; with 5 judge
            // and 10 single, position 7 gives 7 - 5 = 2 < 10, so SingleScore is returned.
            if (position < judgeCount) {// 判断题
                score = getJudgeScore();
            } else if ((position - judgeCount) < singleCount) {// 单选
                score = getSingleScore();
            } else if ((position - judgeCount - singleCount) < multiCount) {// 多选
                score = getMultiScore();
            } else if ((position - judgeCount - singleCount - multiCount) < indefiniteCount) {// 不定
                score = getIndefiniteScore();
            } else {
                score = null;
            }
        }
        return score;
    }

    // 返回该题的选项个数，找不到时为 0
    public int getSelectCountByQuestionId(String questionId) {
        int result = 0;
        // Searches judge, single, multiple, then indefinite, returning the answer-list size of the
        // first match; the matched question must have a non-null answer list.
        for (Questions temp : JudgeQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                result = temp.getListAnswers().size();
                return result;
            }
        }
        for (Questions temp : SingleQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                result = temp.getListAnswers().size();
                return result;
            }
        }
        for (Questions temp : MultiQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                result = temp.getListAnswers().size();
                return result;
            }
        }
        for (Questions temp : IndefiniteQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                result = temp.getListAnswers().size();
                return result;
            }
        }
        return result;
    }

    public List<Questions> getAllQuestions() {
        return allQuestions;
    }

    public List<Questions> getAllUnsortQuestions() {
        // Replaces the field on every call with a new list joining the four type lists in order,
        // so a list given to setAllUnsortQuestions is discarded here.
        allUnsortQuestions = new ArrayList<Questions>();
        for (Questions temp : JudgeQuestions) {
            allUnsortQuestions.add(temp);
        }
        for (Questions temp : SingleQuestions) {
            allUnsortQuestions.add(temp);
        }
        for (Questions temp : MultiQuestions) {
            allUnsortQuestions.add(temp);
        }
        for (Questions temp : IndefiniteQuestions) {
            allUnsortQuestions.add(temp);
        }
        return allUnsortQuestions;
    }

    public String getSingleCount() {
        return SingleCount;
    }

    public String getSingleScore() {
        return SingleScore;
    }

    public String getTimeSet() {
        return TimeSet;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public int getTrueTotalCount() {
        // Uses the same list-size-or-declared-count rule as getQuestions, so 0 to this value minus
        // one is the position range getQuestions accepts.
        int totalCount = 0;
        int judgeCount = getListJudgeQuestions() != null
                && getListJudgeQuestions().size() > 0 ? getListJudgeQuestions()
                .size() : PageUtil.toInt(getJudgeCount());
        int singleCount = getListSingleQuestions() != null
                && getListSingleQuestions().size() > 0 ? getListSingleQuestions()
                .size() : PageUtil.toInt(getSingleCount());
        int multiCount = getListMultiQuestions() != null
                && getListMultiQuestions().size() > 0 ? getListMultiQuestions()
                .size() : PageUtil.toInt(getMultiCount());
        int indefiniteCount = getListIndefiniteQuestions() != null
                && getListIndefiniteQuestions().size() > 0 ? getListIndefiniteQuestions()
                .size() : PageUtil.toInt(getIndefiniteCount());
        totalCount = judgeCount + singleCount + multiCount + indefiniteCount;
        return totalCount;
    }

    public List<UserAnswers> getUserAnswers() {
        return userAnswers;
    }

    public int getUserTotalCount() {
        // Reset first so repeated calls don't accumulate; any value set through setUserTotalCount
        // is overwritten.
        userTotalCount = 0;
        // Bounded by the declared TotalCount; for each question flagged correct, its type's score
        // string is added. Example: two correct single questions with SingleScore "5" give 10.
        for (int pos = 0; pos < PageUtil.toInt(getTotalCount()); pos++) {
            Questions questions = getQuestions(pos);
            boolean isCorrectQuestion = questions != null && questions.getIsAnswerCorrect();
            if (isCorrectQuestion) {
                userTotalCount = userTotalCount
                        + PageUtil.toInt(getScoreByType(questions.getConcreteType()));
            }
        }
        return userTotalCount;
    }

    public String getScoreByType(String type) {
        // Maps one of the four type constants to its score string; any other type, including null,
        // yields null.
        if (Questions.Judge.equals(type)) {
            return getJudgeScore();
        } else if (Questions.Single.equals(type)) {
            return getSingleScore();
        } else if (Questions.Mult.equals(type)) {
            return getMultiScore();
        } else if (Questions.Indefinite.equals(type)) {
            return getIndefiniteScore();
        }
        return null;
    }

    public void setAllQuestions(List<Questions> allQuestions) {
        // Reuses existing type-list objects when present, so anyone holding a reference to one
        // sees the rebuilt contents. allQuestions must be non-null.
        this.allQuestions = allQuestions;
        if (JudgeQuestions == null) {
            JudgeQuestions = new ArrayList<Questions>();
        }
        if (SingleQuestions == null) {
            SingleQuestions = new ArrayList<Questions>();
        }
        if (MultiQuestions == null) {
            MultiQuestions = new ArrayList<Questions>();
        }
        if (IndefiniteQuestions == null) {
            IndefiniteQuestions = new ArrayList<Questions>();
        }
        // Clearing first keeps repeated calls from duplicating entries; a question whose type
        // matches none of the four constants stays only in allQuestions.
        JudgeQuestions.clear();
        SingleQuestions.clear();
        MultiQuestions.clear();
        IndefiniteQuestions.clear();
        for (Questions temp : allQuestions) {
            if (Questions.Judge.equals(temp.getConcreteType())) {
                JudgeQuestions.add(temp);
            } else if (Questions.Single.equals(temp.getConcreteType())) {
                SingleQuestions.add(temp);
            } else if (Questions.Mult.equals(temp.getConcreteType())) {
                MultiQuestions.add(temp);
            } else if (Questions.Indefinite.equals(temp.getConcreteType())) {
                IndefiniteQuestions.add(temp);
            }
        }
    }

    public void setAllUnsortQuestions(
            List<Questions> allUnsortQuestions) {
        this.allUnsortQuestions = allUnsortQuestions;
    }

    // set
    public void setCaseCount(String caseCount) {
        CaseCount = caseCount;
    }

    public void setCaseScore(String caseScore) {
        CaseScore = caseScore;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setDifficulty(String difficulty) {
        Difficulty = difficulty;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setIndefiniteCount(String indefiniteCount) {
        IndefiniteCount = indefiniteCount;
    }

    public void setIndefiniteScore(String indefiniteScore) {
        IndefiniteScore = indefiniteScore;
    }

    public void setIsSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setJudgeCount(String judgeCount) {
        JudgeCount = judgeCount;
    }

    public void setJudgeScore(String judgeScore) {
        JudgeScore = judgeScore;
    }

    public void setListIndefiniteQuestions(
            List<Questions> indefiniteQuestions) {
        // Replaces the list object without touching allQuestions or the declared counts.
        IndefiniteQuestions = indefiniteQuestions;
    }

    public void setListJudgeQuestions(List<Questions> judgeQuestions) {
        JudgeQuestions = judgeQuestions;
    }

    public void setListMultiQuestions(List<Questions> multQuestions) {
        MultiQuestions = multQuestions;
    }

    public void setListSingleQuestions(List<Questions> singleQuestions) {
        SingleQuestions = singleQuestions;
    }

    public void setMultiCount(String multiCount) {
        MultiCount = multiCount;
    }

    public void setMultiScore(String multiScore) {
        MultiScore = multiScore;
    }

    public void setPaperCategory(String paperCategory) {
        PaperCategory = paperCategory;
    }

    public void setPaperId(String paperId) {
        PaperId = paperId;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setPublishPerson(String publishPerson) {
        PublishPerson = publishPerson;
    }

    public void setQuestionsAnswersByQuestionId(String questionId,
                                                String userAnswer) {
        // Stores the answer on the first question with this id, searching judge, single, multiple,
        // then indefinite; with no match nothing changes.
        for (Questions temp : JudgeQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                temp.setUserAnswer(userAnswer);
                return;
            }
        }
        for (Questions temp : SingleQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                temp.setUserAnswer(userAnswer);
                return;
            }
        }
        for (Questions temp : MultiQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                temp.setUserAnswer(userAnswer);
                return;
            }
        }
        for (Questions temp : IndefiniteQuestions) {
            if (questionId.equals(temp.getQuestionId())) {
                temp.setUserAnswer(userAnswer);
                return;
            }
        }
    }

    public void setSingleCount(String singleCount) {
        SingleCount = singleCount;
    }

    public void setSingleScore(String singleScore) {
        SingleScore = singleScore;
    }

    public void setTimeSet(String timeSet) {
        TimeSet = timeSet;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public void setUserAnswers(List<UserAnswers> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setUserTotalCount(int userTotalCount) {
        this.userTotalCount = userTotalCount;
    }

    /**
     * 把试卷题目按照类型和顺序排序
     *
     * @param source
     * @return 排序后的题目列表
     */
    public List<Questions> sortListQuestions(List<Questions> source) {
        List<Questions> sorts = new ArrayList<Questions>();
        // Null or empty input yields a new empty list, never null.
        if (source == null || source.size() == 0) {
            return sorts;
        }
        List<Questions> p_judgeQuestions = new ArrayList<Questions>();// 判断题
        List<Questions> p_singleQuestions = new ArrayList<Questions>();// 单选题
        List<Questions> p_multQuestions = new ArrayList<Questions>();// 多选题
        List<Questions> p_indefiniteQuestions = new ArrayList<Questions>();// 不定选题

        // Buckets by ConcreteType, keeping input order within each type; a question of any other
        // type is left out of the result.
        for (Questions qbean : source) {
            String temp_type = qbean.getConcreteType();
            if (Questions.Judge.equals(temp_type)) {
                p_judgeQuestions.add(qbean);
            } else if (Questions.Single.equals(temp_type)) {
                p_singleQuestions.add(qbean);
            } else if (Questions.Mult.equals(temp_type)) {
                p_multQuestions.add(qbean);
            } else if (Questions.Indefinite.equals(temp_type)) {
                p_indefiniteQuestions.add(qbean);
            }
        }
        // 按类型顺序排序 判断->单选->多选->不定
        if (p_judgeQuestions.size() > 0) {
            for (Questions qbean : p_judgeQuestions) {
                sorts.add(qbean);
            }
        }
        if (p_singleQuestions.size() > 0) {// 单选题
            for (Questions qbean : p_singleQuestions) {
                sorts.add(qbean);
            }
        }
        if (p_multQuestions.size() > 0) {// 多选题
            for (Questions qbean : p_multQuestions) {
                sorts.add(qbean);
            }
        }
        if (p_indefiniteQuestions.size() > 0) {// 不定选题
            for (Questions qbean : p_indefiniteQuestions) {
                sorts.add(qbean);
            }
        }
        return sorts;
    }

}
