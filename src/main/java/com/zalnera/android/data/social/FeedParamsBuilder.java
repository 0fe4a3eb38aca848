/*
 * Chains setters over one FeedParams created in the constructor. getParams returns that same
 * instance, so setter calls made after it still change the returned object.
 */
package com.zalnera.android.data.social;

public class FeedParamsBuilder {

    private FeedParams params;

    public FeedParamsBuilder() {
        params = new FeedParams();
    }

    public FeedParams getParams() {
        return params;
    }

    public FeedParamsBuilder setRefId(String refId) {
        params.refId = refId;
        return this;
    }

    public FeedParamsBuilder setFeedId(String feedId) {
        params.feedId = feedId;

        return this;
    }

    public FeedParamsBuilder setVersion(String version) {
        params.version = version;
        return this;
    }
}
