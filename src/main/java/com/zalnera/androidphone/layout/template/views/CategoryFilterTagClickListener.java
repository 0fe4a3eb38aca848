/*
 * Switches to a different top-level tag. It clears all filter state on the template and records
 * the tapped CategoryItem as selectedItem. It then refreshes the sort views, asks the callback to
 * reload, and logs a tap event named after the tag.
 */
package com.zalnera.androidphone.layout.template.views;

import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.data.model.bip.BipManager;

class CategoryFilterTagClickListener implements View.OnClickListener {

    final CategoryFilterTemplate template;

    CategoryFilterTagClickListener(CategoryFilterTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // The reset comes first so that refreshSortViews and the callbacks below see no checked
        // button, manual selection off and a null selectedValue.
        template.checkedButton = null;
        template.manualSelect = false;
        template.allButton.setChecked(false);
        template.filterView.reset();
        template.selectedItem = (CategoryItem) v.getTag();
        template.selectedValue = null;

        if (template.hasDefaultItem()) {
            template.filterView.setVisibility(View.GONE);
            template.bottomLine.setVisibility(View.GONE);
        }
        template.refreshSortViews();

        if (template.getTemplate() != null) {
            Bundle bundle = new Bundle();
            template.storeParams(bundle, template.selectedItem);

            // Id "-1" marks the refresh-all tag. With a default item and any other id, the plain
            // onAction is used; otherwise onActionWithResult also receives the item and this flag.
            boolean refreshAll = template.selectedItem.id.equals("-1");
            if (template.hasDefaultItem() && !refreshAll) {
                template.getTemplate().onAction(template.selectedValue, bundle);
            } else {
                template.getTemplate().onActionWithResult(template.selectedValue, bundle, template.selectedItem, refreshAll);
            }
        }

        // For the "-1" tag the sort row is hidden after the callback has run.
        if (template.selectedItem.id.equals("-1"))
            template.sortGroup.setVisibility(View.GONE);

        BipManager.onEvent(template.context, "t_filter_1." + ((CategoryItem) v.getTag()).name, BipManager.EventType.tk, null);

    }
}
