package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Request parameters for {@link SmsCodeSender}.
 *
 * @see BaseRequest
 */
public class SmsCodeRequest extends BaseRequest {
    public SmsCodeRequest(Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    /**
     * Phone number
     */
    public String phone;

    public String codeType = "pptvzc";
}
