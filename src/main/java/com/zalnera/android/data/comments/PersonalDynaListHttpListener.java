/*
 * Relays results for the personal dynamic list, parsing each response body with a new
 * PersonalDynamicListModel before calling onList.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.PersonalDynamicListModel;
import com.zalnera.android.util.HttpGeter;

class PersonalDynaListHttpListener implements HttpGeter.HttpGetListener {

    private GetPersonalDynaList$GetDynamicListListener listener;

    PersonalDynaListHttpListener(GetPersonalDynaList$GetDynamicListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // A null error is dropped, and nothing at all is reported when no listener was given.
        if (e != null && listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onSuccess(String line) {
        if (listener != null)
            listener.onList(new PersonalDynamicListModel().parseDynamicList(line));
    }
}
