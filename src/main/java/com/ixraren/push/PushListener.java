/*
 * Application callbacks: a message with its topic prefix removed, connection loss, login failure
 * with its code, and login success.
 */
package com.ixraren.push;

import com.ixraren.messaging.client.ConnectReturnCode;

public interface PushListener {
	void onMessage(String topic, String msgid, byte[] data);

  void onConnectionLost();

  void onLoginFailed(ConnectReturnCode code);
  
  void onLogined();
}
