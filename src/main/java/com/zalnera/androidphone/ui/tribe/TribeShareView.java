/*
 * Empty LinearLayout subclass whose only constructor is protected and passes a null context.
 */
package com.zalnera.androidphone.ui.tribe;

import android.widget.LinearLayout;

public class TribeShareView extends LinearLayout {

    protected TribeShareView() {
        super(null);
    }
}
