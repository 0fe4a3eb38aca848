/*
 * Base for the friend requests. execute builds the URL, opens the connection, applies headers and
 * method, and lets non-GET requests write a body. It then reads a 2xx reply as UTF-8 text and
 * hands it to parseResponse. Subclasses supply buildUrl and parseResponse and may override
 * buildHeaders, getHttpMethod and configureConnection. A non-2xx code, a parse error or any other
 * exception ends in a logged null return.
 */
package com.zalnera.android.data.request;

import android.os.Bundle;

import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FriendHttpTask<Params extends Object, Result extends Object> {
    protected Params params;
    /**
     * execute does not assign this field; getResult is non-null only when a subclass stores its
     * parsed value here, as FollowUserRequest does.
     */
    protected Result result;

    public FriendHttpTask(Params params) {
        this.params = params;
    }

    public Result execute() {
        InputStream in = null;
        HttpURLConnection conn = null;

        try {
            // connect
            String url = buildUrl();
            LogUtils.error("---url--->" + url);

            conn = (HttpURLConnection) UnicomHttpUtil.getConntion(url, null);
            // Connect timeout is 10 s and read timeout is 30 s; exceeding either throws, and
            // execute then returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);

            Bundle headers = buildHeaders();
            if (headers != null) {
                for (String name : headers.keySet()) {
                    conn.addRequestProperty(name, headers.getString(name));
                }
            }

            String method = getHttpMethod();
            conn.setRequestMethod(method);

            // configureConnection runs after the method is set and before getResponseCode, because
            // a request body has to be written before the reply is read.
            if (!"GET".equals(method)) {
                configureConnection(conn);
            }

            // connect response
            int responseCode = conn.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                in = conn.getInputStream();

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int size = 0;
                byte[] buffer = new byte[512];
                // Reads 512 bytes at a time until read returns -1. The whole body is collected
                // before decoding, so multi-byte UTF-8 characters split across chunks stay intact.
                while ((size = in.read(buffer)) > 0) {
                    out.write(buffer, 0, size);
                }

                String payload = new String(out.toByteArray(), "UTF-8");
                return parseResponse(payload);
            } else {
                LogUtils.error("---response--->" + responseCode);
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("--- Exception -> " + e);
            return null;
        } finally {
            // Close errors are ignored so they cannot replace the value already being returned.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

    public Result getResult() {
        return result;
    }

    protected Bundle buildHeaders() {
        return null;
    }

    protected abstract String buildUrl();

    protected abstract Result parseResponse(String payload) throws JSONException;

    protected String getHttpMethod() {
        return "GET";
    }

    protected void configureConnection(HttpURLConnection conn) throws IOException {
    }

    protected static ApiResult parseResult(String response) throws JSONException {
        LogUtils.error(response + "---");
        ApiResult result = new ApiResult();

        JSONObject jsonResult = new JSONObject(response);

        result.msg = jsonResult.has("msg") ? jsonResult.optString("msg") : null;
        result.resCode = jsonResult.has("resCode") ? jsonResult.optString("resCode") : null;
        result.resStatus = jsonResult.has("resStatus") ? jsonResult.optString("resStatus") : null;
        // success holds only for a resStatus that parses to 200 through 299: "200" gives true and
        // "404" gives false. Fields absent from the reply stay null.
        int status = ParseUtil.parseInt(result.resStatus);
        result.success = status >= 200 && status < 300;

        return result;
    }

}
