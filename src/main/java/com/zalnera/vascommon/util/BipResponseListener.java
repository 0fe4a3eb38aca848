/*
 * Logs the result of an asynchronous send: any failure as a formatted network error, and success
 * only when the body reads ok, ignoring case.
 */
package com.zalnera.vascommon.util;

class BipResponseListener implements HttpUtil$OnHttpListener {
   @Override
   public void onFailure(int nCode, String sMsg) {
      LogUtil.logInfo("sendBIPAsync resp:" + HttpUtil.buildErrorMessage(nCode, sMsg));
   }

   @Override
   public void onSuccess(byte[] result) {
      if("ok".equalsIgnoreCase(new String(result))) {
         LogUtil.logInfo("sendBIPAsync resp:" + new String(result));
      }

   }
}
