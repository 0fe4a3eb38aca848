/*
 * Sends tracking GET requests on a thread of its own: run splits the pipe-separated URL string and
 * sends one request per piece through sendMonitorUrl. Each request carries the shared user agent
 * and the stored cookies, and cookies from the response are saved back.
 */
package com.zalnera.android.ad.vast;

import android.content.Context;
import android.webkit.URLUtil;

import com.zalnera.android.ad.HttpRequestUtil;
import com.zalnera.android.network.CookieUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 发送第三方检测
 */
public class SendMonitorRequest extends Thread {
    private Context context;
    private String urls;

    public SendMonitorRequest(Context context, String urls) {
        this.context = context;
        this.urls = urls;
    }
    
    public static String[] splitUrls(String url){
        String[] urls = null;
        if(url!=null && !url.equals("")){
            LogUtils.error("lihua url:"+url);
            // The pipe is escaped because split takes a regex, so "a|b" gives two URLs;
            // String.split also drops trailing empty pieces.
            urls = url.split("\\|");
            LogUtils.info("lihua urls.length:"+urls.length);
        }
        return urls;
    }

    public void sendMonitorUrl(String url) {
        try {
            // Malformed URLs are only logged, and exceptions are caught per URL, so one failing
            // URL does not stop the remaining sends in run.
            if (URLUtil.isValidUrl(url)) {
                LogUtils.info("adlog: 发送第三方监测DAC:" + url);
                HttpGet get = new HttpGet(url);
                get.setHeader("user-agent", NetworkUtils.userAgent);
                CookieUtils.addCookies(context, url, get);
                DefaultHttpClient client = HttpRequestUtil.createHttpClient(context, url, get);
                try {
                    CookieUtils.addCookies(context, url, get);
                    HttpResponse response = client.execute(get);
                    CookieUtils.saveCookies(context, url, response);
                    if (response.getEntity() != null) {
                        // Consuming the body lets the connection be released before the manager is
                        // shut down in the finally block.
                        response.getEntity().consumeContent();
                    }
                    LogUtils.info("adlog: 第三方监测发送完:" + url + "---" + response.getStatusLine().getStatusCode());
                } finally {
                    // Shutting down in finally frees the client's connections even when execute
                    // throws.
                    client.getConnectionManager().shutdown();
                }
            } else {
                LogUtils.info("adlog: 不合法的url:" + url);
            }
        } catch (Exception e) {
            LogUtils.info("adlog: 发送第三方检测失败" + url);
            LogUtils.exception(e.toString(), e);
        }
    }

    @Override
    public void run() {
        try {
            // Null or empty input sends nothing; splitUrls would also return null for it.
            if(urls!=null && !urls.equals("")){
                String[] monitors = splitUrls(urls);
                for (int i = 0; i < monitors.length; i++) {
                    LogUtils.info("lihua monitor:"+i+"---"+monitors[i]);
                    sendMonitorUrl(monitors[i]);
                }
            }
        } catch (Exception e) {
            LogUtils.info("发送第三方检测失败");
            LogUtils.exception(e.toString(), e);
        }
    }

}
