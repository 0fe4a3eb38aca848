/*
 * Static wrappers that forward init, event, resume and pause calls to MobileAgent, plus
 * buildUdata, which assembles an event payload string from fixed fields, the stored username and
 * the event name.
 */
package com.zalnera.androidphone.utils;

import android.content.Context;

import com.chinaMobile.MobileAgent;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.LogUtils;

import java.net.URLEncoder;

public class AnalyticsUtil {
	public static void trackEvent(Context context, String event, String udata) {
        MobileAgent.onEvent(context, event, udata);

    }
    public static void initAnalytics(Context context) {
        MobileAgent.init(context, "", "YOUR_APP_ID");
    }
    public static void resumeAnalytics(Context context) {
        MobileAgent.onResume(context);
    }

    public static void pauseAnalytics(Context context) {
        MobileAgent.onPause(context);
    }

	/**
	 * Every field but the last is followed by @@, and the finished string is trimmed; the username
	 * is URL-encoded as UTF-8.
	 */
	public static String buildUdata(Context context, String event, int trafficStatus) {
		StringBuilder udataBuilder = new StringBuilder();
		udataBuilder.append("").append("@@");
		udataBuilder.append("fffyd").append("@@");
		udataBuilder.append("YOUR_APP_ID").append("@@");
		udataBuilder.append("53001").append("@@");
		udataBuilder.append("").append("@@");

		// If reading or encoding the username throws, both its field and its @@ are skipped, so
		// every later field moves up one position.
		try {
			String pptv_membername = URLEncoder.encode(AccountPreferences.getUsername(context), "UTF-8");
			udataBuilder.append(pptv_membername).append("@@");
		} catch (Exception e) {
			e.printStackTrace();
		}
		udataBuilder.append("").append("@@");
		udataBuilder.append(event).append("@@");
		String count = String.format("", trafficStatus);
		udataBuilder.append(count);

		LogUtils.error("jdoe udata  gen String -> " + udataBuilder.toString());
		return udataBuilder.toString().trim();
	}

}
