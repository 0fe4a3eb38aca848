/*
 * Identifies the ref and feed of a comment to delete, plus the inherited passport fields.
 */
package com.zalnera.android.data.comments.friend;

import com.zalnera.android.data.passport.BasePassportParams;

public class DeleteCommentHandler$DelParams extends BasePassportParams {

    public String refId;
    public String feedId;

    protected DeleteCommentHandler$DelParams() {
        super(null);
    }
}
