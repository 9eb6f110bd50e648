/*
 * Holds one test-history entry (test time, question count, paper name, score, paper and instance
 * ids, and an answered flag), all as strings with plain getters and setters.
 */
package com.taltatia.bean;

import android.os.Parcel;

public class PaperTestItemInfo {
    /**
     * end the test time
     */
    public String TestTime;

    /**
     * the total number questions of the test.
     */
    public String TotalQuestion;

    /**
     * the paperInfo's name.
     */
    public String PaperName;

    /**
     * the score you get in this test.
     */
    public String Score;

    public String PaperId;

    public String PaperInstanceId;

    public String IsAnswer;

    public PaperTestItemInfo() {

    }

    /**
     * Reads the seven strings in field declaration order, so the Parcel must have been written in
     * exactly that order or the values shift into the wrong fields.
     */
    PaperTestItemInfo(Parcel in) {
        this.TestTime = in.readString();
        this.TotalQuestion = in.readString();
        this.PaperName = in.readString();
        this.Score = in.readString();
        this.PaperId = in.readString();
        this.PaperInstanceId = in.readString();
        this.IsAnswer = in.readString();
    }

    public String getIsAnswer() {
        return IsAnswer;
    }

    public String getPaperId() {
        return PaperId;
    }

    public String getPaperInstanceId() {
        return PaperInstanceId;
    }

    public String getPaperName() {
        return PaperName;
    }

    public String getScore() {
        return Score;
    }

    public String getTestTime() {
        return TestTime;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setIsAnswer(String isAnswer) {
        IsAnswer = isAnswer;
    }

    public void setPaperId(String paperId) {
        PaperId = paperId;
    }

    public void setPaperInstanceId(String paperInstanceId) {
        PaperInstanceId = paperInstanceId;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setTestTime(String testTime) {
        TestTime = testTime;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }
}
