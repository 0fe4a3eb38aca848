/*
 * HTTP listener for credit point requests that keeps the base class's error handling and then logs
 * the exception's class name at info level.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

class CreditPointHttpListener
  extends HttpUtils.HttpListener
{
  CreditPointHttpListener(UserCreditPointHandler handler) {}
  
  @Override
  public void onError(int responseCode, Exception e)
  {
    super.onError(responseCode, e);
    if (null != e) {
      LogUtils.info(e.getClass().toString());
    }
  }
}
