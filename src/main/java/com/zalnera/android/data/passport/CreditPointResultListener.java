/*
 * Result listener for credit point calls: success does nothing, and a failure is logged as a
 * warning with the throwable's class name and the throwable itself.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

class CreditPointResultListener
  implements HttpUtils.HttpResultListener<BaseLocalModel>
{
  @Override
  public void onSuccess(BaseLocalModel result) {}
  
  @Override
  public void onFail(Throwable e)
  {
    if (null != e) {
      LogUtils.warn(e.getClass().toString(), e);
    }
  }
}
