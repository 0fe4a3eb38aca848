/*
 * Places views produced by the fragment's template container into CategoryFragment's layout.
 * Headers keyed t_header_1 and t_header_2 replace the contents of the button and logo areas, and
 * the list is inserted into the content container. The fragment's view fields must be set before
 * the container reports, which initViews ensures.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;

class CategoryTemplateListener extends TemplateContainerCallback {

    final CategoryFragment fragment;

    CategoryTemplateListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        fragment.loadingView.setVisibility(View.GONE);
        // The index is passed on as the error type, so 3 gives the network message.
        fragment.showError(index);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAction(View view, String key) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if ("t_header_1".equals(key)) {
            fragment.topButtonsView.removeAllViews();
            fragment.topButtonsView.addView(view, params);
        } else if ("t_header_2".equals(key)) {
            fragment.topLogoView.removeAllViews();
            fragment.topLogoView.addView(view, params);
        }
    }

    @Override
    public void onListReady(PullToRefreshListView listView) {
        fragment.loadingView.setVisibility(View.GONE);
        // Inserted at child index 1, so the container's first child stays ahead of the list.
        fragment.contentContainer.addView(listView, 1);
        if (!fragment.templateContainer.isEmpty()) {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
