/*
 * Static entry points for the news requests. Each method builds a new SoapCallTask with one server
 * operation name and the caller's params and callback, then starts it. The outcome reaches the
 * caller only through that ResultCallback.
 */
package com.taltatia.listener;

import android.content.Context;

/**
 * 资讯接口请求集成类
 */
public final class InfoApiClient extends BaseApi {

	/**
	 * The static request methods need no instance; this constructor only hands the context to
	 * BaseApi.
	 */
	public InfoApiClient(Context context) {
		super(context);
	}

	/** 资讯轮播图 */
	public static void fetchBanner(RequestParams params, ResultCallback callback) {
		// Every method passes the same empty string to start; only the operation name and params
		// differ between requests.
		new SoapCallTask("GetNewsBannerList", params, callback).start("");
	}

	/** 资讯列表 */
	public static void fetchList(RequestParams params, ResultCallback callback) {
		new SoapCallTask("GetNewsList", params, callback).start("");
	}

	/** 资讯详情 */
	public static void getZiXunDetails(RequestParams params, ResultCallback callback) {
		new SoapCallTask("GetNewsDetail", params, callback).start("");
	}

	/** 发表资讯评论 */
	public static void publishZiXunComment(RequestParams params, ResultCallback callback) {
		new SoapCallTask("AddNewsComment", params, callback).start("");
	}

	/** 资讯评论列表 */
	public static void getZiXunCommentList(RequestParams params, ResultCallback callback) {
		new SoapCallTask("GetNewsCommentList", params, callback).start("");
	}

	/** 推送消息对应的资讯 */
	public static void getPushInfo(RequestParams params, ResultCallback callback) {
		new SoapCallTask("GetPushInfo", params, callback).start("");
	}
}
