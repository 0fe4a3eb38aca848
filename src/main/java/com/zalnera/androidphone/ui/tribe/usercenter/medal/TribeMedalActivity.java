/*
 * Shows a tribe user's medal wall as a pull-to-refresh list, filled from a TribeMedal passed in
 * the intent or else by a MedalListLoader thread. Results go through MedalListHandler, which fills
 * the adapter and toggles the loading and empty views, while the refreshing flag prevents
 * overlapping loads from pulls. Tapping a medal opens TribeMedalGetActivity with request code 513,
 * and the medal it returns replaces the matching entry in the adapter's list.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TribeMedalActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 勋章墙
	 */
	PullToRefreshListView listView = null;

	/**
	 * 加载勋章列表中的loading view
	 */
	private View loadingView = null;

	/**
	 * 手动刷新/重试view
	 */
	private View emptyView = null;

	/**
	 * 勋章墙列表适配器
	 */
	TribeMedalAdapter adapter = null;

	/**
	 * 是否正在下拉刷新
	 */
	boolean refreshing = false;

	/**
	 * 当前查看的俱乐部用户名，如果是本人，则显示未领取的勋章
	 */
	String tribeUsername = "";

	/**
	 * 加载勋章墙的消息handler
	 */
	Handler handler = new MedalListHandler(this);

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tribe_usercenter_medal);

		// Read before initViews, because the adapter compares it with the signed-in user to decide
		// whether this is the viewer's own wall.
		tribeUsername = getIntent().getStringExtra("extra_tribe_username");

		initViews();
		bindListeners();

		// Passed-in data goes through the handler like a loaded result, so the list fills on the
		// same path; an empty or unreadable extra falls through to a network load.
		if (getIntent() != null && getIntent().hasExtra("extra_tribe_data")) {
			try {
				TribeMedal medal = (TribeMedal) getIntent().getSerializableExtra(
						"extra_tribe_data");
				if (medal != null && medal.getMedals() != null && !medal.getMedals().isEmpty()) {
					Message msg = new Message();
					msg.what = 0x100;
					msg.obj = medal.getMedals();
					handler.sendMessage(msg);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		loadMedals();

	}

	private void initViews () {
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.tribe_medal_title);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new TribeMedalAdapter(this, tribeUsername);
		listView.setAdapter(adapter);

		loadingView = findViewById(R.id.loading);

		emptyView = findViewById(R.id.empty);

	}

	/**
	 * Showing loading also hides the empty view; hiding loading leaves the empty view as it is.
	 */
	final void showLoading (boolean show) {
		if (show) {
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	private void bindListeners () {
		listView.setPullAndRefreshListViewListener(new MedalRefreshListener(this));

		adapter.setMedalClickCallback(new MedalDetailLauncher(this));

		emptyView.setOnClickListener(new RetryClickListener(this)); // 重试事件
	}

	/**
	 * The empty view picks its image and text by current connectivity: "no data" when online, "no
	 * network" when offline.
	 */
	final void showEmpty (boolean show) {
		if (!show) {
			emptyView.setVisibility(View.GONE);
			return;
		}

		emptyView.setVisibility(View.VISIBLE);

		if (NetworkUtils.isNetworkAvailable(this)) {
			((ImageView) emptyView.findViewById(R.id.image)).setImageResource(R.drawable.no_data);
			((TextView) emptyView.findViewById(R.id.text)).setText(R.string.no_data);
		} else {
			((ImageView) emptyView.findViewById(R.id.image)).setImageResource(R.drawable.no_net);
			((TextView) emptyView.findViewById(R.id.text)).setText(R.string.no_network);
		}
	}

	/**
	 * During a pull refresh the full-screen loading view stays hidden. When offline, no thread
	 * starts and a bare failure is sent, which shows no toast but shows the empty view if the list
	 * has no rows.
	 */
	final void loadMedals () {
		if (!refreshing) {
			showLoading(true);
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(0x101);
			return;
		}

		new MedalListLoader(this).start();
	}

	@Override
	public void onClick (View v) {
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only results from the detail screen started with 513; that screen's finish
		// always sets RESULT_OK.
		if (requestCode == 513
				&& resultCode == RESULT_OK) {
			// 更新勋章信息
			if (data == null || !data.hasExtra("EXTRA_MEDAL_DATA")
					|| adapter == null || adapter.getCount() <= 0) {
				return;
			}

			try {
				Achievement medal = (Achievement) data
						.getSerializableExtra("EXTRA_MEDAL_DATA");
				// Only a claimed medal (status 1) is merged, and any other result leaves the list
				// untouched.
				if (medal != null && medal.getStatus() == 1) {
					ArrayList<Achievement> items = adapter.getMedals();
					// 更新数据
					for (int i = 0; i < items.size(); i++) {
						// Matches by achieve code, converted to a string on the list side, and
						// replaces only the first match in place so the order is kept.
						if (("" + items.get(i).getAchieveCode()).equals(medal.getAchieveCode())) {
							items.remove(i);
							items.add(i, medal);
							break;
						}
					}
					// The list was edited directly, so the adapter must be told to redraw.
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
