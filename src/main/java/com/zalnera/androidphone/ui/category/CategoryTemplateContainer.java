/*
 * A template container tied to a VipCategoryFragment. It passes the activity, category name and id
 * straight to TemplateContainerImpl and treats every category as a main tab.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;

import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;

class CategoryTemplateContainer extends TemplateContainerImpl {
    final VipCategoryFragment fragment;

    CategoryTemplateContainer(VipCategoryFragment fragment, Activity activity, String category, int categoryId) {
        super(activity, category, categoryId);
        this.fragment = fragment;
    }

    @Override
    public boolean isMainTab(String category) {
        return true;
    }
}
