/*
 * Callback reporting a list size as an int, or the failure.
 */
package com.zalnera.android.data.comments;

public interface GetPersonalDynaListSize$GetPersnlDynaListSizeListener {

    void onSize(int size);

    void onError(Throwable e);
}
