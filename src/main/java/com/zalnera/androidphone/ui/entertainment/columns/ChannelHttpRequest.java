/*
 * Sends a blocking HTTP GET built from a base URL and a query string, and returns the response as
 * text. fetchResponse calls buildUrl, opens the connection with fixed timeouts and headers, and
 * then picks one of two result shapes. For two specific endpoints it returns only the status code
 * as a string. For every other endpoint it returns the joined body lines on status 200, or an
 * empty string on any other status. Exceptions map to null or to the empty string depending on
 * their type, and logEnabled gates all logging.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class ChannelHttpRequest
{
  private static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
  /**
   * Gates both logDebug output and the stack traces printed in fetchResponse's catch blocks.
   */
  public static boolean logEnabled = true;

  public ChannelHttpRequest() {  } 

  /**
   * Always joins with a single "?", so base "/x" with query "a=1" gives "/x?a=1", and an empty
   * query leaves a trailing "?".
   */
  public static String buildUrl(String url, String query) { StringBuffer buffer = new StringBuffer().append(url).append("?");

    buffer.append(query);

    return buffer.toString(); }

  public static void logDebug(String message)
  {
    if (logEnabled)
      Log.v("MyChannelDetailTaskHttpRequest.java", "" + message);
  }

  /**
   * Returns null on IllegalArgumentException, socket errors, timeouts and other IOExceptions,
   * which HttpRequestTask turns into onFailure. Returns "" on a malformed URL, on any other
   * exception and on a non-200 status, which reach onSuccess as empty text.
   */
  public static String fetchResponse(String url, String query)
  {
    logDebug("http start time=" + System.currentTimeMillis());
    String result = "";
    // only the body of a successful response is written to the final log line
    String json = "";
    HttpURLConnection connection = null;
    try {
      query.getBytes("UTF-8");
      String requestUrl = buildUrl(url, query);
      URL target = new URL(requestUrl);
      connection = (HttpURLConnection)target.openConnection();
      // Connecting may take up to 30 s and each read up to 60 s; running out of time lands in the
      // SocketTimeoutException branch and yields null.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(60000);
      connection.addRequestProperty("Accept", "image/gif, image/jpeg, image/png");
      connection.addRequestProperty("Accept-Language", "zh-cn");
      connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      connection.addRequestProperty("Connection", "Keep-Alive");
      connection.addRequestProperty("Charset", "UTF-8");
      connection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");

      connection.setDoInput(true);
      connection.connect();
      // getResponseCode sends the request and waits for the status line, so connection errors
      // surface here before either branch runs.
      int responseCode = connection.getResponseCode();

      // These two endpoints are judged by status alone and their body is never read;
      // FollowResultCallback compares the returned text with "200" or "255".
      if ((url.equals("http://interactser.mobile.ixraren.com/follow")) || (url.equals("http://interactser.mobile.ixraren.com/read")))
      {
        result = new StringBuilder(String.valueOf(responseCode)).toString();
        return result;
      }
      else
      {
        if (responseCode == 200) {
          StringBuilder builder = new StringBuilder();
          InputStream inputStream = connection.getInputStream();
          // readLine drops line terminators, so a body of "a\nb" comes back as "ab"; the reader
          // decodes with the platform default charset.
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
          while (true)
          {
            String line = reader.readLine();
            if (line == null) {
              break;
            }
            builder.append(line);
          }

          reader.close();
          inputStream.close();
          connection.disconnect();
          json = builder.toString();
          return json;
        }

        logDebug("request json failed code = " + responseCode);
        return result;
      }
    }
    catch (IllegalArgumentException e) {
      return null;
    }
    catch (SocketException e)
    {
      return null;
    }
    catch (SocketTimeoutException e)
    {
      return null;
    }
    catch (MalformedURLException e)
    {
      if (logEnabled) {
        e.printStackTrace();
      }
      return result;
    }
    catch (IOException e)
    {
      if (logEnabled) {
        e.printStackTrace();
      }
      return null;
    }
    catch (Exception e)
    {
      if (logEnabled) {
        e.printStackTrace();
      }
      return result;
    }
    finally
    {
      // Runs on every return path; json is non-empty only after a 200 body was read, and
      // disconnect is called here even when the 200 branch already called it.
      logDebug("end time =" + System.currentTimeMillis() + "json = " + json);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
