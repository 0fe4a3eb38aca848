/*
 * Hosts a tribe's post list, loaded by a TribeIndexContainer with a fixed source address, under a
 * top bar showing the tribe name passed in the intent. The follow button stays hidden until
 * updateFollowButton reports the follow state. That state is fetched by FetchFollowResultTask on a
 * plain background thread. A result of RESULT_OK for request code 9 triggers a reload. Click
 * handling for the top bar and follow button is delegated to separate listener classes that
 * receive this activity.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.vas.gamecenter.R;

/**
 * 部落详情活动
 *
 */
public class TribeDetailActivity extends BaseActivity {
    
    TemplateContainerImpl templateContainer;

    ViewGroup containerView;
    String tribeId;

    View emptyView;
    View progressView;
    PullToRefreshListView listView;
    /**
     * Result code expected from the child activity whose OK result should trigger a fresh
     * follow-state fetch.
     */
    int requestCode = 9;
    private ViewGroup topBar;
    private TextView titleView;
    private String tribeName;
    TextView followButton;
    boolean followed = false;
    boolean followPending = false;

    /**
     * Skipped once the activity is finishing so no toast appears after the screen closes; error
     * code 3 maps to the network message and every other code to the data message.
     */
    void showError(int errorCode) {
        if (isFinishing()) {
            return;
        }
        if (errorCode == 3) {
            Toast.makeText(TribeDetailActivity.this, R.string.network_err, 1000).show();
        } else {
            Toast.makeText(TribeDetailActivity.this, R.string.data_err, 1000).show();
        }
    }

    /**
     * Runs the fetch on a new thread, so anything the task does to views must be posted back to
     * the UI thread.
     */
    final void loadData() {
        FetchFollowResultTask task = new FetchFollowResultTask(this);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * Touches views, so it must run on the UI thread; it also stores the state in the followed
     * field and makes the button visible, gray for followed and blue for not followed.
     */
    void updateFollowButton(boolean followed) {
        this.followed = followed;
        followButton.setVisibility(View.VISIBLE);
        if (this.followed) {
            followButton.setText(R.string.have_followed);
            followButton.setTextColor(Color.rgb(130, 130, 130));
        } else {
            followButton.setText(R.string.add_followed);
            followButton.setTextColor(Color.rgb(24, 135, 220));
        }
    }
    
    /**
     * Field initializers run before onCreate, so this listener already exists when
     * templateContainer.start receives it.
     */
    TemplateContainerCallback listener = new TribeDetailContainerListener(this);

    @Override
    public void finish() {
        Intent intent = new Intent();
        super.finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tribe_detail_layout);
        // The tribe_id and tribe_name extras come from the caller, for example TribeListActivity's
        // recommend grid.
        tribeId = getIntent().getStringExtra("tribe_id");
        tribeName = getIntent().getStringExtra("tribe_name");
        containerView = (ViewGroup) findViewById(R.id.container);
        templateContainer = new TribeIndexContainer(this, this,
                "app://aph.ixraren.com/v4/tribe/post/list", 44);
        templateContainer.start(listener);
        templateContainer.setPullLoadEnabled(true);
        progressView = findViewById(R.id.app_progress);
        emptyView = findViewById(R.id.empty);
        topBar = (ViewGroup) findViewById(R.id.top_bar);
        topBar.setOnClickListener(new TribeTopBarClickListener(this));
        titleView = (TextView) findViewById(R.id.tribe_title);
        titleView.setText(tribeName);
        followButton = (TextView) findViewById(R.id.follow);
        // Kept hidden until the follow state arrives, so the button never shows a stale label.
        followButton.setVisibility(View.GONE);
        followButton.setOnClickListener(new TribeFollowClickListener(this));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Null-guarded so a resume without a container built in onCreate does not crash.
        if (templateContainer != null) {
            templateContainer.refreshAdapter();
        }
    }
    
}
