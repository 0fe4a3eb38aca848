/*
 * Holds the views of one price row and the PriceItem bound to it. obtainHolder inflates
 * vip_price_adapter through the static inflater that VIPListAdapter keeps, or it reuses the holder
 * tagged on a recycled view. In both cases it builds a new PriceItem for the position, and
 * bindData then has that item fill the price, saving and duration views.
 */
package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.data.model.VipPriceInfo;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

class PriceViewHolder{
	View itemView;
	PriceItem priceItem;
	private TextView timeView;
	private TextView priceView;
	private TextView savePriceView;
	private Button buyButton;
	
	private PriceViewHolder(){}
	
	/**
	 * Returns null when the list is null, too short for the position, or holds null there. For
	 * example, a two-row list with position 2 gives null.
	 */
	private PriceItem createItem(List<VipPriceInfo> list, int position){
		if(list != null && list.size() > position){
			VipPriceInfo priceInfo = list.get(position);
			if(priceInfo != null){
				return new PriceItem(VIPListAdapter.activity, priceInfo);
			}
		}
		
		return null;
	}
	
	/**
	 * Inflates a row and wires its views only when convertView is null; a recycled view reuses the
	 * holder stored in its tag. Either way the item and buy button are set for this position.
	 */
	public static PriceViewHolder obtainHolder(int position, View convertView, List<VipPriceInfo> list){
		PriceViewHolder holder = null;
		if (convertView == null) {
			holder = new PriceViewHolder();
			// The holder is stored in the view's tag at the end of this branch, so a recycled view
			// skips inflation and the findViewById lookups.
			convertView = VIPListAdapter.inflater.inflate(R.layout.vip_price_adapter, null);
			holder.itemView = convertView;
			
			holder.timeView = (TextView)convertView.findViewById(R.id.time);
			holder.priceView = (TextView)convertView.findViewById(R.id.price);
			holder.savePriceView = (TextView)convertView.findViewById(R.id.save_price);
			holder.buyButton = (Button)convertView.findViewById(R.id.buy);
			
			
			holder.priceItem = holder.createItem(list, position);
			holder.priceItem.bindBuyButton(holder.buyButton);

			convertView.setTag(holder);
		} else {
			holder = (PriceViewHolder) convertView.getTag();
			holder.priceItem = holder.createItem(list, position);
			holder.priceItem.bindBuyButton(holder.buyButton);
		}
		
		return holder;
	}
	
	/**
	 * Does nothing when no item was created, so a recycled row keeps whatever text it already
	 * showed.
	 */
	final void bindData(){
		if(priceItem != null){
			priceItem.bindPriceAmount(priceView);
			priceItem.bindSaveMoney(savePriceView);
			priceItem.bindTitle(timeView);
		}
	}
}
