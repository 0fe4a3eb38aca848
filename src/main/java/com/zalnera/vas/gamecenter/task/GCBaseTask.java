package com.zalnera.vas.gamecenter.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalnera.android.util.MD5;
import com.zalnera.vas.gamecenter.update.HttpUtil;
import com.zalnera.vas.gamecenter.utils.GCSharedPreferences;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.Logs;

import org.json.JSONObject;

/**
 * The base of every game centre request. A subclass sets url and params in prepare() (and method, signEnabled,
 * secretKey, signToken where it needs them) and turns the server's JSON into its data in parseResponse().
 * The server answers a JSON object {status, message, ...}: status 1 is success, any other status is a failure
 * whose message goes to the listener. Signed requests carry tm (seconds) and sign = MD5_32(secretKey + tm + signToken).
 * The listener is called on the main thread.
 */
public abstract class GCBaseTask {
    protected String url;

    protected Bundle params = new Bundle();

    /** 0:get; 1:post **/
    protected int method = 0;

    /** 是否需要添加请求验证的sign字段 **/
    protected boolean signEnabled = false;

    protected String secretKey = "";

    protected String signToken = "";

    /**
     * 设置请求地址和参数
     */
    public abstract void prepare();

    /**
     * 解析服务端返回的数据
     */
    public abstract Object parseResponse(JSONObject json);

    /**
     * 异步请求，成功时回调解析后的数据
     */
    public void requestAsyncResponse(Context context, HttpRequestListener listener) {
        start(context, listener, -1, true);
    }

    /**
     * 以POST方式异步请求，成功时回调解析后的数据
     */
    public void requestAsyncPost(Context context, HttpRequestListener listener) {
        start(context, listener, 1, true);
    }

    /**
     * 异步请求，成功时回调服务端返回的提示信息
     */
    public void requestAsync(Context context, HttpRequestListener listener) {
        start(context, listener, -1, false);
    }

    private void start(final Context context, final HttpRequestListener listener, final int forceMethod,
            final boolean parse) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                boolean success = false;
                try {
                    JSONObject json = request(context, forceMethod);
                    if (json == null) {
                        result = "网络连接失败，请稍后重试";
                    } else if (json.optInt("status") != 1) {
                        result = json.optString("message", "请求失败");
                    } else {
                        result = parse ? parseResponse(json) : json.optString("message");
                        success = result != null;
                        if (!success) {
                            result = "数据解析失败";
                        }
                    }
                } catch (Exception e) {
                    Logs.d("GCBaseTask: " + e);
                    result = "请求失败";
                }
                final boolean ok = success;
                final Object data = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onSuccess(data);
                        } else {
                            listener.onFailure(data);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 发送请求，返回服务端的JSON，失败时为null
     */
    JSONObject request(Context context, int forceMethod) throws Exception {
        prepare();
        if (forceMethod >= 0) {
            method = forceMethod;
        }
        GCSharedPreferences.putCfgParams(context, params);
        if (signEnabled) {
            String tm = String.valueOf(System.currentTimeMillis() / 1000);
            params.putString("tm", tm);
            params.putString("sign", MD5.MD5_32((secretKey == null ? "" : secretKey) + tm
                    + (signToken == null ? "" : signToken)));
        }
        String body = method == 1 ? HttpUtil.post(url, params) : HttpUtil.get(url, params);
        Logs.d("GCBaseTask " + url + " -> " + body);
        return TextUtils.isEmpty(body) ? null : new JSONObject(body);
    }
}
