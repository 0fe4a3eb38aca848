/*
 * Parses a single-comment response: one JSON object carrying the feed and user maps (through
 * FeedDetailBean.parse), the comment's feedId and its vote-up count. parse returns a new instance
 * and leaves the one it was called on unchanged.
 */
package com.zalnera.android.data.comments.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 获取单条评论Model
 * </pre>
 */
public class GetSingleCommentModel extends GetModel {

    private FeedDetailBean feedDetailBean;
    private long feedId;
    private long voteUpCount;

    @Override
    public Object parse(String json) {
        return parseSingleComment(json);
    }

    public GetSingleCommentModel parseSingleComment(String json) {
        // Stays null if the text is not a valid JSON object, so parse returns null on malformed
        // input.
        GetSingleCommentModel model = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            model = new GetSingleCommentModel();
            FeedDetailBean feedDetailBean = FeedDetailBean.parse(jsonObject);
            model.setFeedDetailBean(feedDetailBean);
            long feedId = jsonObject.optLong("feedId");
            model.setFeedId(feedId);
            // Read as an int and widened to long, so it is limited to int range; missing or
            // non-numeric values give 0.
            long voteUpCount = jsonObject.optInt("voteUpCount");
            model.setVoteUpCount(voteUpCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    public FeedDetailBean getFeedDetailBean() {
        return feedDetailBean;
    }

    public long getFeedId() {
        return feedId;
    }

    public long getVoteUpCount() {
        return voteUpCount;
    }

    public void setFeedDetailBean(FeedDetailBean feedDetailBean) {
        this.feedDetailBean = feedDetailBean;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setVoteUpCount(long voteUpCount) {
        this.voteUpCount = voteUpCount;
    }
}
