/*
 * Handles the all-categories button. It first hands the click to the template's onFilterClick,
 * then logs a tap event tagged with the all-filter label.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.bip.BipManager;

class CategoryFilterAllClickListener implements View.OnClickListener {

    final CategoryFilterTemplate template;

    CategoryFilterAllClickListener(CategoryFilterTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        template.onFilterClick(v);

        BipManager.onEvent(template.context, "t_filter_1.全部", BipManager.EventType.tk, null);
    }
}
