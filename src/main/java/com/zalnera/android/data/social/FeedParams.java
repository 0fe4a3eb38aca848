/*
 * Path and query values for a feed request. refId, version and feedId are set through
 * FeedParamsBuilder in this package. vid and feedIds have no setter and stay null, so buildParams
 * leaves them out.
 */
package com.zalnera.android.data.social;

public class FeedParams {
    // 属参数化链接
    String refId;

    String version;

    // 具体feed的id编号，属参数化链接
    String feedId;

    // 一次获得数据条数
    private String pageSize = "5";

    private String from = "aph";

    private String vid;

    private String feedIds;

    FeedParams() {

    }

    public String getRefId() {
        return refId;
    }

    public String getVid() {
        return vid;
    }

    public String getFeedIds() {
        return feedIds;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getVersion() {
        return version;
    }
}
