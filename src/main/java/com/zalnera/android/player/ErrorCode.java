package com.zalnera.android.player;

/**
 * 视频播放错误码
 */
public interface ErrorCode {
	
}
