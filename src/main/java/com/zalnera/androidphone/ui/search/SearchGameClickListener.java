/*
 * Click handler for a game result list that uses only its first element, cast to ChannelGroup.
 * When that element has a category URL, it opens CategoryWebActivity with a CategoryInfo titled
 * from action_detail under the "_type" extra. The "sclk" report with slot "2" is sent either way.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.dac.report.DacReporter;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

class SearchGameClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final List list;

	SearchGameClickListener(SearchResultListAdapter adapter, List list) {
		this.adapter = adapter;
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		 // The list must be non-empty and hold a ChannelGroup at index 0, or the get or the cast
		 // throws.
		 if (!TextUtils.isEmpty(((ChannelGroup)list.get(0)).categoryUrl)) {
		        Intent intent = new Intent();
		        CategoryInfo categoryInfo = new CategoryInfo();
		        categoryInfo.url=((ChannelGroup)list.get(0)).categoryUrl;
		        String title = adapter.context.getResources().getString(R.string.action_detail);
		        categoryInfo.setTitle(title);
		        intent.setClass(adapter.context, CategoryWebActivity.class);
		        intent.putExtra("_type", categoryInfo);
		        adapter.context.startActivity(intent);
		    }
		 
		 // The trailing field here is empty, while the other game listeners send "5" or "6".
		 DacReporter.sendGameDac(
					adapter.context,
					"sclk",
					adapter.keyword,
					"2",
					((ChannelGroup)list.get(0)).name,
					((ChannelGroup)list.get(0)).link,
					(((ChannelGroup)list.get(0)).channelType + ""),
					"");    
	}
}
