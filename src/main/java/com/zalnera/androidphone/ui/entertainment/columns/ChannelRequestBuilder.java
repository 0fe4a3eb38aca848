/*
 * Builds query strings for the channel service and starts an HttpRequestTask for each request.
 * Each public request method fills a TreeMap, so buildQuery writes keys in sorted order and
 * URL-encodes every value as UTF-8. requestFollow and requestRead also send the push client id and
 * a device id read through the static appContext. setContext must therefore be called before them,
 * or getDeviceId hands a null context to the database helper.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.os.Build;

import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.androidphone.push.getui.PushReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.TreeMap;

public class ChannelRequestBuilder
{
  private static Context appContext;

  private static String getClientId()
  {
    // A null client id is sent as "", so the parameter is always present and urlEncode never
    // receives null from here.
    return PushReceiver.getClientId() == null ? "" : PushReceiver.getClientId();
  }

  /**
   * UTF-8 is a charset every Java runtime must support, so the catch branch, which encodes with
   * the default charset, is a formality.
   */
  private static String urlEncode(String value)
  {
    String encoded;
    try {
      encoded = URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      encoded = URLEncoder.encode(value);
    }
    return encoded;
  }

  /**
   * TreeMap iterates keys in ascending order; only values are encoded, and the message request's
   * keys come out as c, chid, osv, platform, s, sv, userLevel, ver.
   */
  private static String buildQuery(TreeMap<String, String> params)
  {
    Iterator<String> iterator = params.keySet().iterator();
    StringBuilder builder = new StringBuilder();
    while (iterator.hasNext()) {
      String key = iterator.next();
      String value = params.get(key);
      builder.append(key).append("=").append(urlEncode(value)).append("&");
    }
    // Removes the trailing "&". An empty map would make deleteCharAt(-1) throw, but each caller
    // here puts at least eight keys.
    builder.deleteCharAt(builder.length() - 1);
    return builder.toString();
  }

  /**
   * The context stored here is read only by getDeviceId.
   */
  public static void setContext(Context context)
  {
    appContext = context;
  }

  /**
   * start and count are sent as decimal strings under the keys "s" and "c"; the response body is
   * handed to the callback as JSON text.
   */
  public static void requestChannelMessages(Context context, String channelId, int start, int count, ResponseCallback callback)
  {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("ver", "3");
    params.put("platform", "android");
    params.put("osv", Build.VERSION.RELEASE);
    params.put("sv", AppInfoUtil.getVersionName(context));
    params.put("chid", channelId);
    params.put("userLevel", AppInfoUtil.getUserName(context));
    params.put("s", new StringBuilder(String.valueOf(start)).toString());
    params.put("c", new StringBuilder(String.valueOf(count)).toString());
    String query = buildQuery(params);

    new HttpRequestTask(callback).execute(new String[] { "http://interactser.mobile.ixraren.com/chmsgs", query });
  }

  /**
   * Because this endpoint is one of the two special cases in ChannelHttpRequest, the callback
   * receives the status code as text rather than a body.
   */
  public static void requestFollow(Context context, String channelId, String uid, int type, ResponseCallback callback)
  {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("ver", "3");
    params.put("platform", "android");
    params.put("osv", Build.VERSION.RELEASE);
    params.put("sv", AppInfoUtil.getVersionName(context));
    params.put("chid", channelId);
    params.put("uid", uid);
    params.put("type", new StringBuilder(String.valueOf(type)).toString());
    params.put("clientID", getClientId());
    params.put("deviceid", getDeviceId());
    String query = buildQuery(params);

    new HttpRequestTask(callback).execute(new String[] { "http://interactser.mobile.ixraren.com/follow", query });
  }

  /**
   * Sends the same fields as requestFollow except type; the callback also receives only the status
   * code text.
   */
  public static void requestRead(Context context, String channelId, String uid, ResponseCallback callback)
  {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("ver", "3");
    params.put("platform", "android");
    params.put("osv", Build.VERSION.RELEASE);
    params.put("sv", AppInfoUtil.getVersionName(context));
    params.put("chid", channelId);
    params.put("uid", uid);
    params.put("clientID", getClientId());
    params.put("deviceid", getDeviceId());

    String query = buildQuery(params);

    new HttpRequestTask(callback).execute(new String[] { "http://interactser.mobile.ixraren.com/read", query });
  }

  private static String getDeviceId()
  {
    // Asks the helper for the UUID twice and sends "" when it is null.
    return UUIDDatabaseHelper.getInstance(appContext).getUUID() == null ? "" : UUIDDatabaseHelper.getInstance(appContext).getUUID();
  }
}
