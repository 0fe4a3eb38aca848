/*
 * Carries paging values for a dynamic list request and turns them into a query map.
 */
package com.zalnera.android.data.comments.common;

import com.zalnera.android.util.Maps;
import com.zalnera.android.util.Strings;

import java.util.Map;

// 获取动态列表需要传递的参数
public class ComNewStateListParam {

	private String platform = "zalnera";
	private int pageSize = 10;// 页大小
	private String nt;
	private String pt;

	public String getPt() {
		return pt;
	}

	public String getPlatform() {
		return platform;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getNt() {
		return nt;
	}

	/**
	 * nt and pt are added only when non-empty, and pagesize only when positive; platform is never
	 * put in the map. With no setters here, nt and pt stay null, so the map holds just
	 * pagesize=10.
	 */
	public Map<String, String> getParamsMap() {
		Map<String, String> params = Maps.newHashMap();
		if (!Strings.isNullOrEmpty(nt)) {
			params.put("nt", nt);
		}
		if (!Strings.isNullOrEmpty(pt)) {
			params.put("pt", pt);
		}
		if (pageSize > 0) {
			params.put("pagesize", pageSize + "");
		}
		return params;
	}
}
