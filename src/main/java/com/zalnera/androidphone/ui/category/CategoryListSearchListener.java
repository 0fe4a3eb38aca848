/*
 * Receives filter selections from the category filter template and applies them to the
 * CategoryListActivity reached through the parent listener. Both handlers store the new filterKey
 * and extras, clear position and hide the empty view before deciding which list to show.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.androidphone.layout.template.TemplateCallback;

class CategoryListSearchListener extends TemplateCallback {

    final CategoryListTemplateListener parent;

    CategoryListSearchListener(CategoryListTemplateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(String key, Bundle options) {
        // A plain filter action always switches to the main list: the toggle is hidden, firstLoad
        // is cleared and the list scrolls to the top.
        parent.activity.firstLoad = false;
        parent.activity.hideJijianToggle();
        parent.activity.filterKey = key;
        parent.activity.extras = options;
        parent.activity.emptyView.setVisibility(View.GONE);
        parent.activity.position = null;
        parent.activity.showMainList();
        parent.activity.scrollToTop();
    }

    @Override
    public void onActionWithResult(String key, Bundle options, Object obj, boolean reloadOverlap) {
        parent.activity.filterKey = key;
        parent.activity.position = null;
        parent.activity.extras = options;
        parent.activity.emptyView.setVisibility(View.GONE);
        // showJijian is restored from the per-category preference, defaulting to true. False shows
        // the alternate template list, and if the container has nothing it shows error 4 and the
        // empty view. True reloads the main list.
        if (reloadOverlap) {
            parent.activity.showJijian = PreferencesUtils.getPreference(parent.activity, "cate_prefs",
                    "is_jijian_show_pref_" + parent.activity.categoryId, true);
            parent.activity.showJijianToggle();
            if (!parent.activity.showJijian) {
                parent.activity.firstLoad = true;
                parent.activity.showAltList();
                parent.activity.templateContainer.refreshAdapter();
                if (parent.activity.templateContainer.isEmpty()) {
                	parent.activity.showError(4);
                    parent.activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
            	parent.activity.firstLoad = false;
                parent.activity.reload(true);
            }
        } else {
        	// Without reloadOverlap, showJijian is forced off and the channel list is cleared
        	// before the main list is shown.
        	parent.activity.firstLoad = false;
            parent.activity.hideJijianToggle();
            parent.activity.showJijian = false;
            parent.activity.channels.clear();
            parent.activity.showMainList();
            parent.activity.scrollToTop();
        }
    }

    @Override
    public void onDataBound(BaseModel dataModel) {

    }

    @Override
    public void onDataUpdated(BaseModel dataModel) {

    }
}
