/*
 * Requests a count for one user by filling the {username} part of a fixed URL with the URL-encoded
 * ptuId, sending type, from and version as query values. FollowCountResponseListener checks the
 * reply and calls the callback.
 */
package com.zalnera.android.data.social;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.HttpGeter;
import com.zalnera.android.util.Maps;
import com.zalnera.android.util.PreConditions;

import java.net.URLEncoder;
import java.util.Map;

public class FollowCountLoader {
    private String url;
    private final Context context;

    public FollowCountLoader(final Context context) {
        this.url = "http://feed-api.example/sc/v1/user/{username}/feed/invoke/getcount";
        this.context = context;
    }

    private Map<String, String> buildParams(int type) {
        Map<String, String> map = Maps.newHashMap();
        // type is sent as its decimal text, so 2 becomes "2".
        map.put("type", "" + type);
        map.put("from", "aph");
        map.put("version", DataCommon.getVersionName(context));

        return map;
    }

    public void loadFollowCount(String ptuId, int type, final FollowCountCallback callback) {
        try {
            PreConditions.checkNotNull(ptuId);
            PreConditions.checkNotNull(callback);

            String requestUrl = ReplaceBraceValue.replaceBraceValues(url, new String[]{URLEncoder.encode(ptuId, "UTF-8")});
            Map<String, String> map = buildParams(type);

            new HttpGeter().get(requestUrl, map, new FollowCountResponseListener(this, callback));

        } catch (Exception e) {
            // Failures raised before the request starts, such as in encoding, go to
            // callback.onError when it is non-null.
            if (e != null && callback != null) {
                callback.onError(e);
            }
        }
    }

}
