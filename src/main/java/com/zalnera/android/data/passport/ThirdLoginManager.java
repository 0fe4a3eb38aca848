package com.zalnera.android.data.passport;

/**
 * 第三方登录 
 */
public class ThirdLoginManager {
}
