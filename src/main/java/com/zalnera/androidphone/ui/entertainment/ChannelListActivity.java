/*
 * Shows a paged list of channels filtered by a tag that the user picks in a collapsible bottom
 * bar. loadData starts a background page fetch and, once per activity, a tag fetch. Their results
 * are applied on the UI thread by ListResultRunnable and ShowChannelsRunnable. Scrolling to the
 * end asks for the next page. A non-null listThread means a page is loading, and noMoreData stops
 * paging after a short or failed page. page advances only after a full page of ten. Picking a tag
 * clears the list and reloads from page 0.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalnera.android.data.channel.ChannelFetcher;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.channel.Tag;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.TranslateLinearTextListView;
import com.zalnera.androidphone.ui.entertainment.columns.MyChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class ChannelListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Index of the next page to request. It rises by one only after a page arrives with ten items.
	 */
	int page = 0;
	
	ArrayList<ChannelItem> channels;
		
	ArrayList<Tag> tags;
	
	/**
	 * Non-null while a page load runs. It is cleared on the UI thread after the result is applied,
	 * or when another tag is chosen, which starts its own load.
	 */
	LoadListThread listThread;
	
	private LoadChannelsThread channelsThread; 
	
	boolean noMoreData;

	ListFooter footer;
	
	private ListView listView;
	
	TranslateLinearTextListView tagNav;
	
	boolean bottomExpanded = false;
	
	private RelativeLayout bottomBar;
	
	private ImageView arrowImage;
	
	/**
	 * 0 selects all channels. It is read from the "tagid" extra and changed when a tag is picked.
	 */
	int tagId = 0;

	private final AbsListView.OnScrollListener scrollListener 
		= new ChannelListScrollListener(this);
	
	/**
	 * The count includes the footer row. With ten channels the count is 11, so a load starts once
	 * position 10, the footer, is visible.
	 */
	final void checkLoadMore(AbsListView view) {
		if (listThread != null || noMoreData) {
			return;
		}
		if (view.getLastVisiblePosition() >= view.getCount() - 1) {
			loadData();
		}
	}
	
	final void loadData() {
		// Guards the two thread fields so that repeated calls cannot start a second load of either
		// kind.
		synchronized (this) {
			if (listThread == null) {
				footer.showLoading();
				listThread = new LoadListThread(this);
				listThread.start();
			}
			// No shown code clears channelsThread, so tags are fetched at most once per activity.
			if (channelsThread == null) {
				channelsThread = new LoadChannelsThread(this);
				channelsThread.start();
			}
		}
	}
	
	final void showTags() {
		ArrayList<String> list = new ArrayList<String>();
		// Position 0 is the all entry, which the tag picker maps to tagId 0. Tag i is shown at
		// position i + 1.
		list.add("全部");
		int selectId = 0;
		for (int i = 0; i < tags.size(); i++) {
			Tag tag = tags.get(i);
			if (tag == null) {
				continue;
			}
			list.add(tag.tagName);
			if (tag.tagId == tagId) {
				// Records where the current tagId lands. If no tag matches, the all entry stays
				// selected.
				selectId = list.size() - 1;
			}
		}
		tagNav.setItems(list, -1, -1);
		tagNav.selectChild(selectId);
		tagNav.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
	}
	
	final BaseAdapter adapter = new ChannelListAdapter(this);
	
	
	/**
	 * Sets the expanded state directly, unlike toggleDownload... toggleBottom, which flips it.
	 */
	public void expandBottom() {
		bottomExpanded = true;
		arrowImage.setImageResource(R.drawable.channel_list_arrow_down);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
		params.bottomMargin = 0;
		bottomBar.postInvalidate();
	}
	
	public void toggleBottom() {
		if (bottomExpanded == false) {
			arrowImage.setImageResource(R.drawable.channel_list_arrow_down);
			bottomExpanded = true;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
			params.bottomMargin = 0;
			bottomBar.requestLayout();
		} else {
			arrowImage.setImageResource(R.drawable.channel_list_arrow_up);
			bottomExpanded = false;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
			// Collapsing pulls the bar down by a negative margin so that roughly the first row
			// stays in view. For example, a first row ending at 40 with 10 top padding in a
			// 120-high nav gives -70.
			params.bottomMargin = tagNav.firstRowBottom + tagNav.topPadding - tagNav.getHeight();
			bottomBar.requestLayout();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entertainment_chlist);		
		
		channels = new ArrayList<ChannelItem>();
		
		listView = (ListView) findViewById(R.id.mychannel_list);
		footer = (ListFooter) getLayoutInflater().inflate(R.layout.entertainment_list_footer, null);
		// Added as not selectable, so item clicks arrive only for channel rows.
		listView.addFooterView(footer, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(scrollListener);
		
		bottomBar = (RelativeLayout) findViewById(R.id.mychannel_bottom);
		arrowImage = (ImageView) findViewById(R.id.mychannel_image);		
		arrowImage.setOnClickListener(new ArrowClickListener(this));
			
		tagNav = (TranslateLinearTextListView) findViewById(R.id.mychannel_list_nav_textlist);
		tagNav.setOnClickListener(null);
		tagNav.setOnItemClickListener(new NavItemClickListener(this));
		
		Bundle bundle= getIntent().getExtras();
		if(bundle!=null){
			tagId = bundle.getInt("tagid",0);
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the static channel cache shared through ChannelFetcher when the activity goes
		// away.
		ChannelFetcher.channels.clear();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Read through the list's own adapter, which wraps ours together with the footer.
		ChannelItem ci = (ChannelItem)listView.getAdapter().getItem(position);
		Intent intent = new Intent(this, MyChannelDetailActivity.class);
		intent.putExtra("entertainment_follow", ci);
		intent.putExtra("entertainment_view_visiable", 1);
		intent.putExtra("view_from", 33);
		this.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only when nothing is shown yet. The notify redraws the rows so follow marks
		// reflect any change made on the detail screen.
		if (channels.isEmpty()) {
			loadData();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.debug("onStart");
	}

	
	
}
