package com.taltatia.listener;

import android.content.Context;

/**
 *
 * @description 通知提示数据请求类
 */
	public final class NoticeRequests extends BaseApi{

		/**
		 * 构造器
		 */
		public NoticeRequests(Context context) {
			super(context);
		}
		
		/**
		 * 网络请求--获取用户通知请求
		 * @param params 请求参数
		 * @param callback 结果回调
		 */
		public static void fetchUserNoticeList(RequestParams params, ResultCallback callback) {
			// Each call starts a new single-use task. The result reaches callback on the UI thread
			// together with params.getCode().
			new NoticeListTask(params, callback).start("");
		}
		
		/**
		 * 网络请求--修改通知状态，阅读或不阅读
		 * @param params 请求参数
		 * @param callback 结果回调
		 */
		public static void updateNoticeState(RequestParams params, ResultCallback callback) {
			// Several calls may run together, so callbacks should tell results apart by the
			// request code.
			new UpdateNoticeStateTask(params, callback).start("");
		}
		
		/**
		 * 网络请求--获取信息提醒的数量
		 * @param params 请求参数
		 * @param callback 结果回调
		 */
		public static void fetchUserNewInfo(RequestParams params, ResultCallback callback) {
			new UserNewInfoTask(params, callback).start("");
		}
	}
