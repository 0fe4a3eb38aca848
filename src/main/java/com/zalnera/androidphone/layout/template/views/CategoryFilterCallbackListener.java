/*
 * Reload hook for the category page. It re-sends the current selectedValue with parameters freshly
 * built from the filter view, and does nothing when the template has no callback target set.
 */
package com.zalnera.androidphone.layout.template.views;

import com.zalnera.androidphone.ui.category.ReloadCallback;

class CategoryFilterCallbackListener implements ReloadCallback {

    final CategoryFilterTemplate template;

    CategoryFilterCallbackListener(CategoryFilterTemplate template) {
        this.template = template;
    }

    @Override
    public void onReload() {
        if (template.getTemplate() != null) {
            template.getTemplate().onAction(template.selectedValue, template.filterView.buildParams());
        }
    }
}
