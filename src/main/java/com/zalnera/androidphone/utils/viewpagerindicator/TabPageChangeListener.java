/*
 * Page-change listener type for the tab indicator; it adds no methods.
 */
package com.zalnera.androidphone.utils.viewpagerindicator;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface TabPageChangeListener extends OnPageChangeListener {
}
