package com.ixraren.messaging.client;

/**
 * Client回调接口
 */
public interface ClientCallback {
	/**
	 * 登录成功
	 */
	void onConnected();

	/**
	 * 连接或登录失败
	 * @param error the error
	 */
	void onError(ConnectReturnCode error);

	/**
	 * 消息到达
	 * @param encrypted 消息是否已加密
	 * @param topic 消息分类
	 * @param sender 发送者ID
	 * @param payload 消息内容
	 */
	void onMessage2(boolean encrypted, String topic, String sender, byte[] payload);

	/**
	 * 连接断开
	 */
	void onDisconnected();
}
