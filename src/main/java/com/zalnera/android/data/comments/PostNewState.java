/*
 * Extracts the id of a created item from the Location response header and falls back to -1
 * whenever that fails.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.network.ParseUtil;

import java.util.List;
import java.util.Map;

public class PostNewState {

	/**
	 * 解析新建的评论Id
	 *
	 * @param headers 响应头
	 * @return 评论Id，无法解析时为 -1
	 */
	final long parseLocationId(
			Map<String, List<String>> headers) {
		if (headers != null) {
			List<String> uris = null;
			for (String key : headers.keySet()) {

				// The key match is exact and case-sensitive, so a header named "location" is not
				// found.
				if (key != null && key.equals("Location")) {
					uris = headers.get(key);
					break;
				}
			}
			if (uris != null && uris.size() > 0) {
				// Only the first value counts, and it must be all digits: ["123"] gives 123, while
				// "/feed/123" or an empty list gives -1.
				String uri = uris.get(0);
				if (uri.matches("\\d+"))
					return ParseUtil.parseLong(uri, -1L);
			}
		}
		return -1L;
	}
}
