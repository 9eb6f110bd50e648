package com.taltatia.listener;

import android.content.Context;

/**
 * @description 用户地区接口
 */
public final class UserRegionApi extends BaseApi {

	/**
	 * 
	 * @param context 上下文对象
	 */
	public UserRegionApi(Context context) {
		super(context);
	}
	
	/**
	 * 获取用户地区统计信息
	 * @param params 接口方法参数
	 * @param callback 结果回调
	 */
	public static void fetchUserRegionCount(RequestParams params, ResultCallback callback) {
		// Each call needs a fresh task because an AsyncTask instance executes only once. The empty
		// argument is ignored.
		new RegionCountTask(params, callback).start("");
	}

	/**
	 * 设置用户积分
	 * @param params 接口方法参数
	 * @param callback 结果回调
	 */
	public static void updateUserIntegral(RequestParams params, ResultCallback callback) {
		new IntegralUpdateTask(params, callback).start("");
	}
	
}
