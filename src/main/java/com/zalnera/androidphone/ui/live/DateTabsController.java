/*
 * Fills the five date radio buttons of a RadioGroup with "MM.dd" labels: the first label comes
 * from DateUtils.stringFrom(0, ...) and each later one from advancing a Date with
 * DateUtils.dateFrom(d, 1).
 */
package com.zalnera.androidphone.ui.live;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnera.android.network.DateUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

public class DateTabsController {

	RadioGroup dateGroup;
	RadioButton[] dateButtons;

	public DateTabsController(RadioGroup vbar) {
		dateGroup = vbar;

		dateButtons = new RadioButton[5];
		dateButtons[0] = (RadioButton) vbar.findViewById(R.id.date_btn_1);
		dateButtons[1] = (RadioButton) vbar.findViewById(R.id.date_btn_2);
		dateButtons[2] = (RadioButton) vbar.findViewById(R.id.date_btn_3);
		dateButtons[3] = (RadioButton) vbar.findViewById(R.id.date_btn_4);
		dateButtons[4] = (RadioButton) vbar.findViewById(R.id.date_btn_5);
	}
	
	/**
	 * The label is written before d is advanced, so button 0 gets the stringFrom(0) text and
	 * button i gets d advanced i times; the date made on the last pass is never shown.
	 */
	public void refreshDates() {
		String date = DateUtils.stringFrom(0, "MM.dd");
		Date d = new Date();
		for (int i = 0; i < 5; i++) {
			dateButtons[i].setText(date);
			d = DateUtils.dateFrom(d, 1);
			date = DateUtils.dateToString(d, "MM.dd");
		}
	}
	
}
