/*
 * Reports the dynamic list size, sent as a plain integer body, through onSize, and errors through
 * onError.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.util.HttpGeter;

class PersonalDynaListSizeHttpListener implements HttpGeter.HttpGetListener {
    private GetPersonalDynaListSize$GetPersnlDynaListSizeListener listener;

    PersonalDynaListSizeHttpListener(GetPersonalDynaListSize$GetPersnlDynaListSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && listener != null)
            listener.onError(e);
    }

    @Override
    public void onSuccess(String line) {
        // Only all-digit bodies are reported, so "42" gives onSize(42) while "" or "-1" produce no
        // callback.
        if (line.matches("\\d+") && listener != null)
            listener.onSize(Integer.valueOf(line));
    }
}
