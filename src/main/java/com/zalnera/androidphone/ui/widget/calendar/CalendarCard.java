package com.zalnera.androidphone.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.util.Calendar;

/**
 * The card of the current month: rows of seven cells from Sunday, each a CheckableLayout holding a
 * TextView (id tv) that the renderer fills. Cells before the first and after the last day belong
 * to the months around it.
 */
public class CalendarCard extends LinearLayout {

	private CalendarRenderer renderer;

	public CalendarCard(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setRenderer(CalendarRenderer renderer) {
		this.renderer = renderer;
	}

	/** Builds the cells of the current month again and has the renderer draw each. */
	public void refresh() {
		removeAllViews();
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		month.add(Calendar.MONTH, -1);
		int daysBefore = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		int cells = (lead + days + 6) / 7 * 7;
		LinearLayout row = null;
		for (int i = 0; i < cells; i++) {
			if (i % 7 == 0) {
				row = new LinearLayout(getContext());
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			CalendarDay day;
			if (i < lead) {
				day = new CalendarDay(daysBefore - lead + i + 1, false);
			} else if (i < lead + days) {
				day = new CalendarDay(i - lead + 1, true);
			} else {
				day = new CalendarDay(i - lead - days + 1, false);
			}
			CheckableLayout cell = new CheckableLayout(getContext());
			TextView text = new TextView(getContext());
			text.setId(R.id.tv);
			text.setGravity(Gravity.CENTER);
			text.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
			cell.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			if (renderer != null) {
				renderer.render(cell, day);
			}
		}
	}
}
