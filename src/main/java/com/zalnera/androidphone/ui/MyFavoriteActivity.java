/*
 * Lists the user's favorites from SyncManager in a ListView with batch-edit support.
 * BatchEditHelper tracks the selection and is wired through EditModeBinder to the edit button, a
 * delete-selection layout and the adapter; FavoriteRemoveListener handles removal. The list is
 * reloaded on every resume and whenever a FavoritesDataRefresh broadcast reaches FavoriteReceiver,
 * which onDestroy unregisters.
 */
package com.zalnera.androidphone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class MyFavoriteActivity extends BaseActivity {

    private EditButton editButton;

    private ListView listView;

    /**
     * Null-checked because it may run before onCreate assigns editButton.
     */
    final void setEditEnabled(boolean visible) {
    	if (editButton != null) {
    		editButton.setEnabled(visible);
    	}
	}
    
    SyncManager favoritesManager;
	private BroadcastReceiver refreshReceiver = null;
	
	/**
	 * If creating or registering the receiver throws, the error is logged and refreshReceiver may
	 * stay null, which onDestroy checks for.
	 */
	private void registerRefreshReceiver() {
		try {
			this.refreshReceiver =new FavoriteReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zalnera.android.data.sync.FavoritesDataRefresh");
			this.registerReceiver(refreshReceiver, intentFilter);
		}catch (Exception e) {
			LogUtils.error(e + "");
		}
	}
	
	/**
	 * Created along with the activity, so listView.setAdapter in onCreate already has it.
	 */
	private final BaseAdapter adapter = new FavoriteListAdapter(this);
	
	LayoutInflater inflater;

	ArrayList<FavoriteItem> favoriteList;

	BatchEditHelper selectionManager;

	/**
	 * The selection manager gets a copy of the new list on every reload (FavoriteRemoveListener
	 * removes from favoriteList itself), then the adapter is refreshed.
	 */
	void reloadFavorites() {
		this.favoriteList = favoritesManager.getFavorites();
		selectionManager.setItems(new ArrayList<FavoriteItem>(this.favoriteList));
		adapter.notifyDataSetChanged();
	}

    @Override
    public void onBackPressed() {
        // While editing, Back acts like tapping the edit button instead of closing the screen.
        if(selectionManager.isEditing()) {
            editButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfavorite);
		findViewById(R.id.title_back_bt).setOnClickListener(new FinishClickListener(this));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		favoritesManager = SyncManager.getInstance(this);
		favoriteList = favoritesManager.getFavorites();

		listView = (ListView) findViewById(R.id.favorites_listview);
		listView.setEmptyView(this.findViewById(R.id.favorites_empty_tip));
		listView.setAdapter(adapter);
		editButton = (EditButton) this.findViewById(R.id.btn_favorite_edit);
		
		DatabaseHelper2.init(this);
		
        EditModeBinder menu = new EditModeBinder();
        menu.setActivity(this).setEditButton(editButton).setView(findViewById(R.id.favorites_listview_del_select_layout)).setAdapter(adapter);
        selectionManager = new BatchEditHelper(menu);
        
		// At creation the helper is given favoriteList itself; later reloads give it a copy.
		selectionManager.setItems(favoriteList);
		selectionManager.setRemoveCallback(new FavoriteRemoveListener(this));
		
		registerRefreshReceiver();
		
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(refreshReceiver!=null)
		        unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			LogUtils.error(e + "");
		}
	}
	@Override
	protected void onResume() {
		// Reloads before super.onResume, so the list is current every time the screen returns,
		// including right after onCreate.
		reloadFavorites();
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
