/*
 * The main container activity. On creation it matches the push service to the IS_PUSH preference,
 * builds a SlidingMenu holding a left menu fragment and a title fragment, and shows a first
 * content fragment chosen by the intent's tabId. switchFragment keeps one fragment per class,
 * tagged by class name: it hides the current one, adds or shows the target, closes the menu, then
 * calls that class's static setup hooks with the menu. The activity registers itself with ZsglApp.
 * Back closes an open menu; otherwise it takes two presses to exit, with a 2000 ms timer task
 * between them.
 */
package com.taltatia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.stats.agent.StatisticsAgent;
import com.taltatia.R;
import com.baidu.android.pushservice.PushManager;
import com.taltatia.app.ZsglApp;
import com.taltatia.download.AppUtils;
import com.taltatia.download.ToastUtils;
import com.taltatia.fragments.DataQueryFragment;
import com.taltatia.fragments.ErrorQuestionFragment;
import com.taltatia.fragments.ExerciseDetectionFragment;
import com.taltatia.fragments.HistoryScanFragment;
import com.taltatia.fragments.LeftFragment;
import com.taltatia.fragments.RightFragment;
import com.taltatia.fragments.SettingFragment;
import com.taltatia.fragments.VideoCourseFragment;
import com.taltatia.fragments.ZiXunFragment;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.slidingmenu.widget.SlidingMenu;

import java.util.Timer;

/**
 * 页面切换的 管理
 * 
 * 
 */
public class SlidingActivity extends BaseActivity {
	private SlidingMenu slidingMenu;
	private Fragment currentFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push is started only when the preference is on and the service is not already enabled,
		// and stopped when the preference is off; if it is on and already enabled, nothing
		// happens.
		if(SettingsPrefs.getBoolean("IS_PUSH", true)&&!PushManager.isPushEnabled(this)){
			PushManager.startWork(SlidingActivity.this, 0,AppUtils.getMetaData(getApplicationContext(), "api_key"));
		}else if(!SettingsPrefs.getBoolean("IS_PUSH", true)){
			PushManager.stopWork(this);
		}
		setContentView(R.layout.activity_sliding);
		slidingMenu = (SlidingMenu) findViewById(R.id.cye_ecitic_sliding_menu);
		slidingMenu.setMenu(R.layout.layout_right_menu);
		// The menu layout is set before its fragment is put into cye_ecitic_left_content. The
		// secondary menu layout likewise comes before RightFragment fills cye_ecitic_left_title.
		getSupportFragmentManager().beginTransaction().replace(R.id.cye_ecitic_left_content, new LeftFragment()).commit();
		slidingMenu.setSecondaryMenu(R.layout.cye_title_bar_layout);
		slidingMenu.showContent();
		getSupportFragmentManager().beginTransaction().replace(R.id.cye_ecitic_left_title, new RightFragment()).commit();
		// A missing tabId gives -1, which takes the default case. So 0 and any unknown value both
		// show VideoCourseFragment, and 1 calls LeftFragment.enableRefresh() before showing
		// ZiXunFragment.
		int tabId = getIntent().getIntExtra("tabId", -1);
		switch (tabId) {
		case 0:
			switchFragment(VideoCourseFragment.class);
			break;

		case 1:
			LeftFragment.enableRefresh();
			switchFragment(ZiXunFragment.class);
			break;

		default:
			switchFragment(VideoCourseFragment.class);
			break;

		}
		
		ZsglApp.getInstance().setSlidingActivity(this);
	}

	/**
	 * 切换Fragment
	 * 
	 */
	public final void switchFragment(Class<? extends Fragment> clazz) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The tag is the class name, the same tag used when adding and in getZiXunFragment, so
		// switching to a class a second time reuses its existing instance.
		Fragment fragment = manager.findFragmentByTag(clazz.getName());
		if (fragment == null) {
			try {
				fragment = clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Switching to the fragment already shown does not hide it.
		if (currentFragment != null && currentFragment != fragment) {
			transaction.hide(currentFragment);
		}
		// A fragment is added to cye_ecitic_right_content on first use and only shown on later
		// switches.
		if (!fragment.isAdded()) {
			transaction.add(R.id.cye_ecitic_right_content, fragment, clazz.getName());
		} else {
			transaction.show(fragment);
		}
		// commitAllowingStateLoss lets the switch be committed even after the activity's state has
		// been saved, without throwing.
		transaction.commitAllowingStateLoss();
		slidingMenu.showContent();
		currentFragment = fragment;
		
		// Each fragment class gets its own static setup calls with the menu; a type not listed
		// here gets none.
		if(currentFragment instanceof VideoCourseFragment){
			VideoCourseFragment.openRightFragment();
			VideoCourseFragment.setupSlidingMenu(slidingMenu);
		}else if(currentFragment instanceof ExerciseDetectionFragment){
			ExerciseDetectionFragment.showRightPanel();
			ExerciseDetectionFragment.openExerciseMenu(slidingMenu);
		}else if(currentFragment instanceof ErrorQuestionFragment){
			ErrorQuestionFragment.showRightPanel();
			ErrorQuestionFragment.openErrorMenu(slidingMenu);
		}else if(currentFragment instanceof HistoryScanFragment){
			HistoryScanFragment.setupMenu(slidingMenu);
		}else if(currentFragment instanceof ZiXunFragment){
			ZiXunFragment.setupSlidingMenu(slidingMenu);
		}else if(currentFragment instanceof DataQueryFragment){
			DataQueryFragment.applyFilter();
			DataQueryFragment.setupSlidingMenu(slidingMenu);
		}else if(currentFragment instanceof SettingFragment){
			SettingFragment.configureSlidingMenu(slidingMenu);
		}
	}
	

	/**
	 * 切换SlidingMenu
	 * 
	 */
	public final void toggleSlidingMenu() {
		slidingMenu.toggle();
	}
	
	/**
	 * 显示SlidingMenu
	 */
	public final void showSlidingMenu(){
		slidingMenu.showSecondaryMenu();
		
	}
	/**
	 * 获取资讯Fragment
	 */
	public final ZiXunFragment getZiXunFragment(){
		// Returns null until ZiXunFragment has been added through switchFragment.
		return (ZiXunFragment) getSupportFragmentManager().findFragmentByTag(ZiXunFragment.class.getName());
	}

	public final SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}


	/**
	 * Set on the first back press that finds no menu open. A back press while it is true calls
	 * ZsglApp.exitApp().
	 */
	Boolean exitPending=false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When slidingMenu.isMenuShowing() is true, back calls slidingMenu.showContent() and the key is consumed
		// (returns true).
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!exitPending){
				exitPending=true;
				ToastUtils.showToast(this, "亲~再按一次退出");
				// Each first press creates a new Timer that runs SlidingHideTask after 2000 ms.
				Timer timer=new Timer();
				timer.schedule(new SlidingHideTask(SlidingActivity.this), 2000L);
			}else{
				ZsglApp.exitApp();
			}
		}else{
			// Keys other than back get the default handling and its return value.
			return 	super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The statistics agent is given this activity, not a page name as in MoreActivity.
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
	}

}
