/*
 * Fetches the price list for one price code on a worker thread and hands it to VipPriceFragment.
 * If the response has only details, each detail is copied into a VipPriceInfo with its numbers
 * turned into strings. Every resulting row is then stamped with the price code and stored in the
 * fragment's priceList, and message 0 is sent. An empty or missing list, or any exception, sends
 * message 1 instead.
 */
package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.model.PriceList;
import com.zalnera.android.data.model.VipPriceInfo;
import com.zalnera.android.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class PriceListLoader extends Thread{
	private String priceCode;
	private final WeakReference<VipPriceFragment> fragmentRef;
	final VipPriceFragment fragment;
	
	PriceListLoader(VipPriceFragment fragment, VipPriceFragment activity, String priceCode) {
		super();
		this.fragment = fragment;
		this.fragmentRef = new WeakReference<VipPriceFragment>(activity);
		this.priceCode = priceCode;
	}



	@Override
	public void run() {
		try {
			PriceList prices = DataService.get(fragmentRef.get().getActivity()).getPriceLists(priceCode);
			// the price server answers details (amount, counts, economy, formatUnit); these rows show VipPriceInfo
			if (prices != null && prices.priceList == null && prices.details != null) {
				prices.priceList = new ArrayList<VipPriceInfo>();
				for (PriceDetail d : prices.details) {
					VipPriceInfo info = new VipPriceInfo();
					info.price = String.valueOf(d.amount);
					info.duration = String.valueOf(d.counts);
					info.savedMoney = String.valueOf(d.economy);
					info.unit = String.valueOf(d.formatUnit);
					prices.priceList.add(info);
				}
			}
			 ArrayList<VipPriceInfo> priceList = prices == null ? null : prices.priceList;
			if(priceList == null || priceList.isEmpty()){
				// The catch block sends the same message 1, so the handler cannot tell an empty
				// answer from a failure.
				fragmentRef.get().handler.sendEmptyMessage(1);
				return;
			}
			for(int i = 0 ; i < priceList.size(); i++){
				VipPriceInfo b = priceList.get(i);
				b.priceCode = priceCode;
			}
			// priceList is written before message 0 is queued, so the handler finds it already
			// set.
			fragmentRef.get().priceList = priceList;
			fragmentRef.get().handler.sendEmptyMessage(0);
		} catch (Exception e) {
			LogUtils.error(""+e);
			// If the fragment has already been collected, the failure is only logged and no
			// message is sent.
			VipPriceFragment f = fragmentRef.get();
			if (f != null) {
				f.handler.sendEmptyMessage(1);
			}
		}
	}
	
}
