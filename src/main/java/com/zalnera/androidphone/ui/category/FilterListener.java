/*
 * A filter-template callback that reaches VipCategoryFragment through TemplateListener.fragment
 * and resets the fragment's list state when a filter is picked. A plain action stores the new key
 * and extras and shows the list. An action with a result also uses hasChild and a saved preference
 * to choose between the jijian view, a placeholder and the list. Data updates and bindings are
 * ignored.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.androidphone.layout.template.TemplateCallback;

class FilterListener extends TemplateCallback {

    final TemplateListener outer;

    FilterListener(TemplateListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDataUpdated(BaseModel model) {
    }

    @Override
    public void onDataBound(BaseModel model) {
    }

    @Override
    public void onAction(String action, Bundle extras) {
        // 点击一级筛选，直接刷新List.
        outer.fragment.isFirstPage = false;
        outer.fragment.hideJijian();
        outer.fragment.categoryKey = action;
        outer.fragment.extras = extras;
        outer.fragment.emptyView.setVisibility(View.GONE);
        outer.fragment.filterValue = null;
        outer.fragment.showListView();

        outer.fragment.showListAndNotify();
    }

    @Override
    public void onActionWithResult(String action, Bundle extras,
                                   Object result, boolean hasChild) {
        outer.fragment.categoryKey = action;
        outer.fragment.filterValue = null;
        outer.fragment.extras = extras;
        outer.fragment.emptyView.setVisibility(View.GONE);
        if (hasChild) {
            // The saved choice is stored per category id, for example "is_jijian_show_pref_3" for
            // id 3, and defaults to true when nothing is stored.
            outer.fragment.isJijianShow = PreferencesUtils.getPreference(
                    outer.fragment.getActivity(), "cate_prefs",
                    "is_jijian_show_pref_" + outer.fragment.categoryId,
                    true);
            outer.fragment.updateJijianState();
            if (!outer.fragment.isJijianShow) {
                outer.fragment.isFirstPage = true;
                outer.fragment.showPlaceholderView();
                outer.fragment.templateContainer.refreshAdapter();

                // 如果此时logo和删选等内内容都没有，它的UI应该为空View
                if (outer.fragment.templateContainer.isEmpty()) {
                    outer.fragment.showErrorToast(4);
                    outer.fragment.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                outer.fragment.isFirstPage = false;
                outer.fragment.reload(true);
            }
        } else {
            outer.fragment.isFirstPage = false;
            outer.fragment.hideJijian();
            outer.fragment.isJijianShow = false;
            // With no children, jijian mode is forced off and the old channels are dropped before
            // the list is shown again.
            outer.fragment.channelList.clear();
            outer.fragment.showListView();
            outer.fragment.showListAndNotify();
        }
    }
}
