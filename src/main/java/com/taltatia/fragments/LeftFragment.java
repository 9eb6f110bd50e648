/*
 * Builds and runs the left side menu of a SlidingActivity. onCreateView looks up the header and
 * menu views and sets this fragment as their click handler. onActivityCreated loads the two item
 * animations and fills the header from saved settings. A tap on a main item plays menuInAnimation,
 * and its end listener calls openMenuItem with that item's index to open a screen or switch the
 * content fragment. Other rows open activities at once. onResume registers avatarReceiver, reloads
 * the header and asks the server for fresh user info; onPause unregisters the receiver, so the two
 * calls always come in pairs.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.activity.JiFenActivity;
import com.taltatia.activity.MoreActivity;
import com.taltatia.activity.NewsActivity;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.UserCenterActivity;
import com.taltatia.activity.VideoCollectActivity;
import com.taltatia.activity.VideoDownloadManagementActivity;
import com.taltatia.bean.UserInfo;
import com.taltatia.bitmapcache.ImageLoader;
import com.taltatia.listener.NoticeRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.CircularImage;

/**
 * 左侧的功能列表Fragment
 */
public class LeftFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; enableRefresh() sets it to 1.
     */
    public static int refreshFlag = 0;
    /**
     * Request type code given to RequestParams for the user info request in requestUserInfo.
     */
    static final int requestTypeCode = 9;
    /**
     * Both are loaded in onActivityCreated. One menuInAnimation object is shared by every main
     * item, so the listener set last before a click decides which item opens.
     */
    private Animation menuInAnimation, menuOutAnimation;
    private TextView videoCourseItem, exerciseItem, dataQueryItem, historyScanItem, errorQuestionItem, zixunItem;
    private TextView collectItem, downloadItem, pointsItem;
    TextView newsItem;
    private ImageView moreButton;
    private CircularImage avatarImage;
    private TextView userNameText;
    private ImageLoader imageLoader;
    SlidingActivity activity;
    /**
     * When one of these sub-menus is visible, a click on its parent item plays menuOutAnimation on
     * it.
     */
    TextView videoCourseSubMenu, exerciseSubMenu, zixunSubMenu;
    ImageView loadingImage;
    /**
     * Created with this fragment and handed to NoticeRequests.fetchUserNewInfo, so the server
     * result comes back through it.
     */
    ResultCallback requestCallback = new LeftCountCallback(this);

    public static void enableRefresh() {
        refreshFlag = 1;
    }

    /**
     * 监听动画结束事件
     *
     * @param animation
     * @param itemIndex 相关联的对象
     */
    private void animateMenuItem(Animation animation, int itemIndex) {
        // An Animation holds one listener, so this replaces the one from any earlier click. It has
        // to run before startAnimation, or the end event would carry the previous item's index.
        // For example, a tap on the exercise item sets index 3 and then starts the animation; at
        // its end openMenuItem(this, 3) opens ExerciseDetectionFragment.
        animation.setAnimationListener(new LeftAnimationEndListener(this, itemIndex));
    }

    /**
     * Registered in every onResume and unregistered in onPause; onResume also reloads the user
     * info, so a change broadcast while paused (an avatar upload in UserCenterActivity) still shows.
     */
    private BroadcastReceiver avatarReceiver = new LeftRefreshReceiver(this);

    /**
     * 动画结束后打开对应的菜单项
     */
    static void openMenuItem(LeftFragment fragment, int itemIndex) {
        // The indices must match those passed to animateMenuItem in onClick. 0 starts
        // UserCenterActivity; 1 to 6 switch the content fragment; any other value does nothing.
        switch (itemIndex) {
            case 0:
                Intent it = new Intent();
                it.setClass(fragment.activity, UserCenterActivity.class);
                fragment.startActivity(it);
                break;
            case 1:
                fragment.openFragment(VideoCourseFragment.class);
                break;
            case 2:
                fragment.openFragment(HistoryScanFragment.class);
                break;
            case 3:
                fragment.openFragment(ExerciseDetectionFragment.class);
                break;
            case 4:
                fragment.openFragment(ErrorQuestionFragment.class);
                break;
            case 5:
                fragment.openFragment(DataQueryFragment.class);
                break;
            case 6:
                fragment.openFragment(ZiXunFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * Any exception is printed and the switch is skipped. That includes a host that is not a
     * SlidingActivity and a null host after detach.
     */
    final void openFragment(Class<? extends Fragment> clasz) {
        try {
            ((SlidingActivity) getActivity()).switchFragment(clasz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void refreshUserInfo() {
        // The default avatar is set first, so the old picture is not left on screen while the
        // saved path loads.
        String avatarPath = SettingsPrefs.getString("USER_AVATAR");
        avatarImage.setImageResource(R.drawable.avatar_default_1);
        if (!TextUtils.isEmpty(avatarPath)) {
            // The path is stored as the view's tag before ImageLoader.display is called for the
            // same view.
            avatarImage.setTag(avatarPath);
            // The loader is created on first need and reused on every later refresh.
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            imageLoader.display(avatarPath, avatarImage, ImageView.ScaleType.FIT_XY);
        } else {
            avatarImage.setImageResource(R.drawable.avatar_default_1);
        }
        String userName = UserInfo.getUserInfo().UserName;
        if (!TextUtils.isEmpty(userName)) {
            userNameText.setText(userName);
            userNameText.setVisibility(View.VISIBLE);
        } else {
            // An empty name hides the view. The branch above sets the text and shows the view
            // again.
            userNameText.setVisibility(View.GONE);
        }
    }

    public final void requestUserInfo() {
        // The request object is built with the activity before the static fetch is called; keep
        // that order.
        new NoticeRequests(activity);
        RequestParams params = new RequestParams(requestTypeCode);
        // The current user id comes from settings; the reply goes to requestCallback.
        params.put("curUserId", SettingsPrefs.getString("USER_ID"));
        NoticeRequests.fetchUserNewInfo(params, requestCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity field is set only here. refreshUserInfo, onClick, onPause and onResume all
        // depend on it, and the lifecycle runs this before them.
        activity = (SlidingActivity) getActivity();
        menuInAnimation = AnimationUtils.loadAnimation(activity, R.anim.sidemenu_item_in);
        menuOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.sidemenu_item_out);
        // avatarImage and userNameText already exist here, because onCreateView runs before
        // onActivityCreated.
        refreshUserInfo();
        // The sliding menu gets an open listener tied to this fragment.
        activity.getSlidingMenu().setOnOpenListener(new LeftFragmentMenuListener(this));
    }

    @Override
    public void onClick(View v) {
        // The avatar waits for its animation and then opens UserCenterActivity through index 0. A
        // tap on the name opens the same activity at once, with no animation.
        switch (v.getId()) {
            case R.id.header_right_button:

                Intent it = new Intent();
                it.setClass(activity, MoreActivity.class);
                startActivity(it);
                break;
            case R.id.leftmenu_header_avatar:
                animateMenuItem(menuInAnimation, 0);

                avatarImage.startAnimation(menuInAnimation);
                break;
            case R.id.leftmenu_header_name:

                it = new Intent();
                it.setClass(activity, UserCenterActivity.class);
                startActivity(it);
                break;
            case R.id.leftmenu_item_mycollect:

                it = new Intent();
                it.setClass(activity, VideoCollectActivity.class);
                startActivity(it);
                break;
            case R.id.leftmenu_item_mydownload:

                it = new Intent();
                it.setClass(activity, VideoDownloadManagementActivity.class);
                startActivity(it);
                break;
            case R.id.leftmenu_item_mypoints:
                startActivity(new Intent(activity, JiFenActivity.class));
                break;
            case R.id.leftmenu_item_message:
                startActivity(new Intent(activity, NewsActivity.class));
                break;
            case R.id.leftmenu_item_videocourse:
                animateMenuItem(menuInAnimation, 1);
                // The sub-menu's out animation runs alongside the item's in animation. The screen
                // change waits for the end of the in animation.
                if (View.VISIBLE == videoCourseSubMenu.getVisibility()) {
                    videoCourseSubMenu.startAnimation(menuOutAnimation);
                }
                videoCourseItem.startAnimation(menuInAnimation);
                break;
            case R.id.leftmenu_item_exercisedetection:
                animateMenuItem(menuInAnimation, 3);
                if (View.VISIBLE == exerciseSubMenu.getVisibility()) {
                    exerciseSubMenu.startAnimation(menuOutAnimation);
                }
                exerciseItem.startAnimation(menuInAnimation);
                break;
            case R.id.leftmenu_item_dataquery:
                animateMenuItem(menuInAnimation, 5);
                dataQueryItem.startAnimation(menuInAnimation);
                break;
            case R.id.leftmenu_item_historyscan:
                animateMenuItem(menuInAnimation, 2);
                historyScanItem.startAnimation(menuInAnimation);
                break;
            case R.id.leftmenu_item_errorquestion:
                animateMenuItem(menuInAnimation, 4);
                errorQuestionItem.startAnimation(menuInAnimation);
                break;
            case R.id.leftmenu_item_zhiyeyuanxun:
                animateMenuItem(menuInAnimation, 6);
                if (View.VISIBLE == zixunSubMenu.getVisibility()) {
                    zixunSubMenu.startAnimation(menuOutAnimation);
                }
                zixunItem.startAnimation(menuInAnimation);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. The loading image starts spinning as soon as the view is built.
        View v = inflater.inflate(R.layout.fragment_leftmenu, null);
        loadingImage = (ImageView) v.findViewById(R.id.loading_progress);
        loadingImage.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate));
        moreButton = (ImageView) v.findViewById(R.id.header_right_button);
        moreButton.setOnClickListener(this);
        avatarImage = (CircularImage) v.findViewById(R.id.leftmenu_header_avatar);
        avatarImage.setOnClickListener(this);
        userNameText = (TextView) v.findViewById(R.id.leftmenu_header_name);
        userNameText.setOnClickListener(this);
        collectItem = (TextView) v.findViewById(R.id.leftmenu_item_mycollect);
        downloadItem = (TextView) v.findViewById(R.id.leftmenu_item_mydownload);
        pointsItem = (TextView) v.findViewById(R.id.leftmenu_item_mypoints);
        newsItem = (TextView) v.findViewById(R.id.leftmenu_item_message);
        collectItem.setOnClickListener(this);
        downloadItem.setOnClickListener(this);
        pointsItem.setOnClickListener(this);
        newsItem.setOnClickListener(this);
        videoCourseItem = (TextView) v.findViewById(R.id.leftmenu_item_videocourse);
        exerciseItem = (TextView) v.findViewById(R.id.leftmenu_item_exercisedetection);
        dataQueryItem = (TextView) v.findViewById(R.id.leftmenu_item_dataquery);
        historyScanItem = (TextView) v.findViewById(R.id.leftmenu_item_historyscan);
        errorQuestionItem = (TextView) v.findViewById(R.id.leftmenu_item_errorquestion);
        zixunItem = (TextView) v.findViewById(R.id.leftmenu_item_zhiyeyuanxun);
        videoCourseSubMenu = (TextView) v.findViewById(R.id.leftmenu_subitem_videocourse);
        exerciseSubMenu = (TextView) v.findViewById(R.id.leftmenu_subitem_exercisedetection);
        zixunSubMenu = (TextView) v.findViewById(R.id.leftmenu_subitem_zhiyeyuanxun);
        videoCourseItem.setOnClickListener(this);
        exerciseItem.setOnClickListener(this);
        dataQueryItem.setOnClickListener(this);
        historyScanItem.setOnClickListener(this);
        errorQuestionItem.setOnClickListener(this);
        zixunItem.setOnClickListener(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // This must match the registerReceiver call in onResume. Unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        activity.unregisterReceiver(avatarReceiver);

        // ClearAnimationRunnable runs 300 ms later with this fragment, on the thread that called
        // onPause.
        new Handler().postDelayed(new ClearAnimationRunnable(this), 300);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //过滤广播，保证该监听类的回调优先执行
        IntentFilter filter = new IntentFilter("broadcast.change.useravatar");
        // Priority orders receivers only for ordered broadcasts; 1000 is the top of the range
        // allowed for apps.
        filter.setPriority(1000);
        activity.registerReceiver(avatarReceiver, filter);
        // Saved values are shown at once; requestUserInfo then fetches newer data from the server.
        refreshUserInfo();
        requestUserInfo();
        // The spinning animation is started again on every resume.
        loadingImage.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
