/*
 * Receives callbacks from the category list activity's template container and wires the templates
 * it produces into that activity. Overlap, filter, VIP and header views are recognized by their
 * key. The filter template gets a CategoryListSearchListener and the VIP template a
 * ChannelClickListener2, and both reach back to the activity through this object. Most decisions
 * turn on two activity flags: showJijian selects the main list and firstLoad selects the
 * container's alternate list. onListReady settles both flags, stores showJijian in a per-category
 * preference and shows the matching list.
 */
package com.zalnera.androidphone.ui.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.androidphone.layout.template.views.OverlapImageTemplate;
import com.zalnera.androidphone.layout.template.views.VipTemplate;

import java.util.ArrayList;

class CategoryListTemplateListener extends TemplateContainerCallback {

    final CategoryListActivity activity;
    /**
     * Set once an overlap template has been seen; after that, onListReady no longer forces the
     * alternate list just because the filter's special entry is selected.
     */
    private boolean overlapLoaded = false;

    CategoryListTemplateListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.loadingView.setVisibility(View.GONE);
        // The empty view and error 4 appear only when either flag is set.
        if (activity.firstLoad || activity.showJijian) {
            activity.showError(4);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewAction(View view, String key) {
        // The overlap template's data link becomes the filter key. An empty link turns showJijian
        // off; otherwise the main list is reloaded.
        if ("t_overlap_1".equals(key)) {
            activity.showJijian((OverlapImageTemplate) view);
            activity.jijianTemplate = ((OverlapImageTemplate) view);
            overlapLoaded = true;
            activity.filterKey = ((OverlapItem) activity.jijianTemplate.getDataModel()).link;
            if (TextUtils.isEmpty(activity.filterKey)) {
                activity.showJijian = false;
            }
            if (activity.showJijian) {
                activity.reload(true);
            }
        } else if ("t_filter_1".equals(key)) {
            if (view instanceof CategoryFilterTemplate) {
                // Only the first filter template is adopted, so the search listener is set and the
                // view is added to filterContainer once.
                if (activity.filterTemplate == null) {
                    activity.filterTemplate = (CategoryFilterTemplate) view;
                    if (activity.filterTemplate != null) {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.loadingView.setVisibility(View.VISIBLE);
                        activity.filterTemplate.setTemplate(new CategoryListSearchListener(this));
                        // A non-empty pending position is preselected and forces firstLoad off.
                        // Otherwise firstLoad is on only when the special filter is selected and
                        // showJijian is off.
                        if (activity.position != null && !"".equals(activity.position)) {
                            activity.filterTemplate.setPendingFilter(activity.position);
                            activity.filterTemplate.selectFilter(activity.position, false);
                            activity.firstLoad = false;
                        } else {
                            if (activity.filterTemplate.isSpecialSelected() && !activity.showJijian) {
                                activity.firstLoad = true;
                            } else {
                                activity.firstLoad = false;
                            }
                        }
                        // When the main list will be used, its filter key and extras are read from
                        // the current selection right away.
                        if (!activity.firstLoad && !activity.showJijian) {
                            activity.filterKey = activity.filterTemplate.getSelectedKey();
                            activity.extras = activity.filterTemplate.getSelectedBundle();
                            activity.scrollToTop();
                        }
                        activity.filterContainer.addView(activity.filterTemplate);
                    }
                }
            }
        } else if ("t_vertical_2".equals(key)) {
            if (view instanceof VipTemplate) {
                ((VipTemplate) view).setTemplate(new ChannelClickListener2(this));
            }
        } else if ("t_header_1".equals(key)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.topButtonsView.removeAllViews();
            activity.topButtonsView.addView(view, params);
        }
    }

    @Override
    public void onListReady(PullToRefreshListView listView) {
        if (listView != null) {
            activity.altListView = listView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            activity.contentView.addView(activity.altListView, params);
            // Four cases are checked in order. If the special filter is selected before any
            // overlap template, the alternate list is used. A non-special filter gives the main
            // list with the toggle hidden. Otherwise an existing firstLoad keeps the alternate
            // list. Only the last case turns showJijian on.
            if (!overlapLoaded && activity.filterTemplate != null && activity.filterTemplate.isSpecialSelected()) {
            	activity.showJijian = false;
                activity.firstLoad = true;
            }else if(activity.filterTemplate != null && !activity.filterTemplate.isSpecialSelected()){
            	activity.showJijian = false;
                activity.firstLoad = false;
                activity.hideJijianToggle();
            } else if (activity.firstLoad) {
            	activity.showJijian = false;
                activity.firstLoad = true;
            } else {
            	activity.showJijian = true;
                activity.firstLoad = false;
            }
            // The result is stored per categoryId so CategoryListSearchListener can restore it
            // when a filter asks for the overlap reload.
            if (activity.showJijian) {
                PreferencesUtils.setPreferences(activity, "cate_prefs", "is_jijian_show_pref_" + activity.categoryId, true);
            } else {
                PreferencesUtils.setPreferences(activity, "cate_prefs", "is_jijian_show_pref_" + activity.categoryId, false);
            }
            if (activity.jijianTemplate != null) {
                // The overlap template's double-line mode follows showJijian.
                activity.jijianTemplate.setDoubleLine(activity.showJijian);
            }
            if (activity.firstLoad) {
                activity.loadingView.setVisibility(View.GONE);
            }
            if (!activity.firstLoad) {
                activity.showMainList();
            } else {
                activity.showAltList();
            }
        }
        // Runs even when listView is null, so a container that has data hides the empty view in
        // either case.
        if (!activity.templateContainer.isEmpty()) {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoaded(ArrayList<OverlapItem> dataList) {
        // firstLoad is always set to the opposite of showJijian.
        if (activity.showJijian) {
            activity.firstLoad = false;
        } else {
            activity.firstLoad = true;
        }
    }
}
