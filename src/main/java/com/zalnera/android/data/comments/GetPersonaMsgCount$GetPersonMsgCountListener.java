/*
 * Callback delivering a message count as an int, or the failure.
 */
package com.zalnera.android.data.comments;

public interface GetPersonaMsgCount$GetPersonMsgCountListener {

    void onCount(int count);

    void onError(Throwable e);
}
