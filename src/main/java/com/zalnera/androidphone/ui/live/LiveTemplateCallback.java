/*
 * Connects the template container to the live activity. onViewAction installs the category filter
 * and the header buttons as the container produces them. onListReady mounts the container's
 * pull-to-refresh list and opens either the recommend tab or the other tab. onIndexChanged reports
 * load errors. The firstLoad flag, set here and by TagSelectListener, decides which tab opens.
 */
package com.zalnera.androidphone.ui.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.vas.gamecenter.R;

class LiveTemplateCallback extends TemplateContainerCallback{

    final LiveActivity activity;

    LiveTemplateCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.progressBar.setVisibility(View.GONE);
        activity.containerEmpty.setVisibility(View.VISIBLE);
        // Index 6 shows the data-error toast and index 3 the network-error toast. For any index,
        // the progress bar is hidden and the empty container is shown.
        if (index == 6) {
            Toast.makeText(activity, R.string.data_err,
                    Toast.LENGTH_SHORT).show();
        } else if (index == 3) {
            Toast.makeText(activity, R.string.network_err,
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onViewAction(View view, String cid) {
        if ("t_filter_1".equals(cid)) {
            // Only the first filter view is installed; once categoryFilter is set, later views
            // with the same id are ignored.
            if (activity.categoryFilter == null) {
                activity.containerEmpty.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.categoryFilter = (CategoryFilterTemplate) view;
                if (activity.categoryFilter != null) {
                    activity.categoryFilter.setTemplate(new TagSelectListener(this));
                    // With no categoryId yet, firstLoad follows whether the filter's special item
                    // is selected. Otherwise the filter is set to categoryId, and firstLoad is
                    // true only for "-1".
                    if (TextUtils.isEmpty(activity.categoryId)) {
                        if (activity.categoryFilter.isSpecialSelected()) {
                            activity.firstLoad = true;
                        } else {
                            activity.firstLoad = false;
                        }
                    } else {
                        activity.categoryFilter.selectByType(activity.categoryId);
                        if ("-1".equals(activity.categoryId)) {
                            activity.firstLoad = true;
                        } else {
                            activity.firstLoad = false;
                        }
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Index 0 places the filter ahead of any other children of tabContainer.
                    activity.tabContainer.addView(activity.categoryFilter, 0, lp);
                    activity.tabContainer.setVisibility(View.VISIBLE);
                }
            }
        }else if ("t_header_1".equals(cid)){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            // Each header view replaces the previous top buttons.
            activity.topButtonsView.removeAllViews();
            activity.topButtonsView.addView(view, lp);
        }
    }

    @Override
    public void onListReady(PullToRefreshListView list) {
        if (list != null) {
            activity.refreshListView = list;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            activity.refreshListView.setLayoutParams(lp);
            // The list is inserted at index 1 of recommendContainer and fills it.
            activity.recommendContainer.addView(activity.refreshListView, 1);

            // When firstLoad is false the other tab is shown; when it is true the recommend tab is
            // shown.
            if( !activity.firstLoad){
                activity.showOtherTab();
            }else {
                activity.showRecommendTab();
            }

            // The empty view is hidden only when the container has content.
            if (!activity.templateContainer.isEmpty()) {
                activity.containerEmpty.setVisibility(View.GONE);
            }
        }
    }
}
