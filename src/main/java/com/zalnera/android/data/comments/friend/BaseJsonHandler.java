/*
 * Runs one blocking HTTP request and turns the UTF-8 response body into a Result through the
 * subclass's parseResult. Subclasses supply the URL and parsing, and may override the method,
 * headers and connection setup. execute calls them in a fixed order on a connection it opens, and
 * returns null on any non-2xx status or exception. Subclasses read the shared params field while
 * building the URL and headers.
 */
package com.zalnera.android.data.comments.friend;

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

/**
 * 请求基类 <br/>
 * Params -> 接口参数 <br/>
 * Result -> 解析之后的 model <br/>
 *
 * @param <Params> 接口参数
 * @param <Result> 解析之后的 model
 */
public abstract class BaseJsonHandler<Params, Result> {

    /**
     * Filled only by subclasses that assign it, such as AddFollowingHandler. execute returns the
     * parsed value without storing it here.
     */
    protected Result result;
    protected Params params;

    public BaseJsonHandler(Params params) {
        this.params = params;
    }

    /**
     * 解析关注/取消关注/删除评论等操作的返回结果
     *
     * @throws JSONException
     */
    protected static BaseResponse parseBaseResponse(String jsonString) throws JSONException {
        LogUtils.error(jsonString + "---");
        BaseResponse response = new BaseResponse();
        // Malformed JSON throws here; inside execute it is caught and gives null.
        JSONObject jsonObject = new JSONObject(jsonString);
        // Absent keys become null rather than empty strings.
        response.msg = jsonObject.has("msg") ? jsonObject.optString("msg") : null;
        response.resCode = jsonObject.has("resCode") ? jsonObject.optString("resCode") : null;
        response.resStatus = jsonObject.has("resStatus") ? jsonObject.optString("resStatus") : null;
        int status = ParseUtil.parseInt(response.resStatus);
        // success holds only for a resStatus in 200–299: "200" gives true, "404" gives false.
        response.success = status >= HttpURLConnection.HTTP_OK && status < HttpURLConnection.HTTP_MULT_CHOICE;
        return response;
    }

    protected abstract String buildUrl();

    /**
     * execute calls this only for non-GET methods, after headers and the method are set, so
     * overrides may open the output stream.
     */
    protected void configureConnection(HttpURLConnection conn) throws IOException {
    }

    protected abstract Result parseResult(String jsonString) throws JSONException;

    /**
     * Returning null sends no extra headers.
     */
    protected Bundle getHttpHeader() {
        return null;
    }

    protected String getMethod() {
        return "GET";
    }

    public Result execute() {
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            String url = buildUrl();
            LogUtils.error("---url--->" + url);

            // Any exception from here on is caught below and yields null, including a null URL or
            // a parse failure.
            conn = (HttpURLConnection) UnicomHttpUtil.openConnection(url, null);
            // Waits up to 10 s to connect and 30 s between reads.
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setReadTimeout(30000 /* milliseconds */);

            // Headers must be added before the connection opens; adding them afterwards would
            // fail.
            Bundle httpHeader = getHttpHeader();
            if (httpHeader != null) {
                for (String key : httpHeader.keySet()) {
                    conn.addRequestProperty(key, httpHeader.getString(key));
                }
            }

            String method = getMethod();
            // The method is set before configureConnection, because opening the output stream
            // there connects, after which the method can no longer change.
            conn.setRequestMethod(method);
            if (!"GET".equals(method)) {
                configureConnection(conn);
            }

            int response = conn.getResponseCode();
            // Only 2xx proceeds: 200 is read, while 302 or 404 returns null without reading the
            // body.
            if (response < HttpURLConnection.HTTP_OK || response >= HttpURLConnection.HTTP_MULT_CHOICE) {
                LogUtils.error("---response--->" + response);
                return null;
            }

            is = conn.getInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int len;
            // Reads 512-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }

            // Bytes are decoded only after the whole body is buffered, so multi-byte UTF-8
            // characters split across chunks stay intact.
            return parseResult(new String(baos.toByteArray(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.error("--- Exception -> " + e);
        } finally {
            // Closing and disconnecting run on every path. Their own failures are ignored so they
            // cannot replace the returned value.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            }

            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Returns whatever a subclass last stored in result, or null if none did.
     */
    public Result getResult() {
        return result;
    }
}
