/*
 * Shows the entries of a GCMsgData list as rows in a list view. At construction it strips every
 * entry of type "3" from the list, which the original comment describes as gift data. Each
 * remaining entry becomes a row with its title, content, formatted time and a status badge chosen
 * by its type. Tapping a row opens GCGameGuideActivity with the whole list and the row's position,
 * or GCGiftActivity for type "3". A null or empty list gives one blank row, signalled from
 * getCount to getView through the isNoContent flag.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.network.ParseUtil;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameGuideActivity;
import com.zalnera.vas.gamecenter.activity.GCGiftActivity;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.utils.DateUtils;
import com.zalnera.vas.gamecenter.utils.Logs;

import java.util.ArrayList;

public class GCGameGuideAdapter extends BaseAdapter{
	Activity activity;
	ArrayList<GCMsgData> list;
	/**
	 * Set by getCount on every call and read by getView, so getView relies on the list view asking
	 * for the count before it binds rows; true means the single row is a blank placeholder.
	 */
	private boolean isNoContent=false;
	private LayoutInflater inflater;
	/**
	 * Removes entries from the passed list itself, so the caller's list loses them too. If list is
	 * null, size() throws, the exception is only logged and null is stored, which getCount then
	 * turns into one blank row.
	 */
	public GCGameGuideAdapter(Activity activity,ArrayList<GCMsgData> list){
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		try {
			if(list.size()>0){
				for(int i=0; i<list.size(); i++){
					if(list.get(i).type.equals("3")){//过滤掉游戏中心的(礼包)数据
						list.remove(i);
						// Steps back after a removal because the next element shifts into index i;
						// for types ["3","1","3"] it removes index 0, rechecks the new index 0
						// ("1") and keeps it, then removes the last item.
						i--;
					}
				}
			}
		} catch (Exception e) {
			Logs.d(e.toString());
		}
		this.list = list;
		
	}
	@Override
	public int getCount() {
		// Reports one row for a null or empty list so the list view still calls getView, which
		// then returns a bare View.
		if(list==null||list.size()==0){
			isNoContent = true;
			return 1;
		}else{
			isNoContent = false;
			return list.size();
		}
	}

	public GCMsgData getData(int pos){
		return list.get(pos);
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//无数据，返回空视图
		if(isNoContent){
			convertView = new View(GCGameGuideAdapter.this.activity);
			return convertView;
		}else{
			ViewHolder holder = null;
			// A recycled blank placeholder carries no tag, so it is inflated afresh instead of
			// being cast to ViewHolder.
			if(convertView == null || convertView.getTag() == null){
				convertView = inflater.inflate(R.layout.gc_game_guide_listitem, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
				holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
				holder.backgroundView = convertView.findViewById(R.id.background);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is replaced on every bind so a recycled row always opens the item at
			// this call's position.
			convertView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					//跳转
					if(list.get(position).type.equals("3")){
						GCGiftActivity.start(GCGameGuideAdapter.this.activity,list.get(position));
					} else {
						GCGameGuideActivity.start(GCGameGuideAdapter.this.activity, GCGameGuideAdapter.this.list,position);
					}
				}
			});
			
			holder.titleView.setText(list.get(position).title);
			// Badge and button visibility are reset first because a recycled row may still hold
			// the settings of another type.
			holder.statusView.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			
			//礼包
			if(list.get(position).type.equals("3")){
				holder.backgroundView.setBackgroundResource(R.drawable.gc_game_guide_gift_item_bg);
				holder.statusView.setText(R.string.gc_gift);
				holder.statusView.setBackgroundResource(R.drawable.gc_status_orange_bg);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.subtitleView.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);
				holder.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GCGiftActivity.start(activity, list.get(position));
					}
				});
			}else{
				holder.backgroundView.setBackgroundResource(R.drawable.gc_game_guide_item_bg);
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText(list.get(position).content);
				// ctm is read as seconds and scaled to milliseconds: a ctm of "1500000000" becomes
				// 1500000000000 before formatting as yyyy-MM-dd HH:mm.
				holder.timeView.setText(DateUtils.formatDate(ParseUtil.parseLong(list.get(position).ctm)*1000L, "yyyy-MM-dd HH:mm"));
				
				// Type "2" gets the gc_hot badge on green, "1" the gc_new badge on gray, and any
				// other type hides the badge.
				if(list.get(position).type.equals("2")){
					holder.statusView.setText(R.string.gc_hot);
					holder.statusView.setBackgroundResource(R.drawable.gc_status_green_bg);
				}else if(list.get(position).type.equals("1")){
					holder.statusView.setText(R.string.gc_new);
					holder.statusView.setBackgroundResource(R.drawable.gc_status_gray_bg);
				}else{
					holder.statusView.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView subtitleView;
		TextView timeView;
		TextView statusView;
		View backgroundView;
		Button actionButton;
	}
}
