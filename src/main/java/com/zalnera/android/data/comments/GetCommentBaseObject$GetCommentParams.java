/*
 * Holds the query values for a comment request. Only feedids and version can be assigned here,
 * through the builder in this package. refid, vid, type and feedid have no setters, so they keep
 * their defaults: null, or 0 for type. Page size defaults to "5" and from defaults to "aph".
 */
package com.zalnera.android.data.comments;

/**
 * 获取评论参数
 */
public class GetCommentBaseObject$GetCommentParams {

    private String refid;
    private String vid;
    String feedids;
    /**
     * buildParams sends this under the key "pagesize".
     */
    private String pgSz = "5";
    private String from = "aph";
    String version;
    private int type;

    GetCommentBaseObject$GetCommentParams() {
    }

    public String getRefid() {
		return refid;
	}

    public String getFeedid() {
        return feedid;
    }

    public String getFeedids() {
        return feedids;
    }

    public String getFrom() {
        return from;
    }

    public String getVid() {
        return vid;
    }

    public String getPgSz() {
        return pgSz;
    }

    public String getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    private String feedid;
}
