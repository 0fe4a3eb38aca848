package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.JiJianChannelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a JSON channel list and turns each usable entry into a ChannelInfo. Bad entries are
 * dropped one by one, so they never fail the whole list.
 */
public class JiJianChannelHandler extends BaseJsonHandler {

    /**
     * check parameter for jijian channel info
     *
     * @param jijian
     * @return true if is valid
     */
    private boolean isValid(JiJianChannelInfo jijian) {
        // Only vid and title must be non-empty. Every other field may be empty here.
        return null != jijian
                && ! TextUtils.isEmpty(jijian.getVid())
                && ! TextUtils.isEmpty(jijian.getTitle());
    }

    /**
     * Returns null if vid or sid is not a decimal long, so the caller skips the entry instead of
     * keeping a half-filled channel. An empty sid passes isValid but fails here, so such entries
     * are dropped too.
     */
    private ChannelInfo toChannelInfo(JiJianChannelInfo jijian) {
        ChannelInfo channel = null;
        try {
            channel = new ChannelInfo();
            channel.setVid(Long.parseLong(jijian.getVid()));
            channel.setSiteid(Long.parseLong(jijian.getSid()));
            channel.setTitle(jijian.getTitle());
            channel.setCorner(jijian.getCorner());
            channel.setContent(jijian.getDesc());
            channel.setSloturl(jijian.getPic());
            channel.setModifyTime(jijian.getTime());
        } catch (Exception e) {
            LogUtils.error("jijian: convert info to channelInfo fails, exception: " + e.getMessage());
            channel = null;
        }
        return channel;
    }

    @Override
    protected String buildUrl() {
        // Each bundle entry becomes key=value joined by '&', in keySet order, with values in their
        // string form. For example {a=1, b=x} gives ...proxy?a=1&b=x. An empty bundle gives the
        // bare URL with no '?'.
        if (!((Bundle) params).isEmpty()) {
            Set<String> keys = ((Bundle) params).keySet();
            StringBuilder serverParam = new StringBuilder("http://api.videoportal.example/v4/proxy");
            serverParam.append("?");
            for (String key : keys) {
                serverParam.append(key).append("=").append(((Bundle) params).get(key)).append("&");
            }
            // Drops the trailing '&'. At least one pair was appended, because the bundle is not
            // empty.
            serverParam.deleteCharAt(serverParam.length() - 1);
            LogUtils.info("jijian: vw url: " + serverParam.toString());
            return serverParam.toString();
        } else {
            return "http://api.videoportal.example/v4/proxy";
        }
    }

    /**
     * convert jijian json data to channel list
     *
     * @param jsonStr the origin data
     * @return a list of channel
     */
    protected List<ChannelInfo> parseChannelList(String jsonStr) throws JSONException {
        List<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject obj;
            try {
                // Malformed JSON returns an empty list instead of throwing.
                obj = new JSONObject(jsonStr);
            } catch (Exception e) {
                LogUtils.error("jijian:" + e.getMessage());
                return channelList;
            }
            // optInt reads a missing "err" as 0, so a response without it counts as success.
            int state = obj.optInt("err");
            if (state != 0) {
                LogUtils.error("jijian: load channel list fails");
            } else {
                JSONArray array = obj.optJSONArray("data");
                if (null != array) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject channelObj = array.optJSONObject(i);
                        // Array elements that are not objects are skipped.
                        if (null != channelObj) {
                            ChannelInfo channel = null;
                            JiJianChannelInfo jijian = new JiJianChannelInfo();
                            try {
                                jijian.setCname(channelObj.optString("cname"));
                                jijian.setCorner(channelObj.optString("corner"));
                                jijian.setVid(channelObj.optString("vid"));
                                jijian.setTid(channelObj.optString("tid"));
                                jijian.setTitle(channelObj.optString("title"));
                                jijian.setTime(channelObj.optLong("time"));
                                jijian.setSid(channelObj.optString("sid"));
                                jijian.setDesc(channelObj.optString("desc"));
                                jijian.setPic(channelObj.optString("pic"));
                                jijian.setUrl(channelObj.optString("url"));
                                jijian.setCname(channelObj.optString("cname"));
                                jijian.setCorner(channelObj.optString("corner"));
                                jijian.setOverlap(channelObj.optString("overlap"));
                                // channel is assigned only when the entry is valid. A null from
                                // toChannelInfo is not added.
                                if (isValid(jijian)
                                        && null != (channel = toChannelInfo(jijian))) {
                                    channelList.add(channel);
                                }
                            } catch (Exception e) {
                                // Per-entry catch, so one broken item does not discard the items
                                // already collected or still to come.
                                LogUtils.error("jijian: api error: " + e.toString());
                            }

                        }
                    }
                }
            }
        }
        return channelList;
    }

    @Override
    protected Object parseResult(String jsonStr) throws JSONException {
        return parseChannelList(jsonStr);
    }

    protected JiJianChannelHandler() {
        super(null);
    }

    /** params: cid, count and, for the next page, start */
    public JiJianChannelHandler(Bundle params) {
        super(params);
    }
}
