/*
 * GET service for the user's double-credit policy. It converts the request parameters to a map,
 * logs them at debug level, sends them to a fixed endpoint and parses the reply into a
 * CreditDoublePolicyModel.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpParameters;

import java.util.Map;

public class UserCreditDoublePolicyByJson extends HttpGetService<UserCreditDoublePolicyByJson$CreditDoublePolicyModel> {

    @Override
    protected Map<String, String> buildParams() {
        Map<String,String> params = HttpParameters.toMap(requestParams);
        LogUtils.debug(params.toString());
        return params;
    }

    @Override
    protected boolean isEncode() {
        return false;
    }

    @Override
    protected String getBaseUrl() {
        return "http://api.growth.example/getUserCreditDoublePolicy";
    }

    protected UserCreditDoublePolicyByJson() {
        super(null);
    }
}
