/*
 * Lists one user's tribe favorites (mode 0) or shares (mode 1), using the "data_bundle" intent
 * extra. onCreate reads the arguments and builds the views. It then either sends posts passed in
 * data_info to handler or starts a page-0 load on a FavoriteLoadThread. Scroll events go to
 * FavoriteScrollListener. Only the account owner gets the edit button. Edit mode shows a
 * select-all and delete bar whose label follows the selection count, and deleting hands the
 * comma-joined post ids to a FavoriteDeleteTask on a new thread.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.PostItem;
import com.zalnera.android.data.achievement.ShareListBase;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class TribeFavoriteActivity extends BaseActivity implements View.OnClickListener {
	private final int codeInit = 0;
	@SuppressWarnings("unused")
	private final int codeLoading = 1;
	private final int codeEmpty = 2;
	private final int codeError = 3;
	private final int codeDone = 4;
	
	
	private ListView listView;
	private TextView editButton;
	private TextView finishButton;
	View loadingView;
	View emptyView;
	private View deleteLayout;
	private Button selectAllButton;
	private Button deleteButton;
	private View footerProgress;
	View footerText;
	
	
	TribeFavoriteListAdapter adapter;
	private ShareListBase dataInfo;
	
	String username;
	int mode;
	boolean editMode = false;
	
	/**
	 * Pages received so far; it starts with data_info when posts were passed in, and reload
	 * empties it.
	 */
	ArrayList<ShareListBase> loadedPages = new ArrayList<ShareListBase>();
	ArrayList<PostItem> selectedItems = new ArrayList<PostItem>();
	
	int page = 0;
	boolean hasMore = false;
	/**
	 * Set at the end of onCreate so that the onResume right after creation does not start a second
	 * load; later resumes reload favorites only.
	 */
	private boolean skipResume = false;
	
	private void updateTitle() {
		if(!isCurrentUser()) {
			editButton.setVisibility(View.GONE);
			finishButton.setVisibility(View.GONE);
		}
		
		TextView text = (TextView) findViewById(R.id.title);
		if(mode==0) text.setText(R.string.my_favorite);
		else text.setText(R.string.my_share);
	}
	
	/**
	 * Page 0 shows the full-screen loading view, and later pages show the footer text instead.
	 * Each call starts its own FavoriteLoadThread.
	 */
	void startLoading(int pageNum) {
		if(pageNum==0) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			footerText.setVisibility(View.VISIBLE);
		}
		new FavoriteLoadThread(this,pageNum).start();
	}
	
	/**
	 * A count of 3 enables the button and appends "(3)" to the delete string; a count of 0
	 * disables the button and shows the bare string.
	 */
	final void updateDeleteButton(int count,boolean selectAll) {
		if(count>0) {
			deleteButton.setEnabled(true);
			deleteButton.setText(getString(R.string.delete)+"("+count+")");
		} else {
			deleteButton.setEnabled(false);
			deleteButton.setText(getString(R.string.delete));
		}
		if(selectAll) selectAllButton.setText(getString(R.string.unselect_all));
		else selectAllButton.setText(getString(R.string.select_all));
	}
	
	private void setEditMode(boolean edit) {
		// With nothing listed, only the flag is cleared and the buttons stay as they are, so edit
		// mode cannot be entered on an empty list.
		if(adapter.isEmpty()) {
			editMode = false;
		} else {
			adapter.setEditMode(edit);
			editMode = edit;
			footerText.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
			
			if(editMode) {
				editButton.setVisibility(View.GONE);
				finishButton.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.VISIBLE);
				updateDeleteButton(0,false);
			} else {
				// The edit button comes back only for the account owner.
				editButton.setVisibility(isCurrentUser() ? View.VISIBLE : View.GONE);
				finishButton.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.GONE);
			}
			// The selection is cleared both when entering and when leaving edit mode.
			adapter.selectAll(false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back leaves edit mode first and closes the screen only when not editing.
		if(editMode) {
			setEditMode(false);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.edit_btn:
			setEditMode(true);
			break;
		case R.id.select_all_button:
			if(adapter!=null) {
				// If everything was selected, the selection is cleared; otherwise everything is
				// selected. The delete and select-all labels are then refreshed to match.
				if(adapter.isAllSelected()) 
					adapter.selectAll(false);
				else
					adapter.selectAll(true);
				updateDeleteButton(adapter.getSelectedCount(),adapter.isAllSelected());
			}
			break;
		case R.id.delete_button:
			if(adapter!=null) {
				List<PostItem> items = adapter.getSelectedItems();
				String postsid = "";
				// Selected ids 12, 15 and 20 become "12,15,20". With no selection nothing happens,
				// and the loading view stays hidden.
				if(items!=null&&items.size()>0) {
					for(int i=0;i<items.size();i++) {
						postsid += items.get(i).getId();
						if(i!=items.size()-1)
							postsid += ",";
					}
					LogUtils.error("comment: username: "+username+"postsid: "+postsid);
					loadingView.setVisibility(View.VISIBLE);
					deletePosts(postsid);
				}
			}
			break;
		case R.id.empty:
			emptyView.setVisibility(View.GONE);
			reload();
			break;
		case R.id.finish_btn:
			setEditMode(false);
			break;
		}
	}

	/**
	 * Mode 0 goes through favouriteTribePost and mode 1 through deleteTribe. Any other mode
	 * returns false without a request.
	 */
	boolean favouriteOrDelete(String postsid) {
		if(mode==0) {//favorite
			return DataService.get(this).favouriteTribePost(postsid, username, 
	    			AccountPreferences.getLoginToken(this),false);
		} else if(mode==1) {//share
			return DataService.get(this).deleteTribe(username, postsid, 
	    			AccountPreferences.getLoginToken(this));
		}
		return false;
	}
	
	// 处理加载结果的消息
	Handler handler = new FavoriteHandler(this);
	
	private void deletePosts(String postsid) {
		if(!TextUtils.isEmpty(postsid)) {
			new Thread(new FavoriteDeleteTask(this,postsid)).start();
		}
	}
	
	private boolean isCurrentUser() {
		// False when username is null.
		return (username!=null && username.equals(AccountPreferences.getUsername(this)));
	}
	
	private void initList() {
		listView = (ListView) findViewById(R.id.content);
		if(mode==0)
			adapter = new TribeFavoriteListAdapter(this,0);
		else
			adapter = new TribeFavoriteListAdapter(this,1);
		View footer = getLayoutInflater().inflate(R.layout.category_list_footer, null);
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView once an adapter is set.
		listView.addFooterView(footer);
		listView.setAdapter(adapter);
		footerText = (TextView) footer.findViewById(R.id.category_footer_text);
		footerText.setVisibility(View.GONE);
		footerProgress = footer.findViewById(R.id.category_footer_progress);
		footerProgress.setVisibility(View.GONE);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(scrollListener);
	}
	
	private void initViews() {
		findViewById(R.id.title_back_bt).setOnClickListener(new BackClickListener(this));
		
		editButton = (TextView) findViewById(R.id.edit_btn);
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
		
		finishButton = (TextView) findViewById(R.id.finish_btn);
		finishButton.setVisibility(View.INVISIBLE);
		finishButton.setOnClickListener(this);
		
		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);

		emptyView = findViewById(R.id.empty);
		emptyView.setVisibility(View.GONE);
		emptyView.setOnClickListener(this);
		
		deleteLayout = findViewById(R.id.delete_layout);
		deleteLayout.setVisibility(View.GONE);
		
		selectAllButton = (Button) findViewById(R.id.select_all_button);
		selectAllButton.setOnClickListener(this);
		
		deleteButton = (Button) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(this);
		
		initList();
	}
	
	private void readArguments() {
		// The intent must carry the "data_bundle" extra. It holds user_name, activity_name (the
		// mode) and data_info, and data_info may be absent.
		Bundle bundle = getIntent().getBundleExtra("data_bundle");
		username = bundle.getString("user_name");
		mode = bundle.getInt("activity_name");
		dataInfo = (ShareListBase) bundle.get("data_info");
	}
	
	private void loadInitialData() {
		// When posts were passed in, the first page goes through the same handler path as a loaded
		// page, with what 0, and no request is made.
		if(dataInfo==null||dataInfo.getPosts()==null||dataInfo.getPosts().size()<=0) {
			startLoading(0);
		} else {
			loadedPages.add(dataInfo);
			Message msg = new Message();
			msg.what=0;
			msg.obj = dataInfo.getPosts();
			handler.sendMessage(msg);
		}
	}
	
	// 滚动到底部时加载下一页
	private final AbsListView.OnScrollListener scrollListener = new FavoriteScrollListener(this);
    
	final void showEmptyView() {
		if(emptyView!=null) {
			emptyView.setVisibility(View.VISIBLE);
			ImageView imageView = (ImageView) emptyView.findViewById(R.id.image);
			TextView textView = (TextView) emptyView.findViewById(R.id.text);
			// The image and text are chosen by current connectivity: no-data when connected,
			// no-network otherwise.
			if(AppHelper.getInstance().isNetworkConnected((Context) this)) {
				imageView.setImageResource(R.drawable.no_data);
				textView.setText(R.string.no_data);
			} else {
				imageView.setImageResource(R.drawable.no_net);
				textView.setText(R.string.no_network);
			}
		}
	}
	
	/**
	 * Resets paging and selection, leaves edit mode, hands the adapter the emptied list and loads
	 * page 0 again.
	 */
	final void reload() {
		page = 0;
		hasMore = false;
		setEditMode(false);
		loadedPages.clear();
		selectedItems.clear();
		adapter.setItems(selectedItems);
		adapter.notifyDataSetChanged();
		startLoading(page);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.tribe_usercenter_favorite);
        
        // This runs first because initList picks the adapter by mode and updateTitle needs
        // username. updateTitle comes after initViews because it hides buttons that initViews sets
        // up.
        readArguments();
        initViews();
        loadInitialData();
        updateTitle();
        skipResume = true;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		dataInfo = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!skipResume) {
			// Only favorites reload when the screen comes back; shares keep their current list.
			if(mode==0) reload();
		}
		skipResume = false;
	}

}
