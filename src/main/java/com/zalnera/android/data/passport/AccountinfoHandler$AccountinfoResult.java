package com.zalnera.android.data.passport;

/**
 * 按案要返回 securityLevel:用户安全级别, passwordStrength:密码强度
 *
 */
public class AccountinfoHandler$AccountinfoResult extends ApiResult {

    /** 用户安全级别 */
    public String securityLevel;

    /** 密码强度 */
    public String passwordStrength;

    /** 上次登录时间 */
    public String lastLogin;

    /** 是否已绑定过手机号 **/
    public String isPhoneBound;

    /** 手机号码 */
    public String phoneNum = "";

    /** 是否已绑定过邮箱 **/
    public String isMailBound;

    /** 邮箱地址 */
    public String mail = "";

    /** 是否已绑定过身份证账号 **/
    public String isIdCardBound;

    /** 身份证号码 */
    public String idCard;
}
