/*
 * Reports the personal message count, sent as a plain integer body, through onCount.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.util.HttpGeter;

class PersonalMsgCountHttpListener implements HttpGeter.HttpGetListener {

    private GetPersonaMsgCount$GetPersonMsgCountListener listener;

    PersonalMsgCountHttpListener(GetPersonaMsgCount$GetPersonMsgCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && listener != null)
            listener.onError(e);
    }

    @Override
    public void onSuccess(String line) {
        // A body like "7" yields onCount(7); a body with a sign, space or other non-digit is
        // silently ignored.
        if (line.matches("\\d+") && listener != null)
            listener.onCount(Integer.valueOf(line));
    }
}
