/*
 * Dialog for reporting a video. The user picks one of three report types with radio buttons, may
 * type text, and commits. ReportTypeListener sets reportType and the tip text and shows or hides
 * the keyboard. SubmitClickListener calls submitReport, which checks the network and the input,
 * builds an ErrorReport, and sends it on a new thread before closing.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.ErrorReport;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

public class ReportDialog extends Dialog {
	Context context;
	EditText contentEdit;
	TextView tipText;
	private InputMethodManager inputMethodManager;
	/**
	 * Null until a radio button is checked; submitReport refuses to send while it is null.
	 */
	ReportType reportType = null;
	private RadioButton pornRadio;
	private RadioButton polRadio;
	private RadioButton otherRadio;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	private Video video;

	public ReportDialog(Context context, Video video) {
		super(context, R.style.dim_back_dialog);
		this.context = context;
		this.video = video;
		setContentView(R.layout.detail_report_dialog);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
		// One listener serves all three buttons; each button's tag carries its ReportType so the
		// listener can tell them apart.
		checkedListener = new ReportTypeListener(this);
		polRadio = (RadioButton) findViewById(R.id.pol);
		polRadio.setTag(ReportType.pol);
		polRadio.setOnCheckedChangeListener(checkedListener);
		pornRadio = (RadioButton) findViewById(R.id.porn);
		pornRadio.setTag(ReportType.porn);
		pornRadio.setOnCheckedChangeListener(checkedListener);
		otherRadio = (RadioButton) findViewById(R.id.other);
		otherRadio.setTag(ReportType.other);
		otherRadio.setOnCheckedChangeListener(checkedListener);
		tipText = (TextView) findViewById(R.id.bixuan);
		contentEdit = (EditText) findViewById(R.id.content);
		findViewById(R.id.commit).setOnClickListener(new SubmitClickListener(this));

		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * With no network, only a toast is shown and the dialog stays open. A missing type, or type
	 * other with empty text, turns the tip red and keeps the dialog open; e.g. pol with no text is
	 * sent, but other with no text is not.
	 */
	final void submitReport() {
		if (AppHelper.getInstance().isNetworkConnected(getContext())) {
			String content = contentEdit.getEditableText().toString();
			if (reportType == null || (reportType == ReportType.other && TextUtils.isEmpty(content))) {
				tipText.setTextColor(getContext().getResources().getColor(R.color.red));
			} else {
				ErrorReport report = new ErrorReport();
				report.action = "inform_aphone";
				Resources resources = context.getResources();
				switch (reportType) {
				case pol:
					report.type = resources.getString(R.string.detail_report_type_pol);
					break;
				case porn:
					report.type = resources.getString(R.string.detail_report_type_porn);
					break;
				case other:
					report.type = resources.getString(R.string.detail_report_type_other);
					break;
				}
				// Text is attached only when non-empty, so a bare pol or porn report leaves
				// content at the ErrorReport default.
				if (!TextUtils.isEmpty(content)) {
					report.content = content;
				}
				// A null video sends the report without a title or vid.
				if (video != null) {
					report.setTitle(video.getTitle());
					report.setVid(String.valueOf(video.getVid()));
				}
				// The send runs off the UI thread, and the dialog closes at once without waiting
				// for the result.
				new Thread(new ReportSubmitTask(this, report)).start();
				dismiss();
			}
		} else {
			Toast.makeText(getContext(), R.string.network_err, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called when other is chosen, right after contentEdit takes focus.
	 */
	final void showKeyboard() {
		inputMethodManager.showSoftInput(contentEdit, 0);
	}

	final void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}
}
