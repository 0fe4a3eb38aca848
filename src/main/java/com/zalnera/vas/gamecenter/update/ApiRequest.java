/*
 * Base class for API calls made off the UI thread. execute starts a thread running a RequestTask,
 * which calls request and then parseResult, and posts the resulting ApiResult to a
 * ResultDispatcher on the UI thread; on status 1 the dispatcher calls parseResponse. Subclasses
 * set url and params, and may also set method, signed and signKey, inside prepareParams, which
 * request calls first on every run. The Activity is held only through a SoftReference, so if it
 * has been collected no callback runs.
 */
package com.zalnera.vas.gamecenter.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.util.MD5;
import com.zalnera.core.log.StatLogger;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public abstract class ApiRequest<T> {
    protected String url;

    protected Bundle params = new Bundle();

    /** 0:get; 1:post **/
    protected int method = 0;
    
    /**
     * Key placed at the front of the sign hash input; it is read only when signed is true.
     */
    protected String signKey = "";
    
    /** 是否需要添加请求验证的sign字段 **/
    protected boolean signed = false;

    /**
     * 生成验证字符串
     */
    private String sign(String key, String tm) {
        // The hash input is the key, then the timestamp, then a fixed suffix, joined with no
        // separator.
        return MD5.MD5_32(key + tm + "YOUR_SIGN_SALT");
    }

    /**
     * 解析从服务端获取的数据包
     */
    protected ApiResult parseResult(String str) {
        // Returns null for null or empty text, for invalid JSON, and when status or message is
        // missing; result is optional and may stay null.
        if (!TextUtils.isEmpty(str)) {

            try {
                JSONObject json = new JSONObject(str);
                ApiResult apiResult = new ApiResult();
                apiResult.setStatus(json.getInt("status"));
                apiResult.setMessage(json.getString("message"));
                apiResult.setResult(json.optJSONObject("result"));
                return apiResult;
            } catch (Exception e) {
                StatLogger.logError(e);
            }
        }
        return null;
    }

    /**
     * 设置请求地址和参数
     */
    public abstract void prepareParams();

    /**
     * 异步执行请求
     */
    public void execute(final Activity activity, ResponseCallback callback) {
        final SoftReference activityReference = new SoftReference(activity);
        Thread t = new Thread(new RequestTask(this, activityReference, callback));
        t.start();
    }

    /**
     * 请求回调时对返回结果解析
     */
    public abstract T parseResponse(JSONObject jsonObject);

    /**
     * 请求，返回未解析数据
     */
    protected String request() {
        // 设置请求参数
        this.prepareParams();

        // params lives as long as this object, so on a repeated call tm and sign replace the
        // earlier values, because a Bundle key holds one value.
        if (signed) {
            // Seconds since the epoch, used for both the tm parameter and the hash so that the two
            // match.
            int tm = (int) ((System.currentTimeMillis()) / 1000);
            params.putString("tm", tm + "");
            params.putString("sign", sign(signKey, tm + ""));
        }

        // Any method other than 0 or 1 returns null, which parseResult turns into null and
        // ResultDispatcher turns into a failure callback.
        switch (method) {
        case 0:
            return HttpUtil.get(url, params);
        case 1:
            return HttpUtil.post(url, params);
        default:
            return null;
        }
    }
}
