/*
 * Hosts the history screen: it binds a VideoHistoryAdapter to the list, starts a RecentSyncThread
 * on creation, and listens for the ACTION_SYNC_OK broadcast until destroyed. setEditMode keeps the
 * adapter, the edit button and the delete bar in step. updateButtons labels the delete and
 * select-all buttons from a selection count. A login tip is shown to signed-out users, and a
 * successful auth result is carried through the authorized flag into onResume. share hands one
 * item to WeixinShare and then closes the screen.
 */
package com.zalnera.androidphone.ui.history;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.androidphone.ui.share.weixin.WeixinShare;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

public class HistoryActivity extends BaseActivity {

    private final int requestCode = 0x202;
    private ListView listView;
    private TextView tipsText;
    private View emptyView;
    View tipsLayout;
    /**
     * Static, so once the tip is dismissed it stays hidden for later instances of this screen in
     * the same process.
     */
    public static boolean tipsDismissed = false;
    private Button selectAllButton;
    private View tipsCloseButton;
    private Button deleteButton;
    private EditButton editButton;
    private View progressView;
    VideoHistoryAdapter adapter;
    boolean editMode = false;
    /**
     * Set by onActivityResult on a successful login and consumed once by onResume, which resets
     * it.
     */
    public boolean authorized = false; // 登入标志
    private View deleteLayout;
    private Bundle extras;
    boolean fromWeixin = false;
    
    private void startSync() {
        new RecentSyncThread(this, null).start();
    }

    /**
     * Registered in onCreate and released in onDestroy.
     */
    private BroadcastReceiver syncReceiver = new HistoryReceiver(this);
    
    /**
     * With 3 selected the delete button is enabled and reads the delete label plus "(3)"; with 0
     * selected it is disabled and shows the bare label.
     */
    final void updateButtons(int selectedCount, boolean selectedAll) {
        if (selectedCount > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.delete)+"(" +selectedCount+ ")");
            
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.delete));
        }

        if (selectedAll) {
            selectAllButton.setText(getString(R.string.unselect_all));
        } else {
            selectAllButton.setText(getString(R.string.select_all));
        }
    }

    void share(Object history) {
        // Without a network the screen closes after the toast, and nothing is shared.
        if (!AppHelper.getInstance().isNetworkConnected((Context) this)) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        WeixinShare weixin = new WeixinShare(this);
        // Only ChannelVideo and FavoriteItem fill the share fields; any other object reaches
        // respondToGetMessage with the fields left unset.
        if (history instanceof ChannelVideo) {
            ChannelVideo channelVideo = ((ChannelVideo) history);

            weixin.shareTitle = getString(R.string.share_hint, channelVideo.getChannel().getTitle(), "");
            weixin.secondaryId = "" + channelVideo.getChannel().getVid();
            weixin.primaryId = "" + channelVideo.getVideo().getVid();
            weixin.useFirstId = true;
            weixin.thumbUrl = channelVideo.getChannel().getImgurl();

        } else if (history instanceof FavoriteItem) { // 收藏
            FavoriteItem item = (FavoriteItem) history;
            weixin.shareTitle = getString(R.string.share_hint, item.title, "");
            weixin.secondaryId = item.channelId;
            weixin.primaryId = item.videoId;
            weixin.useFirstId = true;
            weixin.thumbUrl = item.imageUrl;
        }
        
        // Passes on the extras from the launching intent, saved in onCreate.
        weixin.requestExtras = extras;
        weixin.respondToGetMessage();
        finish();
    }

    void setEditMode(boolean edit) {
        BaseHistoryAdapter adapter = (BaseHistoryAdapter) listView.getAdapter();
        // An empty list forces edit mode off without telling the adapter, so an empty screen can
        // never enter edit mode.
        if(adapter.isEmpty()) {
            this.editMode = false;
        } else {
            adapter.setEditMode(edit);
            this.editMode = edit;
        }
        editButton.setIconDisabled(adapter.isEmpty());
        // Redraws every row so the delete markers and arrows follow the new mode.
        adapter.notifyDataSetChanged();
        
        if (editMode) {
            editButton.showFinishText(true);
            deleteLayout.setVisibility(View.VISIBLE);
            // Entering edit mode starts with nothing selected, so the delete button begins
            // disabled.
            updateButtons(0, false);
        } else {
            editButton.showFinishText(false);
            deleteLayout.setVisibility(View.GONE);
        }
    }
    
    private void initViews() {
        findViewById(R.id.title_back_bt).setOnClickListener(new CloseClickListener(this));
        
        listView = (ListView) findViewById(R.id.history_list);
        emptyView = findViewById(R.id.history_empty);
        listView.setEmptyView(emptyView);
        // The adapter must already exist here, which is why onCreate builds it before calling
        // initViews.
        listView.setAdapter(adapter);
        
        editButton = (EditButton) findViewById(R.id.edit_btn);
        editButton.setOnClickListener(new ToggleEditClickListener(this));
        deleteLayout = findViewById(R.id.delete_layout);
        selectAllButton = (Button) findViewById(R.id.select_all_button);
        selectAllButton.setOnClickListener(new PlayPauseClickListener(this));

        deleteButton = (Button) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        progressView = findViewById(R.id.progress);

        tipsLayout = findViewById(R.id.tips);
        // The tip listeners are attached only when the tip is shown, that is for a signed-out user
        // who has not dismissed it.
        if (!AccountPreferences.getLogin(this) && !tipsDismissed) {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText = (TextView) findViewById(R.id.tips_txt);
            tipsText.setOnClickListener(new LoginClickListener(this));
            tipsCloseButton = findViewById(R.id.tips_close_button);
            tipsCloseButton.setOnClickListener(new HideTipsClickListener(this));
        } else {
            tipsLayout.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts as success only with RESULT_OK and an error code of 0; the default of -1
        // treats a missing code as failure, and any failure shows the tip again.
        if (resultCode == Activity.RESULT_OK && data.getIntExtra("auth_result_error_code", -1) == 0) {
            tipsLayout.setVisibility(View.GONE);
            // The progress view stays up only until onResume hides it.
            progressView.setVisibility(View.VISIBLE);
            authorized = true;
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back leaves edit mode instead of closing the screen.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_history);
        extras = getIntent().getExtras();
        if (getIntent().getBooleanExtra("weixin", false)) {
            fromWeixin = true;
        }
        adapter = new VideoHistoryAdapter(this);
        
        initViews();
        
        adapter.setCallback(new HistoryCallbackAdapter(this));
        
        try {
            registerReceiver(syncReceiver, new IntentFilter("com.zalnera.androidtv.ACTION_SYNC_OK"));
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
        }
        startSync();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (syncReceiver != null) {
            try {
                unregisterReceiver(syncReceiver);
            } catch (Exception ex) {
                LogUtils.error(ex.toString());
            }
            // Nulling the field stops a second unregister of the same receiver.
            syncReceiver = null;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, so the rows reflect any changes made while the screen
        // was away.
        adapter.refresh();
        
        // After a login, edit mode is reset once against the refreshed list.
        if (authorized) {
            setEditMode(false);
            authorized = false;
        }
        
        progressView.setVisibility(View.GONE);
    }
}
