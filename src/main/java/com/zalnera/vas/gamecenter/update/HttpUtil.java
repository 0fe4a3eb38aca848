package com.zalnera.vas.gamecenter.update;

import android.os.Bundle;

import com.zalnera.core.log.StatLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The update requests' http: a GET with the parameters in the query, or a POST of them as a form; the answer's text,
 * or null when the request fails.
 */
public class HttpUtil {
    public static String get(String url, Bundle params) {
        String query = encode(params);
        return send(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query, null);
    }

    public static String post(String url, Bundle params) {
        return send(url, encode(params));
    }

    /** A GET of url when form is empty, else a POST of form. */
    public static String request(String url, String form) {
        return send(url, form == null || form.length() == 0 ? null : form);
    }

    static String encode(Bundle params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : params.keySet()) {
                Object v = params.get(key);
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(v == null ? "" : String.valueOf(v), "UTF-8"));
            }
        } catch (Exception e) {
            StatLogger.logError(e);
        }
        return sb.toString();
    }

    private static String send(String url, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            StatLogger.logError(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
