/*
 * Keeps a category toggle's background in step with its checked state. A checked, non-default tag
 * gets the title_bg highlight. An unchecked tag, or the default tag even when checked, gets the
 * transparent background.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.CompoundButton;

import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.vas.gamecenter.R;

class CategoryFilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CategoryFilterTemplate template;

    private final CategoryItem tag;

    CategoryFilterCheckedChangeListener(CategoryFilterTemplate template, CategoryItem tag) {
        this.template = template;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked && !template.isDefaultItem(tag)) {
            buttonView.setBackgroundDrawable(template.getResources().getDrawable(R.drawable.title_bg));
        } else {
            buttonView.setBackgroundDrawable(template.getResources().getDrawable(R.drawable.transparent));
        }
    }
}
