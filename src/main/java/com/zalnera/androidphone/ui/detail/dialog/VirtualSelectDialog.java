/*
 * Shows a bottom popup listing ChannelDetail items for the user to pick one, with the item whose
 * id is selectedId marked. In initViews the list gets its adapter and an immediate notify, which
 * sizes it. A row tap or cancel sets selectedItem and dismisses, and dismiss passes selectedItem
 * to the ModelLoadListener.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.androidphone.ui.detail.ModelLoadListener;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class VirtualSelectDialog extends PopupDialog {

	Context context;
	LayoutInflater inflater;
	ChannelDetail selectedItem = null;
	List<ChannelDetail> items;
	VirtualAdapter adapter;
	ListView listView;
	private TextView cancelButton;
	private ModelLoadListener listener;
	/**
	 * Compared with each item's id to decide which row shows the marker icon.
	 */
	int selectedId;

	public VirtualSelectDialog(Context context, List<ChannelDetail> items, 
			int selectedId,ModelLoadListener listener) {
		super(context);
		this.context = context;
		this.items = items;
		this.listener = listener;
		this.selectedId = selectedId;
		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detailVirtualView = inflater.inflate(R.layout.select_virtual_view, null);
		setContentView(detailVirtualView);

		listView = (ListView) findViewById(R.id.list);
		adapter = new VirtualAdapter(this);
		listView.setAdapter(adapter);
		// Notifying right after setAdapter gives the list its full height before the dialog is
		// first shown.
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new VirtualItemClickListener(this));
		
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new VirtualClearClickListener(this));
	}

	// sizes the list so that all items show without scrolling
	final void adjustListHeight() {
		if (listView != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
			int cnt = listView.getAdapter().getCount();
			if (cnt > 0) {
				View item = listView.getAdapter().getView(0, null, listView);
				item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				// There is no cap here, unlike the device dialog: 4 items measured at 60px give
				// 240px.
				int height = item.getMeasuredHeight() * cnt;
				params.height = height;
				listView.setLayoutParams(params);
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Called on every dismiss, so the listener may receive null.
		listener.onModelLoaded(selectedItem);
	}

}
