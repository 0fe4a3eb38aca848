/*
 * Groups the error callback shared by the virtual-site resolution code.
 */
package com.zalnera.android.player.virtual;

/**
 * 内部公用接口
 */
public interface PlayInterface {

	interface OnErrorListener {
		// 错误监听
		void onError(int error, final String msg);
	}
}
