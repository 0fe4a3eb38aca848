package com.zalnera.androidphone.ui.share.renren;

import android.net.Uri;
import android.os.Bundle;

/**
 * 解析授权回调地址中的参数（query 和 # 之后的 fragment）
 */
public class UrlParser {

    public static Bundle parseUrl(String url) {
        Bundle bundle = new Bundle();
        if (url == null) {
            return bundle;
        }
        Uri uri = Uri.parse(url.replace('#', url.contains("?") ? '&' : '?'));
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }
}
