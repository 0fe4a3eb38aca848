/*
 * Holds just the title and icon views of a simple grid cell, plus the owning GridTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

class GridSimpleViewHolder {
    TextView title;
    ImageView icon;

    final GridTemplate template;

    GridSimpleViewHolder(GridTemplate template) {
        this.template = template;
    }
}
