/*
 * Sends an HTTP DELETE to a sync endpoint and turns the response status and headers into a
 * SyncRoot. The path comes from the two constructor strings and the query from the param bundle.
 * fetchData copies the caller's header bundle into a string map and calls buildUrl. On a 200 or
 * 304 it records a status flag, then uses applyHeaders to copy the server Date and ETag onto the
 * shared result field. The response body is never read: parseBody and parseResult only hand back
 * the current result.
 */
package com.zalnera.android.data.handler;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.SyncRoot;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;

public class SyncDeleteHandler extends BaseJsonHandler {

    /**
     * Set from the constructor's uuid argument; used as the first URL path segment and copied to
     * SyncRoot.uuid.
     */
    private String dataType = "";
    /**
     * Set from the constructor's datatype argument; used as the second URL path segment and copied
     * to SyncRoot.device.
     */
    private String listType = "Recent";

    private Bundle httpHeaders = null;

    /**
     * The param bundle goes to the base class, where buildUrl reads it back as params.
     */
    public SyncDeleteHandler(String uuid, String datatype, Bundle param, Bundle xheaders) {
        super(param);
        this.dataType = uuid;
        this.listType = datatype;
        this.httpHeaders = xheaders;
    }

    /**
     * Writes only to the shared result field, not to the result argument. A Date value that
     * DateUtils cannot parse is logged and skipped, so lastSyncTime and serverTime keep their
     * earlier values. serverTime pairs the server's wall-clock time with the device's
     * elapsed-since-boot clock at the moment it was read.
     */
    private void applyHeaders(SyncRoot result, Header[] headers) {
        if ((null != headers && null != this.result) || headers.length > 0) {
            for (Header header : headers) {
                if ("Date".equalsIgnoreCase(header.getName())) {
                    try {
                        Date date = DateUtils.parseDate(header.getValue());
                        ((SyncRoot) this.result).lastSyncTime = date.getTime();
                        ((SyncRoot) this.result).serverTime = SystemClock.elapsedRealtime();
                    } catch (DateParseException e) {
                        LogUtils.error(e.toString().trim(), e);
                    }
                }
                // If several ETag headers arrive, each overwrites the one before, so the last one
                // wins.
                if ("ETag".equalsIgnoreCase(header.getName())) {
                    ((SyncRoot) this.result).deviceHistory = header.getValue();
                }
            }
        }
    }

    protected SyncRoot parseBody(String body) throws JSONException {
        return (SyncRoot) result;
    }

    // 构建URL返回一个完整的请求串
    @Override
    public String buildUrl() {
        StringBuffer urlstr = new StringBuffer(String.format("http://sync.media.example/v6/%1s/%2s", dataType, listType));
        // A "?" is added unless listType already ends in one, so even a request with no params
        // ends in "?".
        if (!urlstr.toString().endsWith("?")) {
            urlstr.append("?");
        }
        // Pairs are appended in the Bundle's keySet order, with key and value each passed through
        // Uri.encode. split starts empty, so the first pair follows "?" directly and later pairs
        // are prefixed with "&".
        if (null != params && !((Bundle) params).isEmpty()) {
            String split = "";
            Set<String> keys = ((Bundle) params).keySet();
            for (String key : keys) {
                urlstr.append(split).append(Uri.encode(key) + "=" + Uri.encode(((Bundle) params).getString(key)));
                split = "&";
            }

            return urlstr.toString().trim();
        } else {
            return urlstr.toString().trim();
        }
    }

    /**
     * 执行，返回 SyncRoot
     * */
    @Override
    public Object execute() {

        // The caller receives fetchData's SyncRoot, or null, typed as Object.
        return fetchData();
    }

    @Override
    protected Object parseResult(String body) throws JSONException {

        return parseBody(body);
    }

    /**
     * Returns null on any exception or on any status other than 200 or 304. When HttpUtils returns
     * no response at all, it returns whatever getResult gives.
     */
    public SyncRoot fetchData() {

        try {
            HashMap<String, String> headers = new HashMap<String, String>();

            if (null != httpHeaders) {
                Set<String> keys = httpHeaders.keySet();
                for (String key : keys) {
                    try {
                        // String concatenation turns each value into text, so a null value becomes
                        // the text "null".
                        headers.put(key, "" + httpHeaders.get(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.info("sync header is ---->" + headers);
            }

            BaseLocalModel httpResult = HttpUtils.httpDelete(buildUrl(), 10000, false, headers, null, 3);

            if (null == httpResult) {
                return (SyncRoot) getResult();
            } else {
                // A fresh SyncRoot replaces result before the status is checked. For a status such
                // as 500, the field therefore holds this empty SyncRoot while the method returns
                // null.
                result = new SyncRoot();
                ((SyncRoot) this.result).device = listType;
                ((SyncRoot) this.result).uuid = dataType;
            }


            int httpCode = httpResult.getErrorCode();
            if (httpCode == 200 || httpCode == 304) {
                ((SyncRoot) this.result).user = httpCode == 200 ? "1" : "0";
                applyHeaders((SyncRoot) this.result, httpResult.getHeaders());
                return (SyncRoot) this.result;

            }

        } catch (Exception e) {
            LogUtils.error("sync error-->", e);

        }
        return null;
    }

    @Override
    protected Bundle getHttpHeader() {
        // Returns the same bundle passed to the constructor, which may be null.
        Bundle h = httpHeaders;
        return h;
    }

    @Override
    protected String getMethod() {
        // Matches the httpDelete call made in fetchData.
        return "DELETE";
    }
}
