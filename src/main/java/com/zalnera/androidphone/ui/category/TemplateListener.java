/*
 * Receives template-container events, attaches the delivered views to VipCategoryFragment, and
 * chooses between two modes. In jijian mode the channel list is shown and reloaded; in first-page
 * mode a placeholder is shown instead. Overlap, filter, channel, header and logo templates arrive
 * through onViewAction, keyed by action strings. onListReady attaches the pull-to-refresh list,
 * settles isJijianShow and isFirstPage, and saves the choice per category id.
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

class TemplateListener extends TemplateContainerCallback {

    final VipCategoryFragment fragment;

    /**
     * Set once the overlap template arrives. onListReady reads it to decide whether a special
     * filter selection forces first-page mode.
     */
    private boolean overlapLoaded = false;

    TemplateListener(VipCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        // 首先清空loading
        fragment.loadingView.setVisibility(View.GONE);

        // 判断是否还有其它内容，没有的话，直接显示数据为空
        // 否则忽略错误
        if (fragment.isFirstPage || fragment.isJijianShow) {
            fragment.showErrorToast(4);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewAction(View view, String action) {
        // 节目集
        if ("t_overlap_1".equals(action)) {
            // The overlap view is shown before its name is checked. An empty name turns jijian
            // mode off, so only a named item can lead to reload(true).
            fragment.showJijianTemplate((OverlapImageTemplate) view);
            fragment.jijianTemplate = (OverlapImageTemplate) view;
            overlapLoaded = true;

            // 根据Overlap template配置的值，来判断是否显示减肥
            fragment.categoryName = ((OverlapItem) fragment.jijianTemplate.getDataModel()).name;
            if (TextUtils.isEmpty(fragment.categoryName)) {
                fragment.isJijianShow = false;
            }

            if (fragment.isJijianShow) {
                fragment.reload(true);
            }
        }
        // 筛选器
        else if ("t_filter_1".equals(action)) {
            // 排序模板，只加载一次
            if (view instanceof CategoryFilterTemplate && fragment.filterTemplate == null) {
                fragment.filterTemplate = (CategoryFilterTemplate) view;
                if (fragment.filterTemplate != null) {
                    fragment.emptyView.setVisibility(View.GONE);

                    fragment.loadingView.setVisibility(View.VISIBLE);
                    fragment.filterTemplate.setTemplate(new FilterListener(this));

                    // With no pending filterValue, first-page mode is chosen only when the
                    // filter's special entry is selected and jijian is off. A pending value is
                    // passed to setPendingFilter and selectFilter, and it always means list mode.
                    if (fragment.filterValue == null || "".equals(fragment.filterValue)) {
                        if (fragment.filterTemplate.isSpecialSelected()
                                && !fragment.isJijianShow) {
                            fragment.isFirstPage = true;
                        } else {
                            fragment.isFirstPage = false;
                        }
                    } else {
                        fragment.filterTemplate.setPendingFilter(fragment.filterValue);
                        fragment.filterTemplate.selectFilter(fragment.filterValue, false);
                        fragment.isFirstPage = false;
                    }

                    // In list mode, the key and extras are read back from the filter's current
                    // selection before the list is shown, so the first load matches what the
                    // filter shows.
                    if (!fragment.isFirstPage && !fragment.isJijianShow) {
                        fragment.categoryKey = fragment.filterTemplate.getSelectedKey();
                        fragment.extras = fragment.filterTemplate.getSelectedBundle();
                        fragment.showListAndNotify();
                    }

                    // The filter view is added only after its callback and selection are set up.
                    fragment.filterContainer.addView(fragment.filterTemplate);
                }
            }
        }
        // 点击频道
        else if ("t_vertical_2".equals(action)) {
            // Channel clicks and group bindings from this template are handled by
            // VipTemplateListener.
            if (view instanceof VipTemplate) {
                ((VipTemplate) view).setTemplate(new VipTemplateListener(this));
            }
        }
        // 热门标签
        else if ("t_header_1".equals(action)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each header view replaces whatever the container held, so a repeated action leaves a
            // single view.
            fragment.topButtonsView.removeAllViews();
            fragment.topButtonsView.addView(view, lp);
        }
        // logo
        else if ("t_header_2".equals(action)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            fragment.topLogoView.removeAllViews();
            fragment.topLogoView.addView(view, lp);
        }
    }

    @Override
    public void onListReady(PullToRefreshListView listView) {
        if (listView != null) {
            fragment.refreshView = listView;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            fragment.contentView.addView(fragment.refreshView, lp);

            // 如果Overlap template未设置值，修改isJijianShow
            if (!overlapLoaded && fragment.filterTemplate != null && fragment.filterTemplate.isSpecialSelected()) {
                fragment.isJijianShow = false;
                fragment.isFirstPage = true;
            } else if (fragment.filterTemplate != null && !fragment.filterTemplate.isSpecialSelected()) {
                fragment.isJijianShow = false;
                fragment.isFirstPage = false;
                fragment.hideJijian();
            } else if (fragment.isFirstPage) {
                fragment.isJijianShow = false;
                fragment.isFirstPage = true;
            } else {
                fragment.isJijianShow = true;
                fragment.isFirstPage = false;
            }

            // The result is stored under "is_jijian_show_pref_" plus the category id, the key
            // FilterListener reads back with a default of true.
            if (fragment.isJijianShow) {
                PreferencesUtils.setPreferences(fragment.getActivity(), "cate_prefs",
                        "is_jijian_show_pref_" + fragment.categoryId, true);
            } else {
                PreferencesUtils.setPreferences(fragment.getActivity(), "cate_prefs",
                        "is_jijian_show_pref_" + fragment.categoryId, false);
            }

            // The overlap template gets the double-line layout only in jijian mode.
            if (fragment.jijianTemplate != null) {
                fragment.jijianTemplate.setDoubleLine(fragment.isJijianShow);
            }

            if (fragment.isFirstPage) {
                fragment.loadingView.setVisibility(View.GONE);
            }

            if (!fragment.isFirstPage) {
                fragment.showListView();
            } else {
                fragment.showPlaceholderView();
            }
        }

        // This runs even when listView is null: any content in the container hides the empty view.
        if (!fragment.templateContainer.isEmpty()) {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoaded(ArrayList<OverlapItem> list) {
        // Each arrival of overlap data resets isFirstPage to the opposite of isJijianShow. The
        // list itself is not used.
        if (fragment.isJijianShow) {
            fragment.isFirstPage = false;
        } else {
            fragment.isFirstPage = true;
        }
    }
}
