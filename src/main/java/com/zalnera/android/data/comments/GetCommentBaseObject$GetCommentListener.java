/*
 * Callback contract reporting either a parsed result of type T or a failure.
 */
package com.zalnera.android.data.comments;

public interface GetCommentBaseObject$GetCommentListener<T> {

    void onSuccess(T model);

    void onError(Throwable e);
}
