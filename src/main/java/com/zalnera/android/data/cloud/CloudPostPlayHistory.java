/*
 * Posts a body the caller gives to a per-user play-history endpoint. It supplies four overrides of
 * HttpPostService: the URL template with {username} and {type} slots, the fill-in of those slots,
 * the body, and auth headers built from the saved token.
 */
package com.zalnera.android.data.cloud;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpPostService;

import java.util.Map;

public class CloudPostPlayHistory extends HttpPostService {
 private String postBody;

 private String username;
 private CloudPostPlayHistory$Type type;

 public CloudPostPlayHistory(Context context, String username, CloudPostPlayHistory$Type type, String postBody) {
  super(context);
  this.username = username;
  this.type = type;
  this.postBody = postBody;
 }

 @Override
 protected String buildUrl(String url) {
  // Passes username and then the type's code for the two brace slots. type must not be null, since
  // getCode is called on it.
  return ReplaceBraceValue.replaceBraceValues(url, username, type.getCode());
 }

 @Override
 protected String getBaseUrl() {
  return "http://sync.streaming.example/v5/{username}/{type}";
 }

 @Override
 protected String getPostBody() {
  return postBody;
 }

 @Override
 protected Map<String, String> getHeaders() {
  // Reads the token on each call. A null or empty token gives no Authorization header at all.
  return CommentSysAuth.buildAuthHeaders(AccountPreferences.getToken(context));
 }
}
