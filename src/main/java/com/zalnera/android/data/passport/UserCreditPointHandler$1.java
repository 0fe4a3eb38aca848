package com.zalnera.android.data.passport;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

/**
 * Listener for the credit request. It ignores its constructor argument and logs only the
 * exception's class name.
 */
class UserCreditPointHandler$1
  extends HttpUtils.HttpListener
{
  UserCreditPointHandler$1(UserCreditPointHandler handler) {}
  
  @Override
  public void onError(int responseCode, Exception e)
  {
    super.onError(responseCode, e);
    if (null != e) {
      LogUtils.info(e.getClass().toString());
    }
  }
}
