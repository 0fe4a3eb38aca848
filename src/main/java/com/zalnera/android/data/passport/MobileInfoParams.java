package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Request parameters for {@link MobileInfoHandler}.
 *
 * @see BaseRequest
 */
public class MobileInfoParams extends BaseRequest{

    public MobileInfoParams(Context context) {
        super(context);
    }

    /**
     * Mobile number
     */
    public String mobile;
}
