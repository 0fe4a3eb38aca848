/*
 * Holds only the title and icon views of a simple VIP item, plus the owning VipItemTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

class VipItemSimpleViewHolder {
    TextView title;
    ImageView icon;

    final VipItemTemplate template;

    VipItemSimpleViewHolder(VipItemTemplate template) {
        this.template = template;
    }
}
