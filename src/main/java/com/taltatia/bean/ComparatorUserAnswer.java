/*
 * Orders user answer keys such as "AB" and "CD" by plain String comparison;
 * Questions.sortAllUserAnswers uses it to keep its answer list sorted.
 */
package com.taltatia.bean;

import java.util.Comparator;

class ComparatorUserAnswer implements Comparator {

    final Questions questions;

    ComparatorUserAnswer(Questions questions) {
        this.questions = questions;
    }

    @Override
    public int compare(Object oa, Object ob) {
        String ka = (String) oa;
        String kb = (String) ob;
        return ka.compareTo(kb);
    }

}
