package com.zalnera.androidphone.ui.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Changed filters search the keyword again with the checked filter ids.
 */
class FilterNavListener implements SearchFilterNavigation.FilterListener {
    final SearchResultActivity activity;

    FilterNavListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFiltersChanged(List<Integer> ids) {
        activity.selectedIds = new ArrayList<Integer>(ids);
        activity.isFilterMode = true;
        activity.refreshResults();
    }
}
