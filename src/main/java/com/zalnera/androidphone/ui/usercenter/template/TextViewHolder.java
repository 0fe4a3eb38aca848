/*
 * Package-visible holder pairing a title and a subtitle text view.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.widget.TextView;

public class TextViewHolder {
    TextView titleView;
    TextView subtitleView;
}
