/*
 * Fetches a sync list with GET, or sends a body with POST when postMode is set, and builds a
 * SyncRoot from the response. fetchData builds the header map, asks getMethod which call to make
 * and calls buildUrl. As a side effect, buildUrl moves the value stored under the empty key into
 * postBody. On a 200 or 304, fetchData records a status flag and, through applyHeaders, the server
 * Date and ETag. In GET mode it then parses a nonempty body with parseBody into SyncItem entries
 * on the same shared result; in POST mode the body is not parsed.
 */
package com.zalnera.android.data.handler;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.model.SyncRoot;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncGetHandler extends BaseJsonHandler {

    private String dataType = "";
    private String listType = "Recent";

    private Bundle httpHeaders = null;
    /**
     * Filled by buildUrl from the value under the empty key, so it must be set before fetchData
     * builds the POST entity. It keeps its old value if a later params bundle lacks that key.
     */
    private String postBody = "";

    /**
     * Fixed at construction. Selects GET or POST in getMethod and decides whether fetchData parses
     * the response body.
     */
    private boolean postMode = false;

    /**
     * Uses GET mode.
     */
    public SyncGetHandler(String uuid, String datatype,
                          Bundle param, Bundle xheaders) {

        this(uuid, datatype, param, xheaders, false);
    }

    public SyncGetHandler(String uuid, String datatype,
                          Bundle param, Bundle xheaders, boolean post) {
        super(param);
        this.dataType = uuid;
        this.listType = datatype;
        this.httpHeaders = xheaders;
        this.postMode = post;
    }

    /**
     * Writes only to the shared result field. An unparsable Date is logged and skipped, and if
     * several ETag headers arrive the last one wins.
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
                if ("ETag".equalsIgnoreCase(header.getName())) {
                    ((SyncRoot) this.result).deviceHistory = header.getValue();
                }
            }
        }
    }

    /**
     * Returns result unchanged when the body is empty or result is null. The JSONArray constructor
     * throws JSONException if the body is not a JSON array. Existing items are cleared first, so
     * parsing a second time replaces the list instead of appending to it.
     */
    protected SyncRoot parseBody(String body) throws JSONException {
        if (TextUtils.isEmpty(body) || (this.result == null)) {
            return (SyncRoot) this.result;
        }

        JSONArray sources = new JSONArray(body);

        if (null == sources || sources.length() <= 0) {
            return (SyncRoot) this.result;
        }

        if (((SyncRoot) result).items == null) {
            ((SyncRoot) result).items = new ArrayList<SyncItem>();
        }
        ((SyncRoot) result).items.clear();
        for (int i = 0; i < sources.length(); i++) {
            try {

                // Every key read with getString must be present. A missing key throws, the
                // exception is printed and only that element is skipped. Mode uses optString, so a
                // missing Mode becomes "".
                JSONObject obj = sources.getJSONObject(i);
                SyncItem vitem = new SyncItem();
                // user and type on each item come from dataType and listType, that is, the
                // constructor's uuid and datatype arguments.
                vitem.user = dataType;
                vitem.type = listType;
                vitem.uuid = obj.getString("UUID");
                vitem.device = obj.getString("Device");
                vitem.deviceHistory = obj.getString("DeviceHistory");
                vitem.id = obj.getString("Id");
                vitem.videoClassify = obj.getString("ClId");
                vitem.name = obj.getString("Name");
                vitem.subName = obj.getString("SubName");
                vitem.subId = obj.getString("SubId");
                // Pos, Duration, ModifyTime and Property arrive as strings and are converted with
                // ParseUtil.
                vitem.pos = ParseUtil.parseLong(obj.getString("Pos"));
                vitem.duration = ParseUtil.parseLong(obj.getString("Duration"));
                vitem.modifyTime = ParseUtil.parseLong(obj.getString("ModifyTime"));
                vitem.property = ParseUtil.parseInt(obj.getString("Property"));
                vitem.videoType = obj.getString("VideoType");
                vitem.mode = obj.optString("Mode");

                ((SyncRoot) result).items.add(vitem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (SyncRoot) this.result;
    }

    // 构建URL返回一个完整的请求串，空键的值作为POST内容保存
    @Override
    public String buildUrl() {
        StringBuffer urlstr = new StringBuffer(String.format(
                "http://sync.media.example/v6/%1s/%2s", dataType, listType));
        if (!urlstr.toString().endsWith("?")) {
            urlstr.append("?");
        }
        if (null != params && !((Bundle) params).isEmpty()) {
            String split = "";
            Set<String> keys = ((Bundle) params).keySet();
            for (String key : keys) {
                // The empty key carries the POST body. For example, params {"": "[1]", "a": "x"}
                // give a URL ending in "?a=x" and set postBody to "[1]". split changes only after
                // a real pair is written, so the body key never leaves a stray "&".
                if ("".equals(key)) {
                    postBody = ((Bundle) params).getString(key);
                } else {
                    urlstr.append(split)
                            .append(Uri.encode(key) + "=" + Uri.encode(((Bundle) params).getString(key)));
                    split = "&";
                }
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

        return fetchData();
    }

    @Override
    protected Object parseResult(String body) throws JSONException {

        return parseBody(body);
    }

    public SyncRoot fetchData() {

        try {
            HashMap<String, String> headers = new HashMap<String, String>();

            if (null != httpHeaders) {
                Set<String> keys = httpHeaders.keySet();
                for (String key : keys) {
                    try {
                        headers.put(key, "" + httpHeaders.get(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.info("sync header is ---->" + headers);
            }

            BaseLocalModel httpResult;

            LogUtils.info("sync request method is ---->" + getMethod());

            // getMethod depends only on postMode.
            if ("GET".equals(getMethod())) {
                httpResult = HttpUtils.httpGet(null, buildUrl(), null, 10000, false, headers, false, null, null, 3, false);
            } else {
                // buildUrl has to run before postBody is read, because buildUrl is what fills
                // postBody.
                String requestUrl = buildUrl();
                StringEntity entity = null;
                // When postBody is empty, no entity is passed and the POST is sent without a body.
                if (!TextUtils.isEmpty(postBody)) {
                    entity = new StringEntity(postBody, "UTF-8");
                }
                LogUtils.info("sync post content is ---->" + postBody);
                httpResult = HttpUtils.httpPost(requestUrl, entity, 10000, "", false, headers, null, false, 3);
            }

            if (null == httpResult) {
                return (SyncRoot) getResult();
            } else {
                // A fresh SyncRoot replaces result before the status check. For any other status,
                // the field holds it while the method returns null.
                result = new SyncRoot();
                ((SyncRoot) this.result).device = listType;
                ((SyncRoot) this.result).uuid = dataType;
            }


            int httpCode = httpResult.getErrorCode();
            if (httpCode == 200 || httpCode == 304) {
                ((SyncRoot) this.result).user = httpCode == 200 ? "1" : "0";
                applyHeaders((SyncRoot) this.result, httpResult.getHeaders());

                // In POST mode the body is skipped, and the returned SyncRoot carries only the
                // status and header values.
                if (!postMode) {
                    if (!TextUtils.isEmpty(httpResult.getData())) {
                        try {
                            // parseBody fills and returns the same object, so result keeps the
                            // header values. If parsing fails, the error is printed and the
                            // header-filled result is still returned.
                            result = parseBody(httpResult.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return (SyncRoot) this.result;

            }

        } catch (Exception e) {
            LogUtils.error("sync error-->", e);

        }
        return null;
    }

    @Override
    protected Bundle getHttpHeader() {
        return httpHeaders;
    }

    @Override
    protected String getMethod() {
        // Chooses the method for fetchData.
        return (postMode ? "POST" : "GET");
    }
}
