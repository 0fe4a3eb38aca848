/*
 * Fetches the passport cookie values for a logged-in user. buildQuery turns the username, token
 * and optional from and version values into a form query that asks for JSON. queryCookies sends it
 * with HttpUtils.request and copies fields of the reply's result object into a CookieInfo. A null
 * reply, a reply without result, or a JSON error each give null.
 */
package com.zalnera.android.data.passport;

import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PassportCookieHandler
{
    
    private BasePassportParams params;
    
    public PassportCookieHandler(BasePassportParams params)
    {
        this.params = params;
    }
    
    /**
     * @return 请求参数字符串
     */
    public String buildQuery()
    {
        String query = "";
        try
        {
            // A null username is sent as an empty value, and the token goes in unencoded. If
            // formatting throws, query stays empty and only the optional parts are added, giving
            // for example &from=x.
            query = String.format("username=%s&token=%s&format=json",
            		URLEncoder.encode(params.username == null ? "" : params.username, "UTF-8"),
                    params.token);
        }
        catch (Exception e)
        {
        	
        }
        
        if (!TextUtils.isEmpty(params.from))
        {
            query += "&from=" + params.from;
        }
        
        if (!TextUtils.isEmpty(params.version))
        {
            query += "&version=" + params.version;
        }
        
        return query;
    }
    
    public CookieInfo queryCookies()
    {
        // The query is the second argument of HttpUtils.request. A null data payload skips parsing
        // and returns null.
        String data = HttpUtils.request("https://api.passport.example/v3/cookies/query.do", buildQuery()).getData();
        
        if (data != null)
        {
            try
            {
                JSONObject json = new JSONObject(data);
                // Without a result key no CookieInfo is built, and the method falls through to
                // null.
                if (json.has("result"))
                {
                    JSONObject result = json.getJSONObject("result");
                    
                    CookieInfo cookies = new CookieInfo();
                    // rawJson keeps the whole result object as text. optString turns any missing
                    // key into an empty string rather than null.
                    cookies.rawJson = result.toString();
                    cookies.blogBind = result.optString("blogBind");
                    cookies.ppToken = result.optString("ppToken");
                    // Key lookups are case-sensitive, and the reply's keys mix casings such as
                    // PPKey, PPName and UDI.
                    cookies.ppKey = result.optString("PPKey");
                    cookies.ppName = result.optString("PPName");
                    cookies.udi = result.optString("UDI");
                    
                    return cookies;
                }
            }
            catch (Exception e)
            {
                // Any JSON error is logged and reported to the caller as null.
                LogUtils.error("cookies parse error");
            }
        }

        return null;
    }
    

    
}
