/*
 * Reads the reply to a follow query. The outer object must carry code 200 and a data object whose
 * isfollowed field is non-empty. Only then is a FollowStatus returned, with followed true exactly
 * when that field is "1".
 */
package com.zalnera.android.data.achievement;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 部落关注请求解析器
public class FollowStatusParser {

    /**
     * Returns null for empty input, a non-200 code, missing data or isfollowed, or malformed JSON,
     * so callers must null-check. Example: {"code":200,"data":{"isfollowed":"0"}} gives followed
     * false with code 200.
     */
    public FollowStatus parseFollowStatus(String s) {
        FollowStatus followStatus = null;
        if (!TextUtils.isEmpty(s)) {
            try {

                FollowStatus status = new FollowStatus();
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject != null) {
                    int errCode = jsonObject.optInt("code");
                    String errMsg = jsonObject.optString("msg");
                    if (errCode == 200) {
                        s = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject subJO = new JSONObject(s);
                            s = subJO.optString("isfollowed");
                            if (!TextUtils.isEmpty(s)) {
                                status.setErrorCode(errCode);
                                status.setMessage(errMsg);
                                status.setFollowed(s.equals("1"));
                                // 只有完整解析成功才返回结果
                                followStatus = status;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                LogUtils.error(e.getMessage());
            }
        }
        return followStatus;
    }
}
