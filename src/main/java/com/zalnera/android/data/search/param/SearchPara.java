/*
 * Search parameter holding a scope list, which starts empty, and a scope type that defaults to
 * zero.
 */
package com.zalnera.android.data.search.param;

import java.util.ArrayList;
import java.util.List;

public class SearchPara extends JsonParam {

	public List<SearchScope> scopes;

	public int scopeType = 0;
	
	public SearchPara () {
		scopes = new ArrayList<SearchScope>();
	}
	
}
