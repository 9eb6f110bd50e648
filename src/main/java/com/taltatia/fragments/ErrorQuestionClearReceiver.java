package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltatia.listener.DataQueryHolder;

final class ErrorQuestionClearReceiver extends BroadcastReceiver {
    final ErrorQuestionFragment fragment;

    ErrorQuestionClearReceiver(ErrorQuestionFragment errorQuestionFragment) {
        fragment = errorQuestionFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Empties the question list, its saved copy and the static category list. With no
        // categories, the load task requests the category list again before any page.
        DataQueryHolder.errorQuestions.clear();
        if (fragment.errorQuestions != null && fragment.errorQuestions.size() > 0) {
            fragment.errorQuestions.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        if (ErrorQuestionFragment.categoryList != null && ErrorQuestionFragment.categoryList.size() > 0) {
            ErrorQuestionFragment.categoryList.clear();
        }
    }
}
