/*
 * Shows the VIP prices for the code passed in the "pricecode" argument. If the network is up,
 * onCreateView binds the list, loading and empty views and starts a PriceListLoader on ThreadPool.
 * The loader fills priceList and posts to a PriceListHandler built on this fragment; showPrices
 * hides the loading view and sets a VIPListAdapter over that list. Creating the view may also
 * refresh an Alipay token.
 */
package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.VipPriceInfo;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.buy.AlipayTokenHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class VipPriceFragment extends Fragment {

	private String priceCode;
	
	ListView listView;
	ArrayList<VipPriceInfo> priceList;
	private VIPListAdapter adapter;
	
	View emptyView;
	View loadingView;
	private PriceListLoader loader;
	
	final Handler handler = new PriceListHandler(this);
	Activity activity;

	private void bindViews(View v){
		listView = (ListView)v.findViewById(R.id.price_listview);
		loadingView = v.findViewById(R.id.price_loading);
		emptyView = v.findViewById(R.id.price_empty_tip);
	}
	
	private void loadPrices(){
		//load prices
		if(!NetworkUtils.isNetworkAvailable(activity)){
			// Without network only a toast is shown: no loader starts and the loading view keeps
			// its layout visibility.
			Toast.makeText(activity, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}else{
			// loader is assigned only here and never reset in this class, so at most one load
			// starts per fragment instance.
			if(loader == null){
				loadingView.setVisibility(View.VISIBLE);
				loader = new PriceListLoader(VipPriceFragment.this, this , priceCode);
				ThreadPool.add(loader);
			}
		}
	}
	
	
	public VIPListAdapter getAdapter() {
		return adapter;
	}
	
	protected void showPrices() {
		loadingView.setVisibility(View.GONE);
		
		// A new adapter replaces any earlier one, and getAdapter returns that newest adapter.
		adapter = new VIPListAdapter(activity, priceList);
		listView.setAdapter(adapter);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		
		Bundle b = getArguments();
		
		if(b != null){
			priceCode = b.getString("pricecode");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.buy_vip_fragment, null);
		bindViews(rootView);
		loadPrices();
		// The token refresh runs only when both the account preference and the Alipay availability
		// check hold.
		if(AccountPreferences.getStartPPTVMode(activity) && AlipayTokenHelper.isAlipayAvailable(activity)){
			AlipayTokenHelper.refreshAlipayToken(activity);
		}
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
