/*
 * Holds the date and week text views of one tribe index date header, plus its owning template.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.TextView;

public class TribeIndexDateViewHolder {

    public TextView date;
    public TextView week;

    final TribeIndexDateTemplate template;

    public TribeIndexDateViewHolder(TribeIndexDateTemplate template) {
        this.template = template;
    }
}
