/*
 * A base fragment that keeps its instance across configuration changes and stores the hosting
 * activity cast to SlidingActivity once that activity is created. It logs each lifecycle step
 * under the subclass's simple name and plays a push-left transition after every
 * startActivity(Intent). Subclasses keep these behaviours by calling super.
 */
package com.taltatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;

public class BaseFragment extends Fragment {
    /**
     * Null until onActivityCreated runs; the cast there throws ClassCastException if the host is
     * not a SlidingActivity.
     */
    protected SlidingActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (SlidingActivity) getActivity();
        // The class name and the step marker are joined with no separator, so a line reads like
        // "MyFragmentonActivityCreated==".
        Log.w("BaseFragment", getClass().getSimpleName() + "onActivityCreated==");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance, onCreate and onDestroy are skipped when the activity is
        // recreated, but onActivityCreated still runs again, so the activity field is refreshed.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w("BaseFragment", getClass().getSimpleName() + "onCreateView===");
        // The default Fragment implementation returns no view, so a subclass must override this to
        // show anything.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("BaseFragment", getClass().getSimpleName() + "onPause==");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("BaseFragment", getClass().getSimpleName() + "onResume==");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.w("BaseFragment", getClass().getSimpleName() + "onStart===");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w("BaseFragment", getClass().getSimpleName() + "onStop==");
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to replace that launch's
        // animation.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
