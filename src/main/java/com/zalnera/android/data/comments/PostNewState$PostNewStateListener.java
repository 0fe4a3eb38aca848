/*
 * Callback reporting the numeric id of a newly created item, or the failure.
 */
package com.zalnera.android.data.comments;

public interface PostNewState$PostNewStateListener {

    void onCreated(long id);

    void onError(Throwable t);
}
