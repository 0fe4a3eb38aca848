package com.zalnera.androidphone.ui.login;

/**
 * 用户名或手机号码是否已被注册的回调操作
 */
interface ExistCallback2 {
	
	/**
	 * 查询结果是否存在
	 */
	public void onCheckResult(boolean exist);
}
