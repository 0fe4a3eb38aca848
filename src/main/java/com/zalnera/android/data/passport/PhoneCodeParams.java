package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Request parameters for {@link PhoneCodeHandler}.
 *
 * @see BaseRequest
 */
public class PhoneCodeParams extends BaseRequest {
    public PhoneCodeParams(Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    /**
     * Phone number
     */
    public String phone;

    public String source = "pptvzc";
}
