/*
 * Shows a bottom popup with low, middle and high data-rate choices and reports the picked index to
 * a RateSelectListener. The constructor inflates the layout, attaches one shared RateClickListener
 * to all four views and colors the current rate. That listener then recolors the buttons and calls
 * onRateSelected, which dismisses the dialog and calls back.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class DataRateDialog extends PopupDialog {

	private Context context;
	private RateSelectListener callback;
	private LayoutInflater inflater;
	TextView lowButton;
	TextView middleButton;
	TextView highButton;
	/**
	 * Shared by the three rate buttons and the cancel view; it reads the package-visible button
	 * fields, so setupViews must assign them before any click can arrive.
	 */
	private View.OnClickListener rateClickListener = new RateClickListener(this);

	
	public DataRateDialog(Context context, int position, RateSelectListener callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		setupViews(position);
	}

	private void setupViews(int position) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detailDlnaView = inflater.inflate(R.layout.select_data_rate_layout, null);
		setContentView(detailDlnaView);
		lowButton = (TextView) findViewById(R.id.low);
		lowButton.setOnClickListener(rateClickListener);
		middleButton = (TextView) findViewById(R.id.middle);
		middleButton.setOnClickListener(rateClickListener);
		highButton = (TextView) findViewById(R.id.high);
		highButton.setOnClickListener(rateClickListener);
		findViewById(R.id.cancel).setOnClickListener(rateClickListener);
		highlightRate(position);
	}

	/**
	 * Only 0, 1 and 2 get highlighted; any other position leaves all three buttons in the layout's
	 * own color.
	 */
	private void highlightRate(int position) {
		switch (position) {
		case 0:
			lowButton.setTextColor(getContext().getResources().getColor(R.color.detail_blue));
			break;
		case 1:
			middleButton.setTextColor(getContext().getResources().getColor(R.color.detail_blue));
			break;
		case 2:
			highButton.setTextColor(getContext().getResources().getColor(R.color.detail_blue));
			break;
		default:
			break;
		}
	}
	
	public void onRateSelected(TextView textView) {
		// Stays -1 for a view that is none of the three, such as cancel, so the callback then
		// receives -1.
		int pos = -1;
		switch (textView.getId()) {
			case R.id.low:
				pos = 0;
				break;
			case R.id.middle:
				pos = 1;
				break;
			case R.id.high:
				pos = 2;
				break;
			default:
				break;
		}
		// The dialog is closed first and only then is the callback run.
		super.dismiss();
		callback.onRateChanged(pos);
	}

}
