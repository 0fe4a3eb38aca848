/*
 * Fluent builder that writes feed ids and version straight into one params instance, created when
 * the builder is made, and hands that same instance out from getParams.
 */
package com.zalnera.android.data.comments;

public class GetCommentBaseObject$GetCommentParams$Builder {

    private GetCommentBaseObject$GetCommentParams params = new GetCommentBaseObject$GetCommentParams();

    public GetCommentBaseObject$GetCommentParams$Builder setFeedids(String feedids) {
        this.params.feedids = feedids;
        return this;
    }

    public GetCommentBaseObject$GetCommentParams$Builder setVersion(String version) {
        this.params.version = version;
        return this;
    }

    /**
     * Returns the live instance, not a copy, so setters called afterwards still change it.
     */
    public GetCommentBaseObject$GetCommentParams getParams() {
        return this.params;
    }
}
