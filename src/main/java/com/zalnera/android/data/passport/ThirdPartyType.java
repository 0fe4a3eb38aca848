package com.zalnera.android.data.passport;

/**
 * Define third party supported.
 */
public enum ThirdPartyType {
    /**
     * QQ.com.
     */
    QQ("qq"),

    /**
     * Sina.com.
     */
    SINA("sina"),

    /**
     * Renren.com.
     */
    RENREN("renren"),
    /**
     * QQ Weibo.
     */
    QQTW("qqtw"),
    /**
     * AliPay platform.
     */
    ALIPAY("alipay");

    // third part type.
    private final String value;

    private ThirdPartyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
