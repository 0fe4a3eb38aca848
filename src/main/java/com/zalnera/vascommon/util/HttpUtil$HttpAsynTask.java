/*
 * Runs one HTTP GET on a background thread and reports back on the main thread through the
 * listener. doInBackground expects the request type, URI and listener as params, plus a post body
 * for the other type. doRequest fills result, or errorCode and errorMessage, and returns the
 * failed flag, which onPostExecute unboxes to choose onFailure or onSuccess. The fields are
 * written on the worker thread and read only after it finishes, which relies on AsyncTask's
 * ordering.
 */
package com.zalnera.vascommon.util;

import android.os.AsyncTask;

import com.zalnera.android.network.UnicomHttpUtil;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class HttpUtil$HttpAsynTask extends AsyncTask<Object, Object, Object> {
   HttpUtil$OnHttpListener listener;
   int errorCode;
   String errorMessage;
   byte[] result;
   boolean failed;

   private Object unsupportedRequest(URI uri, String postBody) {
      LogUtil.logDebug("功能尚未开发完成");
      return null;
   }

   private Object doRequest(URI uri) {
      // The flag starts as failed; only a 200 response clears it.
      this.failed = true;

      DefaultHttpClient httpClient = new DefaultHttpClient();
      try {
         HttpGet httpGet = UnicomHttpUtil.createHttpGet(uri.toString(), null);
         HttpResponse httpResponse = httpClient.execute(httpGet);
         // Any other status, such as 404, becomes errorCode with an empty message.
         if(httpResponse.getStatusLine().getStatusCode() == 200) {
            this.result = EntityUtils.toByteArray(httpResponse.getEntity());
            this.failed = false;
         } else {
            this.errorCode = httpResponse.getStatusLine().getStatusCode();
            this.failed = true;
            this.errorMessage = "";
         }
      } catch (ClientProtocolException e) {
         // Exceptions map to fixed codes (1001 protocol, 1002 I/O, 1003 illegal state), each
         // keeping the exception's message.
         this.errorCode = 1001;
         this.failed = true;
         this.errorMessage = e.getMessage();
      } catch (IOException e) {
         this.errorCode = 1002;
         this.failed = true;
         this.errorMessage = e.getMessage();
      } catch (IllegalStateException e) {
         this.errorCode = 1003;
         this.failed = true;
         this.errorMessage = e.getMessage();
      } finally {
         // Runs on every path to release the client's connections.
         httpClient.getConnectionManager().shutdown();
      }
      return this.failed;
   }

   @Override
   protected Object doInBackground(Object... params) {
      HttpUtil$req_type reqType = (HttpUtil$req_type)params[0];
      URI uri = (URI)params[1];
      this.listener = (HttpUtil$OnHttpListener)params[2];
      // Only the get type makes a network call; params[3] is read only for the other type.
      return (reqType == HttpUtil$req_type.get)?this.doRequest(uri):this.unsupportedRequest(uri, (String)params[3]);
   }

   @Override
   protected void onPostExecute(Object result) {
      super.onPostExecute(result);
      if(((Boolean)result).booleanValue()) {
         this.listener.onFailure(this.errorCode, this.errorMessage);
      } else {
         this.listener.onSuccess(this.result);
      }

   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
   }
}
