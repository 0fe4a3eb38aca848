/*
 * Contract for a push channel: start it once with credentials, add or remove topics, check its
 * state, then close it.
 */
package com.ixraren.push;

import java.io.IOException;

public interface PushChannel {

  public boolean isOpen();

  /**
   * Subscribes to the specified push topic.
   */
  public void subscribe(String topic);

  public void unsubscribe(String topic);

  public void start(String loginname, String loginPlain, String clientId)
      throws IOException;

  public void setLogFile(String fileName);

  boolean isConnected();

  void close();
}
