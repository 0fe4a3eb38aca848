/*
 * Lists credit point records in a pull-to-refresh list. On resume it loads records only when none
 * are held yet, showing the progress view. A pull-to-refresh loads again without that view. Each
 * load checks the network first, then queues a RequestTask whose CreditRecordCallback receives the
 * result and is told whether it came from a pull. CreditRecordHandler is built with this activity.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.model.userpoints.CreditRecord;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView.PullAndRefreshListViewListener;
import com.zalnera.androidphone.ui.common.request.RequestTask;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 成长值明细 活动
 */
public class UserCreditPointRecordActivity extends BaseActivity implements PullAndRefreshListViewListener{

	Handler handler=new CreditRecordHandler(this);
	PullToRefreshListView listView;
	CreditRecordAdapter adapter;
	ArrayList<CreditRecord> records;
	/**
	 * Hidden in initViews and shown only for a load that is not a pull refresh.
	 */
	View progressView;//加载进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_point_record_activity);
		initViews();
	}
	
	private void initViews(){
		
		listView = (PullToRefreshListView) findViewById(R.id.credit_record_list);
		listView.setPullRefreshEnable(true);
		listView.setPullAndRefreshListViewListener(this);
		
		progressView=findViewById(R.id.pb);
		progressView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Records that are null or empty trigger a load, so returning to a screen that already has
		// records does not fetch them again.
		if (records == null || records.isEmpty()) {
			loadRecords(false);	
		}
	}

	@Override
	public void onRefresh() {
		loadRecords(true);
	}

	@Override
	public void onLoadMore() {
		
	}
	
	private void loadRecords(final boolean isPullRefresh) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Only a pull load has a running refresh indicator to stop; either way the user sees a
			// network error toast and no request is made.
			if (isPullRefresh) {
				listView.stopRefresh();
			}
			Toast.makeText(this, getResources().getString(R.string.network_error), android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		// The progress view is used only for the first, non-pull load; isPullRefresh also goes to
		// the callback.
		if (!isPullRefresh) {
			progressView.setVisibility(View.VISIBLE);
		}
		
		RequestTask request = new RequestTask("");
		request.setCallback(new CreditRecordCallback(this, isPullRefresh));
		ThreadPool.add(request);
	}
	
}
