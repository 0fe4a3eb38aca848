/*
 * Parses comment JSON into two shapes. CommonCommentModel reads one object holding the feed and
 * user maps (through FeedDetailBean.parse), a per-comment vote-up count map, a list of feed ids
 * and a version number. HotCommentModel reads a bare JSON array of hot comment ids. Both are built
 * by static parse factories and then read through getters. On malformed JSON,
 * CommonCommentModel.parse returns null, while HotCommentModel.parse returns a model whose id list
 * stays null.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.comments.utils.JSONParserUtil;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDetailModel {
    /**
     * 总体解析类
     */
    public static class CommonCommentModel {
        private FeedDetailBean feedDetailBean;
        // 评论的赞
        private Map<Long,Long> mapVoteUpCount;
        /**
         * Keeps the order of the JSON feedIds array, which the id-keyed maps do not carry.
         */
        private List<Long> feedIds;
        private long versionId;

        public static CommonCommentModel parse(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                CommonCommentModel model = new CommonCommentModel();
                // jsonObject is never null here, so a bean is always returned; its maps are null
                // when their keys are missing.
                FeedDetailBean feedDetailBean = FeedDetailBean.parse(jsonObject);
                model.setFeedDetailBean(feedDetailBean);

                // 点赞解析
                Map<Long, Long> mapVoteUpCount = parseMapVoteUpCount(jsonObject);
                model.setMapVoteUpCount(mapVoteUpCount);

                // feedIds解析
                List<Long> feedIds = parseFeedIds(jsonObject);
                model.setFeedIds(feedIds);

                // 版本号
                long versionId = jsonObject.optLong("versionId");
                model.setVersionId(versionId);
                return model;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only when the text is not a valid JSON object; missing fields never fail and
            // instead give null collections or 0.
            return null;
        }

        /**
         * 点赞解析
         */
        private static Map<Long,Long> parseMapVoteUpCount(JSONObject jsonObject) {
            // A missing or non-object value yields null rather than an empty map, so callers must
            // check before use.
            JSONObject mapVoteUpCountJSONObject = jsonObject.optJSONObject("mapVoteUpCount");
            if (mapVoteUpCountJSONObject != null) {
                Map<Long,Long> mapVoteUpCount = Maps.newHashMap();
                Iterator<String> iterator = mapVoteUpCountJSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    long count = mapVoteUpCountJSONObject.optLong(key);
                    // JSON keys are strings, so each is turned into a Long id, e.g. {"12":3}
                    // becomes 12L→3L; a non-numeric key throws NumberFormatException, which the
                    // JSONException handler in parse does not catch.
                    mapVoteUpCount.put(Long.valueOf(key), count);
                }
                return mapVoteUpCount;
            }
            return null;
        }

        /**
         * feedIds解析
         */
        private static List<Long> parseFeedIds(JSONObject jsonObject) {
            JSONArray feedIdsJSONArray = jsonObject.optJSONArray("feedIds");
            if (feedIdsJSONArray == null) {
                return null;
            }
            int length = feedIdsJSONArray.length();
            List<Long> feedIds = Lists.newArrayList();
            for (int i = 0; i < length; i++) {
                // Non-numeric entries come back as 0 and are added as id 0, not skipped.
                long feedId = feedIdsJSONArray.optLong(i);
                feedIds.add(Long.valueOf(feedId));
            }
            return feedIds;
        }

        public FeedDetailBean getFeedDetailBean() {
            return feedDetailBean;
        }

        public Map<Long, Long> getMapVoteUpCount() {
            return mapVoteUpCount;
        }

        public List<Long> getFeedIds() {
            return feedIds;
        }

        public long getVersionId() {
            return versionId;
        }

        public void setFeedDetailBean(FeedDetailBean feedDetailBean) {
            this.feedDetailBean = feedDetailBean;
        }

        public void setMapVoteUpCount(Map<Long, Long> mapVoteUpCount) {
            this.mapVoteUpCount = mapVoteUpCount;
        }

        public void setFeedIds(List<Long> feedIds) {
            this.feedIds = feedIds;
        }

        public void setVersionId(long versionId) {
            this.versionId = versionId;
        }
    }

    /**
     * 精彩评论类
     */
    public static class HotCommentModel {
        private List<Long> hotCmtIds;

        public static HotCommentModel parse(String json) {
            HotCommentModel model = new HotCommentModel();
            try {
                // Expects a top-level JSON array such as [5,9], not an object.
                JSONArray jsonArray = new JSONArray(json);
                List<Long> hotCmtIds = JSONParserUtil.parseLongList(jsonArray);
                model.hotCmtIds = hotCmtIds;
            } catch (JSONException e) {
                // The model is still returned, with hotCmtIds left null.
                e.printStackTrace();
            }
            return model;
        }

        public List<Long> getHotCmtIds() {
            return hotCmtIds;
        }
    }
}
