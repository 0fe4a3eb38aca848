/*
 * Reacts to a report-type radio button being checked by storing its type on the dialog and
 * adjusting the tip text and the keyboard.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.widget.CompoundButton;

import com.zalnera.vas.gamecenter.R;

class ReportTypeListener implements CompoundButton.OnCheckedChangeListener {
	ReportTypeListener(ReportDialog dialog) {
		this.dialog = dialog;
	}

	final ReportDialog dialog;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored, so only the newly checked button sets reportType.
		if (isChecked) {
			dialog.reportType = (ReportType) buttonView.getTag();
			if (buttonView.getTag() == ReportType.other) {
				dialog.contentEdit.requestFocus();
				dialog.showKeyboard();
				dialog.tipText.setText(R.string.detail_report_bitian);
			} else {
				// Other types also reset the tip colour, undoing the red set by a failed submit.
				dialog.hideKeyboard();
				dialog.tipText.setText(R.string.detail_report_bixuan);
				dialog.tipText.setTextColor(dialog.context.getResources().getColor(R.color.normal_text_value));
			}
		}
	}
};
