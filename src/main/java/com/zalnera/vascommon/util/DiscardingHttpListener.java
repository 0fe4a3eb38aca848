/*
 * A callback that ignores both the failure and the success outcome of a request.
 */
package com.zalnera.vascommon.util;

class DiscardingHttpListener implements HttpUtil$OnHttpListener {
   @Override
   public void onFailure(int nCode, String sMsg) {
   }

   @Override
   public void onSuccess(byte[] result) {
   }
}
