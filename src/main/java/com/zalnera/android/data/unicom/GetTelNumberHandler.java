/*
 * Fetches a phone-number result from a fixed gateway URL with one signed multipart POST.
 * requestSigned builds the form from an id, a Unix timestamp in seconds, and an MD5 digest of id,
 * timestamp and a secret, then hands it to postForm. postForm sends it with ten-second timeouts
 * and parses the body with parseUnicomInfo. Any failure yields null.
 */
package com.zalnera.android.data.unicom;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.unicom.UnicomInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTelNumberHandler {
    /**
     * Returns null on any network, status or signing failure, and otherwise returns the parsed
     * result.
     */
    public static UnicomInfo fetchUnicomInfo(String url) {
        UnicomInfo unicomInfo;
        unicomInfo = requestSigned(url);
        return unicomInfo;
    }

    /**
     * Every Bundle value is sent as a UTF-8 text part, so all extras must be strings.
     */
    private static UnicomInfo postForm(String url, Bundle extras) {
        UnicomInfo response = null;
        DefaultHttpClient httpClient = null;
        try {
            // Create a new HttpClient and Post Header
            BasicHttpParams httpParameters = new BasicHttpParams();

            int timeoutConnection = 10000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpClient = new DefaultHttpClient(httpParameters);
            // Allows up to three retries, including retries of requests that were already sent.
            httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
            HttpPost httpPost = new HttpPost(url);
            MultipartEntity mpEntity = new MultipartEntity();
            Set<String> keyset = extras.keySet();
            for (String key : keyset) {
                mpEntity.addPart(key, new StringBody(extras.getString(key),
                        Charset.forName("UTF-8")));
            }
            httpPost.setEntity(mpEntity);

            // Execute HTTP Post Request
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Only an HTTP 200 body is parsed; any other status falls through and returns null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                LogUtils.error("unicom getnumber response ok:" + res);
                
                response = parseUnicomInfo(res);

                return response;
            }
        } catch (ClientProtocolException e) {
            LogUtils.error(e.toString(), e);
        } catch (IOException e) {
            LogUtils.error(e.toString(), e);
        } finally {
            if (httpClient != null) {
                // The connection manager is shut down after every attempt, so each call builds a
                // fresh client.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return response;
    }

    private static UnicomInfo requestSigned(String url) {
        UnicomInfo response = null;
        try {
            // The timestamp is in whole seconds, and the same value is both sent and hashed, so
            // the server can recompute the digest.
            String timeStamp = (System.currentTimeMillis() / 1000) + "";
            Bundle postBundle = new Bundle();
            String spid = "YOUR_SP_ID";
            postBundle.putString("spID", spid);
            postBundle.putString("timestamp", timeStamp);
            // The digest is computed over id, timestamp and secret concatenated in that order.
            postBundle.putString("response", MD5.getMD5(spid + timeStamp + "YOUR_SECRET_KEY"));
            response = GetTelNumberHandler.postForm(url, postBundle);
        } catch (Exception e) {
            LogUtils.error(e.toString());
            response = null;
        }
        return response;
    }

    /**
     * An empty body returns null, but malformed JSON still returns a non-null object with its
     * fields unset.
     */
    private static UnicomInfo parseUnicomInfo(String jsonStr) {
        UnicomInfo unicomInfo = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            unicomInfo = new UnicomInfo();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("url")) {
                    unicomInfo.setUrl(jsonObject.getString("url"));
                }
                // The "mob" value is stored through setMod, and absent keys leave their field
                // unset.
                if (jsonObject.has("mob")) {
                    unicomInfo.setMod(jsonObject.getString("mob"));
                }
            } catch (JSONException e) {
                LogUtils.error(e.toString(), e);
            }
        }
        return unicomInfo;
    }
    
    /**
     * Always calls the same fixed endpoint.
     */
    public static UnicomInfo getTelNumber() {
        String url = "http://www.carrier-gateway.example/net/";
        return fetchUnicomInfo(url);
    }
}
