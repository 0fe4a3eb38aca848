/*
 * Fetches the feed list of one reference as GetNewStateListModel. A Params object carries the
 * platform, refId and paging values; the first two fill the URL path, and getParams copies nt and
 * pt only when non-empty while always sending pagesize.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.common.ComNewStateListParam;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.v2comments.GetNewStateListModel;
import com.zalnera.android.util.Strings;
import com.zalnera.android.util.http.HttpGetService;

import java.util.Map;

/**
 * 获取某个视频链接的全部新鲜事列表
 *
 */
public class GetNewStateList extends HttpGetService<GetNewStateListModel> {

	public static final class Params extends ComNewStateListParam {
		String refId;
	}

	/**
	 * Must be set before the request is built; both overrides dereference it.
	 */
	private Params params;

	protected GetNewStateList() {
		super(null);
	}

	@Override
	protected String resolveUrl(String template) {
		return ReplaceBraceValue.replaceBraceValues(template, params.getPlatform(), params.refId);
	}

	@Override
	protected Map<String, String> getParams() {
		final Map<String, String> paramsMap = super.getParams();
		if (!Strings.isEmpty(params.getNt())) {
			paramsMap.put("nt", params.getNt());
		}
		if (!Strings.isEmpty(params.getPt())) {
			paramsMap.put("pt", params.getPt());
		}
		// The page size is turned into text by concatenation, so 20 becomes "20".
		paramsMap.put("pagesize", params.getPageSize() + "");
		return paramsMap;
	}

	@Override
	protected String getBaseUrl() {
		return "http://api.sc.ixraren.com/sc/v2/{platform}/ref/{refid}/feed";
	}
}
