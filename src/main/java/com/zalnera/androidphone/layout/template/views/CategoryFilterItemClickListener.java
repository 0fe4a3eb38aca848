/*
 * Applies a newly chosen category value. It stores the value on the template and loads that
 * category's filters into the filter view if the view is showing. It then asks the template's
 * callback to reload with either the filter view's parameters or the saved bundle, and logs a tap
 * event named after the category.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.data.model.bip.BipManager;

class CategoryFilterItemClickListener implements View.OnClickListener {

    final CategoryFilterTemplate template;

    CategoryFilterItemClickListener(CategoryFilterTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // 选中数据没变化，则不进行刷新
        CategoryItem checkedItem = (CategoryItem) v.getTag();
        // Everything is also skipped while selectedValue is null, which is the state right after
        // CategoryFilterTagClickListener handles a tag tap.
        if (template.selectedValue != null && !template.selectedValue.equals(checkedItem.value)) {
            template.selectedValue = checkedItem.value;
            if (template.filterView.getVisibility() == View.VISIBLE) {
                template.filterView.setFilters(checkedItem.filters);
            }
            if (template.getTemplate() != null) {
                // manualSelect picks where the parameters come from: the live filter view when it
                // is set, otherwise the stored bundle.
                if (template.manualSelect) {
                    template.getTemplate().onAction(template.selectedValue, template.filterView.buildParams());
                } else {
                    template.getTemplate().onAction(template.selectedValue, template.bundle);
                }
            }

            BipManager.onEvent(template.context, "t_filter_1." + checkedItem.name, BipManager.EventType.tk, null);
        }
    }
}
