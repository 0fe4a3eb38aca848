/*
 * Handles a tap on a cover gallery item according to the item's model type. A VipCoverItem runs
 * the cover's shared click handling and then logs a tracking event tagged with a wrapped slot
 * number. An ActionParams item of type "ads" only shows a short toast. Any other ActionParams item
 * opens through CategoryJumper and logs an event for the channel.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.ui.category.CategoryJumper;

class CoverItemClickListener implements AdapterView.OnItemClickListener {
	
	final RecommendCover cover;
	
	CoverItemClickListener(RecommendCover cover) {
		this.cover = cover;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Until the cover has loaded items there is nothing to map a position onto, so taps are
		// ignored.
		if (this.cover.items == null || this.cover.items.isEmpty())
			return;
		BaseModel item = (BaseModel)this.cover.gallery.getItemAtPosition(position);
		if(item == null){
			return;
		}
		
		if (item instanceof VipCoverItem) {
			VipCoverItem ad = (VipCoverItem)this.cover.gallery.getItemAtPosition(position);
			if(ad==null){
				return;
			}else {
				// Only recommend, VIP and app covers run the click handling; a game cover still
				// gets the tracking event below.
				if (this.cover.coverType == RecommendType.RECOMMEND || this.cover.coverType == RecommendType.VIP || this.cover.coverType == RecommendType.APP) {
					RecommendCover.handleClick(this.cover.getContext(), position, ad, "");
				}
			}
			
			int pos = 0;
			if (this.cover.items != null && this.cover.items.size() != 0) {
				// Gallery positions can run past the item count, so the slot wraps: position 7
				// with 5 items gives slot 2, which is reported as channelId.3.
				pos = position%this.cover.items.size();
			}
			BipManager.onEvent(this.cover.getContext(), item, this.cover.channelId + "." + (pos + 1), this.cover.coverType);
			
			
		} else if (item instanceof ActionParams) {
			ActionParams action = (ActionParams)this.cover.gallery.getItemAtPosition(position);
			if (action != null) {
				if ("ads".equals(action.type)) {	//ad jump type
					ToastUtil.showShortMsg(this.cover.context, "广告点击");
				} else {
					CategoryJumper.openItem(this.cover.context, action, 0);
					BipManager.onEvent(this.cover.getContext(), item, this.cover.channelId);
				}
				
			}
			
		}
	}
	
}
