package com.zalnera.android.data.passport;

/**
 * 获取注册 验证码
 */
@Deprecated
public class GetRegCode extends GetCodeHandler{

}
