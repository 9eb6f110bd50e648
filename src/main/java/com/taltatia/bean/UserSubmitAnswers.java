/*
 * A bean for submitting a finished paper. It holds the user id, paper id, total score and correct
 * and error counts as strings, plus a list of UserAnswerJson question/answer pairs. It differs
 * from UserSaveAnswers because it has no paper-instance id and uses the simpler answer items.
 */
package com.taltatia.bean;

import java.util.List;

/**
 *  试卷提交
 *
 */
public class UserSubmitAnswers {

    public String UserId;
    public String PaperId;
    public String TotalScore;
    public String CorrectCount;
    public String ErrorCount;
    public List<UserAnswerJson> Answers;

    public List<UserAnswerJson> getAnswers() {
        return Answers;
    }

    public String getCorrectCount() {
        return CorrectCount;
    }

    public String getErrorCount() {
        return ErrorCount;
    }

    public String getPaperId() {
        return PaperId;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here and through
     * getAnswers.
     */
    public void setAnswers(List<UserAnswerJson> answers) {
        Answers = answers;
    }

    public void setCorrectCount(String correctCount) {
        CorrectCount = correctCount;
    }

    public void setErrorCount(String errorCount) {
        ErrorCount = errorCount;
    }

    public void setPaperId(String paperId) {
        PaperId = paperId;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
