/*
 * Per-row cache for SelectorListAdapter that holds the row's CheckBox, so getView can skip
 * findViewById when a view is reused.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.widget.CheckBox;

        class SelectorViewHolder {
            final SelectorListAdapter adapter;
            SelectorViewHolder(SelectorListAdapter adapter){
                this.adapter = adapter;
            }
            CheckBox checkBox;
        }
