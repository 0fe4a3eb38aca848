/*
 * Read-only holder for a purchase request: user name, amount, device id, post URL and MD5 key,
 * exposed only through getters.
 */
package com.zalnera.android.data.model.unicom;

/**
 * PB充值参数，包含用户名、设备号、PB兑换的数量
 * 
 *
 */
public class PbPurcaseParams {
    private String usrName;// 用户名
    private int pbAmount;// pb兑换的数量

    private String deviceId;// 设备号
    private String postUrl;// url post中使用
    private String md5Key;// MD5密钥

    /**
     * Package-private, so instances come from code in this package such as
     * PbPurcaseParams$Builder; fields start as null and 0.
     */
    PbPurcaseParams() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public int getPbAmount() {
        return pbAmount;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getUsrName() {
        return usrName;
    }

}
