/*
 * Shows a bottom dialog with a wheel for choosing an ID type from a list of two entries. Each call
 * to createContentView builds a fresh list, inflates a new picker layout, and wires the confirm,
 * cancel and scroll listeners, all of which receive this picker. The wheel adapter reads idTypes,
 * and selectedIndex starts at 0 so the first entry is chosen until the wheel moves. Callers
 * register an OnItemPickedListener through setPickListener to receive the chosen item.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidphone.layout.wheelview.WheelView;
import com.zalnera.androidphone.ui.usercenter.BottomPickerDialog;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class IdTypePicker extends BottomPickerDialog {

	WheelView wheelView;
	ArrayList<String> idTypes;
	PickerAdapter adapter;
	OnItemPickedListener pickListener;
	int selectedIndex = 0;

	private View pickerView;

	private TextView confirmView;

	private TextView cancelView;

	//显示行数
	private final int visibleItemCount = 5;

	public IdTypePicker(Context context) {
		super(context);

	}

	private void initIdTypes() {
		idTypes = new ArrayList<>();
		idTypes.add("身份证");
		idTypes.add("护照");
	}

	@Override
	protected View createContentView(Context context) {

		// A view can have only one parent, so an earlier picker view is detached before a new one
		// is built; re-adding an attached view throws IllegalStateException.
		if(pickerView != null)
		{
			ViewGroup parent = (ViewGroup) pickerView.getParent();
			if(parent != null)
			{
				parent.removeView(pickerView);
			}
		}

		// The list is rebuilt on every call, so it always holds exactly two entries and never
		// accumulates duplicates.
		initIdTypes();
		pickerView = LayoutInflater.from(context).inflate(R.layout.sing_up_paper_picker, null);

		wheelView = (WheelView) pickerView.findViewById(R.id.wv_paper);

		confirmView = (TextView) pickerView.findViewById(R.id.tv_confirm);
		confirmView.setOnClickListener(new PickerConfirmListener(this));

		cancelView = (TextView) pickerView.findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new PickerCancelListener(this));

		// Five rows are visible at once, although the list has only two items.
		wheelView.setVisibleItems(visibleItemCount);
		adapter = new PickerAdapter(this, context);
		wheelView.setViewAdapter(adapter);
		wheelView.addScrollingListener(new WheelScrollListener(this));
		return pickerView;
	}

	public void setPickListener(OnItemPickedListener pickListener) {
		this.pickListener = pickListener;
	}
}
