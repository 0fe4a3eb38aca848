/*
 * A BaseRequest subclass carrying five plain text fields with no logic of its own.
 */
package com.zalnera.android.data.passport;

import android.content.Context;

public class UserExtraInfo extends BaseRequest {

    public UserExtraInfo(Context context) {
        super(context);
    }

    public String message;
    public String title;
    public String url;
    public String content;
    public String code;

}
