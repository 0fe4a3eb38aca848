/*
 * Defines a GET request for a user's friend feed on a platform, read into a
 * GetFriendNewStateListModelV2. All values come from the params object: its platform and username
 * fill the URL placeholders, its token the auth headers, and its parameter map the query.
 */
package com.zalnera.android.data.comments.friendv2;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.v2comments.GetFriendNewStateListModelV2;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpParameters;

import java.util.Map;

public class GetFriendNewStateListV2 extends
		HttpGetService<GetFriendNewStateListModelV2> {

	private GetFriendNewStateListV2$Params params;

	protected GetFriendNewStateListV2() {
		super(null);
	}

	@Override
	protected String replaceUrlPlaceholders(String url) {
		return ReplaceBraceValue.replaceBraceValues(url, params.getPlatform(),
				params.username);
	}

	@Override
	protected Map<String, String> getHeaders() {
		return CommentSysAuth.buildAuthHeaders(params.token);
	}

	@Override
	protected Map<String, String> getParams() {
		// The base class's parameters are fetched first, and the same map object is returned after
		// HttpParameters.putAll is called with it.
		Map<String, String> map = super.getParams();
		HttpParameters.putAll(params.getParamsMap(),map);
		return map;
	}

	@Override
	protected String getBaseUrl() {
		return "http://api.social.example/sc/v2/{platform}/user/{username}/friend_feed";
	}

}
