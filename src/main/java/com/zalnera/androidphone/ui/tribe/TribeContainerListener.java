/*
 * Connects the template container's callbacks to the tribe index fragment's views. Loading ends
 * either in onListReady or in onIndexChanged. onListReady swaps the fragment's list view for the
 * one the container built and enables pull loading. onIndexChanged reports the status as an error
 * and shows the empty view when nothing loaded. onViewAction places the header and filter views
 * the container produces into the fragment's matching slots.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;

/**
 * 瀑布流容器事件回调
 */
class TribeContainerListener extends TemplateContainerCallback {
	final TribeIndexFragment fragment;

	TribeContainerListener(TribeIndexFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
    public void onIndexChanged(int stat) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.showLoadError(stat);
        if (fragment.templateContainer.isEmpty()){
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewAction(View v, String code) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (null == v)
            return;

        // Each slot is cleared before adding, so a repeated code replaces the earlier view instead
        // of stacking a second one.
        if ("t_header_1".equals(code)) {
            fragment.topButtonsContainer.removeAllViews();
            fragment.topButtonsContainer.addView(v, params);
        } else if ("t_header_2".equals(code)) {
            fragment.topLogoContainer.removeAllViews();
            fragment.topLogoContainer.addView(v, params);
        } else if ("t_filter_1".equals(code) && v instanceof CategoryFilterTemplate && null != fragment.navContainer) {
            fragment.filterTemplate = (CategoryFilterTemplate) v;
            fragment.navContainer.removeAllViews();
            fragment.navContainer.addView(v);
            fragment.filterTemplate.setTemplate(new TribeTemplateClickListener(this));
        }
    }

    @Override
    public void onItemAction(OverlapItem item, String action) {
    }

    @Override
    public void onListReady(PullToRefreshListView list) {
        // The old list is removed before the field is reassigned, because removeView needs the
        // view that is currently attached.
        fragment.contentContainer.removeView(fragment.listView);
        fragment.listView = list;
        fragment.contentContainer.addView(fragment.listView);
        fragment.templateContainer.setPullLoadEnabled(true);
        if (!fragment.templateContainer.isEmpty()){
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.loadingView.setVisibility(View.GONE);
    }
}
