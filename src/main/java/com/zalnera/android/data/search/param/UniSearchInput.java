/*
 * Search input whose private constructor sets the defaults: category -1, live included, sort order
 * -2, page 0 and an empty parameter list.
 */
package com.zalnera.android.data.search.param;

import java.util.ArrayList;
import java.util.List;

public class UniSearchInput extends JsonParam {

	public List<SearchPara> searchParas;

	public int category;

	public boolean includeLive;

	public int sortOrder;

	public int page;

	private UniSearchInput() {
		category = -1;
		includeLive = true;
		sortOrder = -2;
		page = 0;
		searchParas = new ArrayList<SearchPara>();
	}
}
