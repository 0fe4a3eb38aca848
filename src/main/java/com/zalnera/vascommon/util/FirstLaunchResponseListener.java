/*
 * Logs whether the first-launch report went through: every failure is logged, and success only
 * when the body equals ok, ignoring case.
 */
package com.zalnera.vascommon.util;

class FirstLaunchResponseListener implements HttpUtil$OnHttpListener {
   @Override
   public void onFailure(int nCode, String sMsg) {
      LogUtil.logInfo("send fst launch failed");
   }

   @Override
   public void onSuccess(byte[] result) {
      if("ok".equalsIgnoreCase(new String(result))) {
         LogUtil.logInfo("send fst launch success");
      }

   }
}
