/*
 * Turns a JSON reply text into a FavoriteList. It reads the top-level code and msg, then the more
 * flag and each entry of the posts array under data, which becomes a PostItem. Empty input or any
 * JSON error yields null rather than a partial result, because the list is handed out only after
 * the whole walk completes.
 */
package com.zalnera.android.data.achievement;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteDataParser {
    /**
     * The code and msg keys are required: getInt and getString throw when either is missing, and
     * that ends in null. Missing data, posts or per-item fields fall back to the opt defaults
     * instead.
     */
    public FavoriteList parseFavoriteList(String s) {
        FavoriteList favoriteList = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject != null) {
                    FavoriteList result = new FavoriteList();
                    result.setErrorCode(jsonObject.getInt("code"));
                    result.setMessage(jsonObject.getString("msg"));
                    JSONObject datasJSONArray = jsonObject.optJSONObject("data");
                    if (datasJSONArray != null) {
                        result.setMore(datasJSONArray.optString("more"));
                        JSONArray historyJsonArrays = datasJSONArray.optJSONArray("posts");
                        ArrayList<PostItem> tribeReplyItems = new ArrayList<PostItem>();
                        // An absent posts array gives length 0, so the posts list is still set,
                        // only empty.
                        final int length = historyJsonArrays != null ? historyJsonArrays.length() : 0;
                        for (int i = 0; i < length; i++) {
                            PostItem postItem = new PostItem();
                            JSONObject tribeReplayJSONArray = historyJsonArrays.optJSONObject(i);
                            // A slot that is not an object still adds a blank PostItem, which
                            // keeps list positions aligned with the array.
                            if (tribeReplayJSONArray != null) {
                                postItem.setId(tribeReplayJSONArray.optString("id"));
                                postItem.setCover(tribeReplayJSONArray.optString("cover"));
                                postItem.setAvatar(tribeReplayJSONArray.optString("avatar"));
                                postItem.setComment(tribeReplayJSONArray.optString("content"));
                                postItem.setTribe(tribeReplayJSONArray.optString("tribe"));
                                postItem.setPlayCount(tribeReplayJSONArray.optString("playcount"));
                                postItem.setTimeSamp(tribeReplayJSONArray.optLong("timestamp"));
                                postItem.setStatus(tribeReplayJSONArray.optInt("status"));
                            }
                            tribeReplyItems.add(postItem);
                        }
                        result.setPosts(tribeReplyItems);
                    }

                    LogUtils.error("getFavoriteData --" + result.toString());
                    // 只有解析完成才返回结果
                    favoriteList = result;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return favoriteList;
    }
}
