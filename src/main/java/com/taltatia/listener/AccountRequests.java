package com.taltatia.listener;

import android.content.Context;

/**
 * 账户接口请求集成类
 */
public final class AccountRequests extends BaseApi {

	/**
	 * 构造器
	 */
	public AccountRequests(Context context) {
		super(context);
	}
	
	/**
	 * 网络请求--用户登录请求
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void login(RequestParams params, ResultCallback callback) {
		// Every method here starts a new single-use task per call with an ignored empty argument.
		// Results come back through callback on the UI thread.
		new UserLoginTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--通过用户名发送短信请求
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void sendSmsByUserName(RequestParams params, ResultCallback callback) {
		// Concurrent requests are told apart in a shared callback by the code set in
		// RequestParams.
		new SmsSendByUserNameTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--发送绑定手机短信
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void sendBindMobileSms(RequestParams params, ResultCallback callback) {
		new BindMobileSmsTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--重置密码
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void resetPassword(RequestParams params, ResultCallback callback) {
		new ResetPasswordTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--修改密码
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void changePassword(RequestParams params, ResultCallback callback) {
		// ChangePasswordTask and UserLoginTask pass true as the third SoapRequest argument. All
		// other tasks here pass false.
		new ChangePasswordTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--获取用户个人信息
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void getUserInfo(RequestParams params, ResultCallback callback) {
		new UserInfoTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--用户绑定手机
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void bindMobile(RequestParams params, ResultCallback callback) {
		new BindMobileTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--用户绑定邮箱
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void bindEmail(RequestParams params, ResultCallback callback) {
		new BindEmailTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--用户上传头像
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void uploadHeadImage(RequestParams params, ResultCallback callback) {
		new UploadHeadImageTask(params, callback).start("");
	}
	
	/**
	 * 网络请求--用户建议请求
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public static void insertSuggest(RequestParams params, ResultCallback callback) {
		// A null callback still sends the request, but the result is not delivered.
		new InsertSuggestTask(params, callback).start("");
	}

}
