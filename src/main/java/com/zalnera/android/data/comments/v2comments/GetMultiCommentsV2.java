/*
 * Fetches several feeds in one GET as GetMultiCommentsModelV2 from the CDN host, adding no auth
 * headers. Platform and feed ids are fixed at construction: the platform fills the URL path, and
 * HelpUtils joins the ids into a single comma-separated feedids parameter.
 */
package com.zalnera.android.data.comments.v2comments;

import android.content.Context;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.v2comments.GetMultiCommentsModelV2;
import com.zalnera.android.util.http.HttpGetService;

import java.util.Map;

/**
 * 获取多条新鲜事 - V2版接口
 *
 */
public class GetMultiCommentsV2 extends HttpGetService<GetMultiCommentsModelV2> {

	private final String platform;
	private final String[] feedIds;

	public GetMultiCommentsV2(final Context context, final String platform, final String[] feedIds) {
		super(context);
		this.platform = platform;
		this.feedIds = feedIds;
	}

	public GetMultiCommentsV2(Context context, String[] feedIds) {
		// Defaults the platform to "zalnera".
		this(context, "zalnera", feedIds);
	}

	@Override
	protected boolean isEncode() {
		return false;
	}

	@Override
	protected String resolveUrl(final String template) {
		return ReplaceBraceValue.replaceBraceValues(template, platform);
	}

	@Override
	protected Map<String, String> getParams() {
		final Map<String, String> paramsMap = super.getParams();
		// {"7","9"} gives "7,9"; a null array makes joinWithCommas return null, so feedids is put
		// with a null value.
		paramsMap.put("feedids", HelpUtils.joinWithCommas(feedIds));
		return paramsMap;
	}

	@Override
	protected String getBaseUrl() {
		return "http://apicdn.sc.ixraren.com/sc/v2/{platform}/feed/info";
	}
}
