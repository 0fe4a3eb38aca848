/*
 * Common request parameters for passport calls: user name, token, client source code and app
 * version. The source code is set at construction from the global platform setting, and the
 * version is read from the package manager only when a context is given, so subclasses passing
 * null get no version.
 */
package com.zalnera.android.data.passport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.LogUtils;

/**
 * 用户信息接口对应的参数类
 *
 */
public class BasePassportParams {
    
    /** 调用接口的用户名 */
    public String username;
    
    /** 用户token */
    public String token;
    
    /** 来源 */
    public String from = getFrom();
    
    /** 版本号 */
    public String version;
    
    /**
     * from is already set by its field initializer before this body runs.
     */
    public BasePassportParams(Context context) {
        if (context != null) {
            version = getVersionName(context);
        }
    }
    
    private String getVersionName(Context context) {
        String version = "";
        PackageInfo info;
        try {
            // A null context yields the empty string.
            if (context == null) {
                return version;
            }
            // Flag 0 asks for no extra package details; only versionName is used.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and the empty string returned.
            LogUtils.error(e.toString(), e);
        }
        return version;
    }

    /**
     * 返回客户端来源参数
     */
    public String getFrom() {
        String from = "unknown";

        // Maps each platform to a short code, for example ANDROID_PAD gives apd; any platform not
        // listed keeps unknown.
        switch (DataCommon.platform) {
            case ANDROID_PHONE:
            case ANDROID3:
            case IPHONE3:
                from = "aph";
                break;
            case ANDROID_PAD:
                from = "apd";
                break;
            case ANDROID_TV:
            case ANDROID_TV3:
            case SILVERLIGHT:
            case HONEY:
                from = "atv";
                break;
            case PPBOX:
                // Last case in the switch, so no break is needed.
                from = "box";
        }
        return from;
    }

}
