/*
 * A plain bean that pairs one question id with its answer string. UserSubmitAnswers holds a list
 * of these when a paper is submitted.
 */
package com.taltatia.bean;

/**
 * 试卷提交答案
 * 
 */
public class UserAnswerJson {

    public String QuestionId;
    public String Answer;

    public String getAnswer() {
        return Answer;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

}
