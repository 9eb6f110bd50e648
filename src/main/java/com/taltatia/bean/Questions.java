/*
 * Holds one exam question: its type, encoded body, option list, correct flag and the user's answer
 * both as a letter string and as a sorted list of keys. getMain and getAnswerContent decode stored
 * text with Base64Util into UTF-8, except that option content for class exercises is returned as
 * stored. getUserAnswerPositions turns answer letters into option indexes by their place in
 * OptionLetters.letters.
 */
package com.taltatia.bean;

import com.taltatia.download.Base64Util;
import com.taltatia.listener.OptionLetters;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Questions {

    /**
     * PaperJsonInfo compares ConcreteType against these constants to place a question in its
     * judge, single, multiple or indefinite list.
     */
    public static final String Judge = "判断题";
    public static final String Single = "单选题";
    public static final String Mult = "多选题";
    public static final String Indefinite = "不定选题";

    public String AnswerCount;
    public String ConcreteType;// 题目具体类型 (判断、单选、多选、不定选)
    public boolean isAnswerCorrect;// 用户答案正确与否
    public boolean isClassExercise;// 是否是课程练习题
    public List<Answers> Answers;
    public List<String> listUserAnswers;// 保存所有用户答案
    public String Main;// 问题
    public String QuestionId;// 题目的唯一标识
    public int questionNum;
    public String userAnswer;// 答案标识 (判断：A、B 单选：A、B、C、D 多选：AB、ABC 不定选：AB、ABC)
    public List<Integer> userAnswerPositions;

    /**
     * 添加用户对此题的回答
     *
     * @param key CD AB 这种
     */
    public void addUserAnswer(String key) {
        // Created lazily on the first add; the list is re-sorted after every add, and duplicate
        // keys are kept.
        if (listUserAnswers == null) {
            listUserAnswers = new ArrayList<String>();
        }
        listUserAnswers.add(key);
        sortAllUserAnswers();
    }

    public void clearAllUserAnswers() {
        if (listUserAnswers != null && listUserAnswers.size() > 0) {
            listUserAnswers.clear();
        }
    }

    /**
     * Removes only the first equal key and re-sorts; does nothing when the list is null or empty.
     */
    public void delectUserAnswer(String key) {
        if (listUserAnswers != null && listUserAnswers.size() > 0) {
            listUserAnswers.remove(key);
            sortAllUserAnswers();
        }
    }

    public String getAnswerCode(int position) {
        String code = "";
        // An out-of-range position returns "" rather than throwing; Answers itself must be
        // non-null.
        if (position >= 0 && position < Answers.size()) {
            Answers values = Answers.get(position);
            code = values.getCode();
        }
        return code;
    }

    /**
     * 获取答案的内容 此答案的顺序就是题目初始显示给用户的顺序
     *
     * @param position 答案在题目里排序的position 初始位置
     * @return
     */
    public String getAnswerContent(int position) {
        String content = "";
        if (position >= 0 && position < Answers.size()) {
            Answers values = Answers.get(position);
            // Only non-class-exercise content is Base64-decoded; class-exercise content is copied
            // as stored.
            if (!isClassExercise) {
                try {
                    byte[] b = Base64Util.decode(values.getContent().getBytes());
                    content = new String(b, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                content = new String(values.getContent());
            }
        }
        return content;
    }

    public String getAnswerCount() {
        return AnswerCount;
    }

    public String getConcreteType() {
        return ConcreteType;
    }

    public String getCorrectAnswer(int i) {
        String correctAnswer = "";
        if (i >= 0 && i < Answers.size()) {
            Answers values = Answers.get(i);
            correctAnswer = values.getCorrectAnswer();
        }
        return correctAnswer;
    }

    public boolean getIsAnswerCorrect() {
        return isAnswerCorrect;
    }

    public boolean getIsClassExercise() {
        return isClassExercise;
    }

    public List<Answers> getListAnswers() {
        return Answers;
    }

    public List<String> getListUserAnswers() {
        return listUserAnswers;
    }

    public String getMain() {
        String str = "";
        try {
            // Main must be non-null; on an encoding failure the result stays "".
            byte[] b = Base64Util.decode(Main.getBytes());
            str = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getUserAnswer() {
        // Never returns null, so callers can work with the characters directly.
        return userAnswer == null ? "" : userAnswer;
    }

    /**
     * 获取答案在用户题目中的位置。
     *
     * @return position
     */
    public List<Integer> getUserAnswerPositions() {
        // Rebuilt on every call from the answer string. Each character is matched
        // case-insensitively against OptionLetters.letters and its index appended, so a letter at
        // index 2 adds 2; characters not in the array are skipped.
        userAnswerPositions = new ArrayList<Integer>();
        String mUserAnswer = getUserAnswer();
        if (mUserAnswer != null) {
            char[] chars = mUserAnswer.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                for (int j = 0; j < OptionLetters.letters.length; j++) {
                    if (String.valueOf(chars[i])
                            .equalsIgnoreCase(OptionLetters.letters[j])) {
                        userAnswerPositions.add(j);
                        break;
                    }
                }
            }

        }
        return userAnswerPositions;
    }

    public void setAnswerCount(String answerCount) {
        AnswerCount = answerCount;
    }

    public void setConcreteType(String concreteType) {
        ConcreteType = concreteType;
    }

    public void setIsAnswerCorrect(boolean isAnswerCorrect) {
        this.isAnswerCorrect = isAnswerCorrect;
    }

    public void setIsClassExercise(boolean isClassExercise) {
        this.isClassExercise = isClassExercise;
    }

    public void setListAnswers(List<Answers> answers) {
        Answers = answers;
    }

    public void setListUserAnswers(List<String> listUserAnswers) {
        this.listUserAnswers = listUserAnswers;
    }

    public void setMain(String main) {
        Main = main;
    }

    public void setQuestionId(String string) {
        QuestionId = string;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setUserAnswerPosition(List<Integer> userAnswerPositions) {
        this.userAnswerPositions = userAnswerPositions;
    }

    /*
     * 排序用户答案
     */
    public void sortAllUserAnswers() {
        // Nothing to sort when the list is null or empty.
        if (listUserAnswers == null || listUserAnswers.size() <= 0) {
            return;
        }
        // ComparatorUserAnswer compares keys as plain Strings, so "AB" sorts before "CD".
        Comparator<String> sortOrder = new ComparatorUserAnswer(this);
        Collections.sort(listUserAnswers, sortOrder);
    }
}
