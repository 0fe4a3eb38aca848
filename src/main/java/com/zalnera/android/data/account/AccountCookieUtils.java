/*
 * Writes the account cookies kept in AccountPreferences to a given URL through
 * CookieUtils.setCookie, or blanks them. In clear mode setCookies overwrites five session cookies
 * with empty values. Otherwise it reads the stored cookie string, splits it into name/value pairs
 * with CookieUtils.convertCookieMap and sets each pair. Every cookie it writes carries the fixed
 * domain and a root path.
 */
package com.zalnera.android.data.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.network.CookieUtils;
import com.zalnera.android.util.LogUtils;

import java.util.HashMap;

public class AccountCookieUtils {
    private Context context;
    private final String domain = "video.example";
    private final String path = " ;Path=/";

    public AccountCookieUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns null, not an empty string, when the stored value is empty or reading it throws.
     */
    private String readCookieString() {
        String string = null;
        try {
            String userData = AccountPreferences.getCookieInfo(this.context);
            if (!TextUtils.isEmpty(userData)) {
                string = userData;
            }
        } catch (Exception e) {
            LogUtils.error("AccountCookieUtils jsonToCookieStr error");
        }
        return string;
    }

    /**
     * Does nothing for an empty URL. With isClear true, the five names are set to empty values and
     * the method returns before any stored cookie is read.
     */
    public void setCookies(String cookieUrl, boolean isClear) {
        if (!TextUtils.isEmpty(cookieUrl)) {
            if (isClear) {
                CookieUtils.setCookie(this.context, cookieUrl, "PPKey=; Domain=" + this.domain + " ;Path=/");
                CookieUtils.setCookie(this.context, cookieUrl, "PPName=; Domain=" + this.domain + " ;Path=/");
                CookieUtils.setCookie(this.context, cookieUrl, "UDI=; Domain=" + this.domain + " ;Path=/");
                CookieUtils.setCookie(this.context, cookieUrl, "ppToken=; Domain=" + this.domain + " ;Path=/");
                CookieUtils.setCookie(this.context, cookieUrl, "BlogBind=; Domain=" + this.domain + " ;Path=/");
                return;
            }
            HashMap<String, String> map = (HashMap<String, String>) CookieUtils.convertCookieMap(readCookieString());
            if (map != null && map.keySet() != null) {
                for (String key : map.keySet()) {
                    // Pairs with an empty name or an empty value are skipped, so a stored entry
                    // with no value never blanks an existing cookie.
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(map.get(key)))) {
                        CookieUtils.setCookie(this.context, cookieUrl, key + "=" + map.get(key) + "; Domain=" + this.domain + " ;Path=/");
                    }
                }
            }
        }
    }
}
