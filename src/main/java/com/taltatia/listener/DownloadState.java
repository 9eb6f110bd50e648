package com.taltatia.listener;

/**
 * 视频下载任务状态
 */
public enum DownloadState {
	/** 下载正常 */
	NORMAL,
	/** 网络错误 */
	NETWORK_ERROR,
	/** 处理错误 */
	PROCESS_FAIL,
	/** 无效请求 */
	INVALID_REQUEST,
}
