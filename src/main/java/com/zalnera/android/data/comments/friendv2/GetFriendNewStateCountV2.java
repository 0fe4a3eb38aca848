/*
 * Defines a GET request for a user's count of new friend-feed items on a platform, read back as a
 * string. replaceUrlPlaceholders passes platform and username to ReplaceBraceValue in the order
 * that {platform} and {username} appear in the base URL. getHeaders builds the auth headers from
 * the token through CommentSysAuth.
 */
package com.zalnera.android.data.comments.friendv2;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

import java.util.Map;

public class GetFriendNewStateCountV2 extends HttpGetService<HttpGetString> {

	private String token;
	private String platform;
	private String username;

	protected GetFriendNewStateCountV2() {
		super(null);
	}

	@Override
	protected String replaceUrlPlaceholders(String url) {
		return ReplaceBraceValue.replaceBraceValues(url, platform, username);
	}

	@Override
	protected Map<String, String> getHeaders() {
		return CommentSysAuth.buildAuthHeaders(token);
	}

	@Override
	protected String getBaseUrl() {
		return "http://api.social.example/sc/v2/{platform}/user/{username}/friend_feed/invoke/getnewcount";
	}

}
