package com.zalnera.androidphone.ui.search;

import com.zalnera.android.data.search.model.ChannelCategory;
import com.zalnera.androidphone.layout.HorizontalTextListView$OnItemClickListener;

/**
 * A tapped category searches the keyword again within that category.
 */
class CategoryNavListener implements HorizontalTextListView$OnItemClickListener {
    final SearchResultActivity activity;

    CategoryNavListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(int position) {
        if (activity.navCategories == null || position >= activity.navCategories.size()) {
            return false;
        }
        ChannelCategory category = activity.navCategories.get(position);
        activity.categoryId = category.id;
        activity.categoryName = category.name;
        activity.refreshResults();
        return true;
    }
}
