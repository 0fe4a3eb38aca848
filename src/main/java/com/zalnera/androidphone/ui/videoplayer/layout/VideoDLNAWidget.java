package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListAdapter;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

/**
 * The full-screen player's list of cast devices (layout video_dlna_widget): a refresh button that
 * searches again for two seconds, a status line and the devices the DLNA stack found.
 */
public class VideoDLNAWidget extends LinearLayout {
	final Context context;
	boolean refreshing;
	Animation rotateAnimation;
	ImageView refreshIcon;
	TextView statusText;
	private ListView listView;
	private DMCRenderListAdapter renderAdapter;
	private DlnaRefreshClickListener refreshListener;

	public VideoDLNAWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		refreshIcon = (ImageView) findViewById(R.id.dlna_refresh);
		statusText = (TextView) findViewById(R.id.dlna_status);
		listView = (ListView) findViewById(R.id.dlna_list);
		renderAdapter = new DMCRenderListAdapter(context);
		listView.setAdapter(renderAdapter);
		refreshListener = new DlnaRefreshClickListener(this);
		refreshIcon.setOnClickListener(refreshListener);
	}

	/** Starts the DLNA stack if needed and searches again. */
	public void refresh() {
		DMCUIReceiver.startDmc(context);
		refreshListener.onClick(refreshIcon);
	}

	/** The list reads the stack's device list itself; this redraws it. */
	public void setDevices(List<RenderDevice> devices) {
		renderAdapter.notifyDataSetChanged();
		updateStatus(devices == null ? 0 : devices.size());
	}

	void stopRefreshing() {
		refreshing = false;
		refreshIcon.clearAnimation();
		renderAdapter.notifyDataSetChanged();
		updateStatus(renderAdapter.getCount());
	}

	private void updateStatus(int count) {
		if (!refreshing) {
			statusText.setText(count == 0 ? R.string.dlna_no_device : R.string.dlna_select_device);
		}
	}

	public DMCRenderListAdapter getRenderAdapter() {
		return renderAdapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
