/*
 * Adapter for the VIP price list. getView has PriceViewHolder build or reuse each row and bind its
 * data. The constructor puts the inflater and activity in static fields that PriceViewHolder
 * reads, so the adapter built last supplies them.
 */
package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.data.model.VipPriceInfo;
import com.zalnera.android.util.TemplateAdapter;

import java.util.List;

public class VIPListAdapter extends TemplateAdapter<VipPriceInfo> {

	static LayoutInflater inflater;
	static Activity activity;	
	private PriceViewHolder currentHolder;
	public VIPListAdapter(Activity activity, List<VipPriceInfo> list) {
		super(list);
		inflater = LayoutInflater.from(activity);
		VIPListAdapter.activity = activity;
	}
	
	/**
	 * Returns the item of whichever row getView built last, or null before any row is drawn.
	 */
	public PriceItem getPriceItem(){
		return (currentHolder == null) ? null : currentHolder.priceItem;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		currentHolder = PriceViewHolder.obtainHolder(position, convertView, list);
		currentHolder.bindData();
		return currentHolder.itemView;
	}
}
