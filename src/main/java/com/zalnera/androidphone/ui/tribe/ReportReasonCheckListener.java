/*
 * Runs when a report reason button becomes checked; unchecking does nothing. It stores the
 * button's Integer tag as the activity's selectedIndex and looks up the matching ServiceItem. A
 * positive getMin shows the text box, limits its length to getMin characters, raises the soft
 * keyboard and shows a getMax/getMin hint. Otherwise the box and the keyboard are hidden.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.zalnera.android.data.achievement.ServiceItem;

class ReportReasonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TribePostReportActivity activity;

    ReportReasonCheckListener(TribePostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton relativeLayout, boolean checked) {
        if (checked) {
            // The tag must be an Integer or the cast throws. selectedIndex is stored even when the
            // bounds check below then fails.
            activity.selectedIndex = ((Integer) relativeLayout.getTag()).intValue();
            if ((activity.reportInfo != null) && (activity.reportInfo.getItems() != null)
                && (activity.selectedIndex >= 0)
                && (activity.selectedIndex < activity.reportInfo.getItems().size())) {

                ServiceItem item = activity.reportInfo.getItems().get(activity.selectedIndex);
                if (item != null) {
                    boolean isNeedEditContent = (item.getMin() > 0);
                    if (isNeedEditContent) {
                        // The scroll view's layout listener scrolls to this offset on each layout.
                        // This keeps the chosen reason in view once the keyboard resizes the
                        // window.
                        activity.scrollOffset = relativeLayout.getTop();
                        activity.editContainer.setVisibility(View.VISIBLE);
                        activity.contentEdit.setFocusable(true);
                        activity.contentEdit.setFilters(new InputFilter[] {
                            new InputFilter.LengthFilter(item.getMin())
                        });
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        activity.contentEdit.requestFocus();
                        InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(activity.contentEdit, 0);
                        
                        StringBuilder sb = new StringBuilder();
                        // Example: getMax 10 and getMin 200 give the hint "10/200".
                        sb.append(item.getMax()).append("/").append(item.getMin());
                        activity.editSizeHint.setText(sb.toString());
                        
                    } else {
                        activity.editContainer.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
                    }
                }
            }
        }
    }
}
