/*
 * Callback delivering a parsed PersonalDynamicListModel for a dynamic list, or the failure.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.PersonalDynamicListModel;

public interface GetPersonalDynaList$GetDynamicListListener {

    void onList(PersonalDynamicListModel model);

    void onError(Throwable e);
}
