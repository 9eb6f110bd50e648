/*
 * Shows one news item in a WebView. When the launch intent's where_from is 0, onCreate fetches the
 * whole item through the push lookup. Otherwise it reads an item parcel handed over from the news
 * lists and requests the remaining details. The detail, push and comment requests all report to
 * one ResultCallback, which switches on the request id, fills the string fields and reloads a
 * local HTML page that JsClass feeds from those fields. A published comment raises the count and
 * writes it into the news fragment's banner and list items, and onResume reads the count back from
 * them for the title bar.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.ZiXunDetailsInfo;
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.Base64Util;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.InfoApiClient;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.KeyBoardListener;
import com.taltatia.ui.widget.KeyboardListenerLinearLayout;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;

import java.util.List;
import java.util.TimerTask;

/**
 * 资讯详情
 */
@SuppressLint("NewApi")
public class ZiXunDetailsActivity extends BaseActivity implements OnClickListener
{
	/** 显示资讯详情 */
	private final static int ZIXUN_DETAILS = 1;
	/** 提交资讯评论 */
	private final static int PUBLISH_COMMENT = 2;
	/** 提交评论成功 */
	private final static int PUBLISH_COMMENT_SUCCESS = 3;
	/** 推送跳转,通过infoId、type获取新闻详情 */
	private final static int GET_PUSHINFO = 4;
	/**
	 * The launch intent is kept so the reload button can read the push extras again.
	 */
	private Intent intent;
	private KeyboardListenerLinearLayout keyboardListenerLinearLayout;
	/** 显示资讯详细内容 */
	WebView wbContent;
	private TextView tvZiXunDetailsTitle, tvZiXunDetailsPublicTip, tvZiXunDetailsPubDate, tvZiXunDetailsHits;
	private RelativeLayout relZiXunDetailsShare,relZiXunDetailsTextSize;
	RelativeLayout relCommentPublish,relZiXunDetailsPublishTip;
	EditText etPublishContent;
	/**
	 * JsClass reads these fields. The date and hits fields carry their display prefixes.
	 * strRemarkCount starts empty, so the title shows the plain label until a count arrives.
	 */
	String strRemarkCount = "",strZiXunDetailsTitle,strZiXunDetailsPubDate,strZiXunDetailsHits,strUrlHotImage,strZiXunDetailsContent;
	private String strZiXunInFoId,strCommentContent;
	/** 来源，0表示推送跳转 */
	private int whereFrom;
	/**
	 * ziXunItemInfoId picks the source collection: 0 for the banner items, 1 for the list items.
	 * position is the index into that collection.
	 */
	int ziXunItemInfoId,position;
	private InputMethodManager softManager;
	private ImageView ivZoomIn,ivZoomOut;//放大、缩小
	private PopupWindow popupWindow;
	/** 设置字体大小 ,3表示系统默认大小*/
	int fontSize = 3;
	/** 分享内容和分享链接 **/
	String strShareContent;
	String strShareLink;
	/** 资讯实体 */
	ZiXunItemInfo ziXunItemInfo;
	/** 整个顶部推荐的集合 */
	List<ZiXunItemInfo> listZiXunADInfo;
	/** 资讯列表Item集合 */
	List<ZiXunItemInfo> listZiXunItemInfo;
	/**
	 * One waiting dialog serves both the detail request and the push request. It is created on
	 * first use and cancelled on any result.
	 */
	WaitingDialog dialog;
	/**
	 * A new dialogSuccess is built for each successful comment. publishDialog is created once and
	 * reused.
	 */
	LoadingDialog dialogSuccess,publishDialog;
	/**
	 * Assigned only at the end of onCreate. setFontSize depends on it.
	 */
	private WebSettings settings;
	/**
	 * A page opened from a push (whereFrom 0) goes through sendToZiXun. Any other origin simply
	 * finishes.
	 */
	private void btnBack()
	{
		if(whereFrom==0){
			sendToZiXun();
		}else{
			finish();
		}
	}
	/** 获取从上个页面传来的资讯实体 */
	private void getZiXunInFo(int ziXunItemInfoId){
		// Requires the "ziXunInFo" extra, because its InfoId is read right away.
		ziXunItemInfo = intent.getParcelableExtra("ziXunInFo");
		strZiXunInFoId = ziXunItemInfo.InfoId;
		strZiXunDetailsTitle = ziXunItemInfo.Title;
		strZiXunDetailsPubDate = "发布:"+ziXunItemInfo.PubDate;
		strRemarkCount = ziXunItemInfo.RemarkCount;
		strUrlHotImage = ziXunItemInfo.HotImage;
		// Keeps the news fragment's banner and list collections so the PUBLISH_COMMENT branch can
		// write the new count into them.
		listZiXunADInfo = ZsglApp.getInstance().getSlidingActivity().getZiXunFragment().getBannerItems();
		listZiXunItemInfo = ZsglApp.getInstance().getSlidingActivity().getZiXunFragment().getListItems();
	}
	
	/** 隐藏输入法盘 */
	private void hideSoftInput(){
		if(null==softManager){
			softManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Without a focused view there is no window token to hide against, so nothing happens.
		if(null!=getCurrentFocus()){
			softManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		
	}
	/** 评论内容是否合法 */
	private boolean isCommentContentLegal(){
		// The text is trimmed, so input made only of spaces counts as empty and shows the prompt
		// toast.
		strCommentContent = etPublishContent.getText().toString().trim();
		if (TextUtils.isEmpty(strCommentContent))
		{
			ToastUtils.showToast(this, ZsglApp.getAppContext().getString(R.string.comment_content));
			return false;
		}
		return true;
	}
	/** 根据字号设置字体大小，默认为3 **/
	private void setFontSize(int fontSize){
		// Values outside 1 to 4 leave the text size unchanged. onClick clamps fontSize to that
		// range before calling this.
		switch(fontSize){
		case 1:
			settings.setTextSize(WebSettings.TextSize.SMALLEST);
			break;
		case 2:
			settings.setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 3:
			settings.setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 4:
			settings.setTextSize(WebSettings.TextSize.LARGER);
			break;
		}
	} 
	/**
	 * showPopupWindow
	 * 
	 * @param view
	 */
	private void showPopupWindow(View view)
	{
		// 一个自定义的布局，作为显示的内容
		if (popupWindow == null)
		{
			// The popup and its two zoom buttons are built on the first call and reused after
			// that. Both buttons route to onClick.
			View mView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.album_lion_popupwindow_ever, null);
			popupWindow = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
			// 设置按钮的点击事件
			mView.setPadding(0, 0, 40, 40);
			ivZoomIn = (ImageView) mView.findViewById(R.id.tv_big);
			ivZoomIn.setOnClickListener(this);
			ivZoomOut = (ImageView) mView.findViewById(R.id.tv_small);
			ivZoomOut.setOnClickListener(this);
		}
		int[] position = new int[2];
		// 获得组件在屏幕上的位置坐标
		view.getLocationOnScreen(position);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 在这里必须要设置一下背景，只有这样点击外部或者按返回键的时候才会消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 计算高度
		int y = AppUtils.getScreenHeight(this) - view.getBottom() * 2;
		// x follows the anchor's left edge on screen. y is the screen height minus twice the
		// anchor's bottom within its parent. For example, a screen height of 1920 and a bottom of
		// 150 give y = 1620.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, position[0], y);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.update();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only the first back key-down goes to btnBack and is reported as consumed, so default
		// back handling does not also run. Repeats, key-up and every other key go to the
		// superclass.
		boolean dispatchKeyEvent = false;
		// 判断事件类型、按键类型、是否重复
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
		{
			// 按一次后退键触发的事件
			btnBack();
			dispatchKeyEvent = true;
		}
		else
		{
			// 其他事件的分发由父类的方法来完成
			dispatchKeyEvent = super.dispatchKeyEvent(event);
		}
		return dispatchKeyEvent;
	}
	/** 评论框显示时，点击其上方区域收起键盘 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// A touch at or above the comment bar's top hides the keyboard. The event is still
		// dispatched, so the touched view receives it too.
		if (relCommentPublish.getVisibility() == View.VISIBLE && event.getY() <= relCommentPublish.getTop())
		{
			hideKeyboard();
		}
		return super.dispatchTouchEvent(event);
	}
	/** 推送跳转,通过infoId、type获取新闻详情 **/
	public void getPushInfo(String relationId,String typeId){
		if(null==dialog){
			dialog = new WaitingDialog(this);
		}
		dialog.show();
		new InfoApiClient(this);
		// Tagged GET_PUSHINFO so the shared callback can route the answer. Every request from this
		// screen sends sourceId "2".
		RequestParams params = new RequestParams(GET_PUSHINFO);
		params.put("relationId", relationId);
		params.put("typeId", typeId);
		params.put("sourceId", "2");
		InfoApiClient.getPushInfo(params, ziXunApiReturnResultListener);
	}
	
	/** 资讯评论接口监听 */
	ResultCallback ziXunApiReturnResultListener = new ResultCallback()
	{
		@SuppressLint({ "ShowToast", "ShowToast" })
		@Override
		public void onSucceedResult(int requestId, String json)
		{
			// Every success closes whichever progress dialog is open and hides the reload view
			// before switching on the request id.
			if (dialog != null)
			{
				dialog.cancel();
			}
			if(publishDialog!=null){
				publishDialog.cancel();
			}
			hideLoadFail();
			ZiXunItemInfo ziXunItemInfo = null;
			switch (requestId)
			{
			case ZIXUN_DETAILS:
				ZiXunDetailsInfo ziXunDetailsInfo = GsonUtil.fromJson(json, ZiXunDetailsInfo.class);
				// Only the first Data entry is used. An empty list leaves the page unloaded and
				// shows no message.
				if (null!=ziXunDetailsInfo&&ziXunDetailsInfo.Data.size()>0)
				{
					ZiXunDetailsInfo.ZiXunDetailsDataInfo ziXunDetailsContentInfo = ziXunDetailsInfo.Data.get(0);
					// Title, date and image stay as they came from the parcel. This response
					// supplies only hits, body and share data.
					strZiXunDetailsHits = ziXunDetailsContentInfo.Hits;
					strZiXunDetailsContent = ziXunDetailsContentInfo.Content;
					strShareContent = ziXunDetailsContentInfo.ShareContent;
					strShareLink = ziXunDetailsContentInfo.ShareLink;
					strZiXunDetailsHits = "阅读:"+strZiXunDetailsHits;
					// JsClass returns these fields to the page, so they are set before loading.
					showLayout();
				}
				break;
			case PUBLISH_COMMENT:
				etPublishContent.setText(null);
				// The count is parsed as a whole number after trimming, so "12" becomes "13".
				strRemarkCount = (Integer.parseInt(strRemarkCount.trim()) + 1) + "";
				updateTitle();
				// Only a page opened from the news tab's lists writes the new count back into them;
				// on the push path ziXunItemInfo stays null.
				if (null != ZiXunDetailsActivity.this.ziXunItemInfo)
				{
					// For a banner item, the equal entry in the list items also gets the new
					// count. An index of -1 means the item is only in the banner.
					if (ziXunItemInfoId == 0)
					{
						ziXunItemInfo = listZiXunADInfo.get(position);
						int ziXunInFoIndex = listZiXunItemInfo.indexOf(ziXunItemInfo);
						if (ziXunInFoIndex >= 0 && listZiXunItemInfo.get(ziXunInFoIndex).equals(ziXunItemInfo))
						{
							listZiXunItemInfo.get(ziXunInFoIndex).RemarkCount = strRemarkCount;
						}
					}
					else if (1 == ziXunItemInfoId)
					{
						// For a list item, the equal entry in the banner items also gets the new
						// count.
						ziXunItemInfo = listZiXunItemInfo.get(position);
						int ziXunInFoIndex = listZiXunADInfo.indexOf(ziXunItemInfo);
						if (ziXunInFoIndex >= 0 && listZiXunADInfo.get(ziXunInFoIndex).equals(ziXunItemInfo))
						{
							listZiXunADInfo.get(ziXunInFoIndex).RemarkCount = strRemarkCount;
						}
					}
					// The source entry takes the count when its InfoId matches this page's item.
					// The parcel copy is updated in every case.
					if (ziXunItemInfo.InfoId.equals(ZiXunDetailsActivity.this.ziXunItemInfo.InfoId))
					{
						ziXunItemInfo.RemarkCount = strRemarkCount;
					}
					ZiXunDetailsActivity.this.ziXunItemInfo.RemarkCount = strRemarkCount;
				}
				// A new success dialog is shown. After 500 ms a timer sends
				// PUBLISH_COMMENT_SUCCESS through handler, which then cancels the dialog on the
				// handler's thread.
				dialogSuccess = new LoadingDialog(ZiXunDetailsActivity.this,"评论发布成功",R.anim.ic_success);
				dialogSuccess.show();
				AppUtils.runOnce(new TimerTask(){
					@Override
					public void run() {
						handler.sendEmptyMessage(PUBLISH_COMMENT_SUCCESS);
					}
				}, 500);
				// 评论统计
				com.b.a.f.a(ZiXunDetailsActivity.this, "VideoComment");
				break;
				// 推送跳转,通过infoId、type获取新闻详情
			case GET_PUSHINFO:
				// The push response carries every field, including title, image and comment count,
				// so all are overwritten here and the "发布:" and "阅读:" prefixes are added.
				ZiXunDetailsInfo getPushInfo = GsonUtil.fromJson(json, ZiXunDetailsInfo.class);
				if (null!=getPushInfo&&getPushInfo.Data.size()>0)
				{
					ZiXunDetailsInfo.ZiXunDetailsDataInfo getPushContentInfo = getPushInfo.Data.get(0);
					strZiXunDetailsTitle = getPushContentInfo.Title;
					strZiXunDetailsPubDate = getPushContentInfo.PubDate;
					strZiXunDetailsHits = getPushContentInfo.Hits;
					strUrlHotImage = getPushContentInfo.HotImage;
					strZiXunDetailsContent = getPushContentInfo.Content;
					strShareContent = getPushContentInfo.ShareContent;
					strShareLink = getPushContentInfo.ShareLink;
					strRemarkCount = getPushContentInfo.RemarkCount;
					// updateTitle runs before the prefixes are added. It uses only the count, so
					// the order does not change the title.
					updateTitle();
					strZiXunDetailsPubDate = "发布:"+strZiXunDetailsPubDate;
					strZiXunDetailsHits = "阅读:"+strZiXunDetailsHits;
					showLayout();
				}
				break;
			default:
				break;
			}
		}
		
		@SuppressLint("ShowToast")
		@Override
		public void onFailedResult(int requestId, String errDesc)
		{
			// The waiting dialog closes on every failure. publishDialog closes only when a comment
			// fails.
			if (dialog != null)
			{
				dialog.cancel();
			}
			// A failed comment clears the input and closes the publish dialog; any other failure
			// shows the reload view.
			switch (requestId)
			{
			case PUBLISH_COMMENT:
				etPublishContent.setText(null);
				if(publishDialog!=null){
					publishDialog.cancel();
				}
				break;
			default:
				showLoadFail();
				break;
			}
			// The server's error text is shown for every failed request.
			ToastUtils.showToast(ZiXunDetailsActivity.this, errDesc);
		}
	};
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PUBLISH_COMMENT_SUCCESS:
				if(dialogSuccess!=null){
					dialogSuccess.cancel();
				}
				break;
			}
		};
	};
	@SuppressLint("JavascriptInterface")
	public void showLayout()
	{
		// Each successful detail or push response reloads the same asset page, and its values come
		// from the fields through JsClass.
		wbContent.loadUrl("file:///android_asset/zixun/zixun.html");
	}
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	public void initLayout()
	{
		initLoadFail();
		wbContent = (WebView) findViewById(R.id.wb_content);
		wbContent.getSettings().setJavaScriptEnabled(true);
		JsClass jc = new JsClass(this);
		// Registered under the name "android", which page script uses to call the JsClass getters.
		wbContent.addJavascriptInterface(jc, "android");
		wbContent.getSettings().setDefaultTextEncodingName("utf-8");
		wbContent.requestFocus();
		wbContent.getSettings().getAllowFileAccess();
		wbContent.setWebChromeClient(new WebChromeClient());
		wbContent.getSettings().setDomStorageEnabled(true);
		wbContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		wbContent.setHorizontalScrollBarEnabled(false);
		wbContent.setVerticalScrollBarEnabled(false);
		// 画评论
		relZiXunDetailsPublishTip = (RelativeLayout)findViewById(R.id.rel_zixun_details_publish_tip);
		tvZiXunDetailsPublicTip = (TextView) findViewById(R.id.tv_zixun_details_public_tip);
		tvZiXunDetailsPublicTip.setOnClickListener(this);
		relZiXunDetailsShare = (RelativeLayout)findViewById(R.id.rel_zixun_details_share);
		relZiXunDetailsShare.setOnClickListener(this);
		relZiXunDetailsTextSize = (RelativeLayout)findViewById(R.id.rel_zixun_details_textsize);
		relZiXunDetailsTextSize.setOnClickListener(this);
		relCommentPublish = (RelativeLayout) findViewById(R.id.rel_comment_publish);
		RelativeLayout relPublish = (RelativeLayout) relCommentPublish.findViewById(R.id.rel_publish);
		relPublish.setOnClickListener(this);
		etPublishContent = (EditText) findViewById(R.id.et_publish_content);
		keyboardListenerLinearLayout = (KeyboardListenerLinearLayout) findViewById(R.id.rel_second_bg);
		// When the keyboard shows, the comment tip bar is swapped for the input bar, and when it
		// hides the swap is reversed. Each swap is posted to run after the current callback
		// returns.
		keyboardListenerLinearLayout.setKeyboardListener(new KeyBoardListener(){
			@Override
			public void onKeyBoardHide() {
				new Handler().post(new Runnable() {					
					@Override
					public void run() {
						if(relZiXunDetailsPublishTip.getVisibility()==View.GONE){
							relZiXunDetailsPublishTip.setVisibility(View.VISIBLE);
						}
						if(relCommentPublish.getVisibility()==View.VISIBLE){
							relCommentPublish.setVisibility(View.GONE);
						}
					}
				});
			}

			@Override
			public void onKeyBoardShow() {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if(relZiXunDetailsPublishTip.getVisibility()==View.VISIBLE){
							relZiXunDetailsPublishTip.setVisibility(View.GONE);
						}
						if(relCommentPublish.getVisibility()==View.GONE){
							relCommentPublish.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
	}
	@Override
	public void onClick(View mView)
	{
		Intent intent;
		switch (mView.getId())
		{
		case R.id.left_button:
			btnBack();
			break;
		// 重新加载网络数据
		case R.id.btn_load:
			// Reload repeats the request the launch used: the push lookup when whereFrom is 0,
			// otherwise the detail request.
			if(whereFrom==0){
				String relationId = this.intent.getStringExtra("RelationId");
				String typeId =this.intent.getStringExtra("Type");
				this.strZiXunInFoId = relationId;
				getPushInfo(relationId, typeId);
			}else{
				sendServer();
			}
			break;
		case R.id.right_button:
			intent = new Intent();
			intent.setClass(this, ZiXunCommentActivity.class);
			// Passes the same list index, source flag and where_from, so the comment page can
			// address the same list entry, and leaves the lists alone on the push path.
			intent.putExtra("inFoId", strZiXunInFoId);
			intent.putExtra("position", position);
			intent.putExtra("ziXunInFoId", ziXunItemInfoId);
			intent.putExtra("where_from", whereFrom);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		// 资讯评论
		case R.id.rel_publish:
			// Empty input stops here with a toast. checkLogin must also pass before the comment is
			// sent.
			if(isCommentContentLegal()){
				if (AppUtils.checkLogin(ZiXunDetailsActivity.this))
				{
					publishComment();
				}
			}
			break;
		// 资讯评论
		case R.id.tv_zixun_details_public_tip:
			showPublish();
			break;
		case R.id.rel_zixun_details_share:
			//资讯分享数
			com.b.a.f.a(this, "ShareOnClick");
			showShare(false, strZiXunDetailsTitle, strShareLink);
			break;
		case R.id.rel_zixun_details_textsize:
			showPopupWindow(relZiXunDetailsTextSize);
			break;
		case R.id.tv_big:
			// 设置WebView的字体大小,并让页面受改变显示
			fontSize = fontSize+1;
			// Clamped at 4, so enlarging at the largest size keeps LARGER.
			if(fontSize>4){
				fontSize = 4;
			}
			setFontSize(fontSize);
			com.b.a.f.a(this, "FontResizeBig");
			break;
		case R.id.tv_small:
			fontSize = fontSize-1;
			// Clamped at 1. Shrinking from 1 gives 0, which is reset to 1 (SMALLEST).
			if(fontSize<=0){
				fontSize = 1;
			}
			setFontSize(fontSize);
			com.b.a.f.a(this, "FontResizeSmall");
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun_details, canSwipeBack);
		// 资讯详情统计
		com.b.a.f.a(this, "ConsultingDetail");
		// The title is drawn here with the plain label and drawn again once the count is known.
		updateTitle();
		initLayout();
		intent = getIntent();
		// Missing extras give source 0 and position 0. A missing where_from gives -1, which takes
		// the list path.
		ziXunItemInfoId = intent.getIntExtra("ziXunInFoId", 0);
		position = intent.getIntExtra("position", 0);
		whereFrom = intent.getIntExtra("where_from", -1);
		if(whereFrom==0){
			String relationId = this.intent.getStringExtra("RelationId");
			String typeId =this.intent.getStringExtra("Type");
			this.strZiXunInFoId = relationId;
			getPushInfo(relationId, typeId);
		}else{
			getZiXunInFo(ziXunItemInfoId);
			sendServer();
		}
		updateTitle();
		// settings is only assigned here, after initLayout has created wbContent.
		settings = wbContent.getSettings();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		hideSoftInput();
		com.b.a.f.b("ZiXunDetailsActivity");
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		com.b.a.f.a("ZiXunDetailsActivity");
		// Reads the count from the source entry in the news fragment, so a count changed in those
		// items shows in the title. On the push path ziXunItemInfo is null, so this is skipped.
		if (ziXunItemInfoId == 0&&ziXunItemInfo!=null)
		{
			strRemarkCount = ZsglApp.getInstance().getSlidingActivity().getZiXunFragment().getBannerItems().get(position).RemarkCount;
		}
		else if (1 == ziXunItemInfoId&&ziXunItemInfo!=null)
		{
			strRemarkCount = ZsglApp.getInstance().getSlidingActivity().getZiXunFragment().getListItems().get(position).RemarkCount;
		}
		updateTitle();
	}
	/**
	 * 发布资讯评论
	 */
	public void publishComment()
	{
		if(null==publishDialog){
			publishDialog = new LoadingDialog(this,"信息提交中、请稍等...",R.anim.ic_loading2);
		}
		publishDialog.show();
		new InfoApiClient(this);
		// The content is the trimmed text stored by isCommentContentLegal, turned into bytes with
		// the platform default charset and then Base64-encoded.
		RequestParams params = new RequestParams(PUBLISH_COMMENT);
		params.put("infoId", strZiXunInFoId);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("content", Base64Util.encode(strCommentContent.getBytes()));
		params.put("sourceId", "2");
		InfoApiClient.publishZiXunComment(params, ziXunApiReturnResultListener);
	}
	/** 向服务端发送请求获取最新资讯内容 */
	public void sendServer()
	{
		if(null==dialog){
			dialog = new WaitingDialog(this);
		}
		dialog.show();
		new InfoApiClient(this);
		RequestParams params = new RequestParams(ZIXUN_DETAILS);
		// strZiXunInFoId comes from the parcel, so getZiXunInFo must run before this.
		params.put("infoId", strZiXunInFoId);
		params.put("sourceId", "2");
		InfoApiClient.getZiXunDetails(params, ziXunApiReturnResultListener);
	}
	public void updateTitle()
	{
		titleBarNextAndBack();
		titleBar.setTitle("资讯详情");
		// An empty count shows the plain "评论" label. Otherwise the count is padded with one space
		// on each side, for example " 12 ".
		if (TextUtils.isEmpty(strRemarkCount))
		{
			titleBar.setRightText("评论");
		}
		else
		{
			titleBar.setRightText(" " + strRemarkCount + " ");
		}
		titleBar.updateViews();
	}
	/**
	 * Does the same swap as the keyboard listener, then raises the keyboard for the text box.
	 */
	private void showPublish(){
		if(relZiXunDetailsPublishTip.getVisibility()==View.VISIBLE){
			relZiXunDetailsPublishTip.setVisibility(View.GONE);
		}
		if(relCommentPublish.getVisibility()==View.GONE){
			relCommentPublish.setVisibility(View.VISIBLE);
		}
		showSoftInput(this, etPublishContent);
	}
	private void showShare(boolean silent, String title, String shareLink)
	{
		// The title is used as the share text and the share comment, the share link fills every
		// link field, and the hot image address becomes the share image. Sina Weibo is hidden from
		// the choices, and the share dialog opens in dialog mode.
		final OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(title);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(shareLink);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(title);
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		oks.setImageUrl(strUrlHotImage);
		// url在微信、Facebook等平台中使用
		oks.setUrl(shareLink);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(title);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(shareLink);
		// 隐藏新浪微博
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.setSilent(silent);
		oks.setDialogMode();
		// 启动分享GUI
		oks.show(this);
	}	
}
