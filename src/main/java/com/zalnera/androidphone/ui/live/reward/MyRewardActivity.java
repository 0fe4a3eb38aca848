/*
 * Shows reward totals and a list of reward records. onCreate binds the views and calls loadData.
 * With no network, loadData ends straight away; otherwise it runs MyRewardLoadTask on the shared
 * ThreadPool. onLoadFinished hides the progress bar, cancels that task and chooses between the
 * list and the empty view. updateViews fills the totals from rewardInfo and creates the adapter
 * once.
 */
package com.zalnera.androidphone.ui.live.reward;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.reward.RewardRecordItem;
import com.zalnera.android.data.reward.UserRewardInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class MyRewardActivity extends BaseActivity {

    private TextView totalMoneyView;
    private TextView totalTeamView;
    private TextView totalPlayerView;
    private ListView listView;
    View emptyView;
    View contentView;
    View progressBar;
    private RewardAdapter adapter;
    /**
     * tabIndex, rewardInfo, rewards, loadTask and handler are package-private, so other classes in
     * this package can reach them.
     */
    int tabIndex = 1;
    UserRewardInfo rewardInfo = null;
    ArrayList<RewardRecordItem> rewards = new ArrayList<RewardRecordItem>();
    MyRewardLoadTask loadTask = null;
    Handler handler = new MyRewardHandler(this);

    void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without network no task starts and onLoadFinished runs at once; on a first load the
            // adapter is still null, so the empty view is shown.
            onLoadFinished();
        } else {
            loadTask = new MyRewardLoadTask(this, this);
            ThreadPool.add(loadTask);
        }
    }

    final void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
        if (loadTask != null) {
            loadTask.cancel();
        }
        // When there are records, only the empty view is hidden; contentView keeps whatever
        // visibility it had.
        if (adapter == null || adapter.getCount() <= 0) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        totalTeamView = (TextView) findViewById(R.id.total_team);
        totalPlayerView = (TextView) findViewById(R.id.total_player);
        listView = (ListView) findViewById(R.id.my_reward_listview);
        emptyView = findViewById(R.id.empty_view);
        contentView = findViewById(R.id.content);
        progressBar = findViewById(R.id.progress_bar);

        listView.setOnScrollListener(scrollListener);
    }

    protected void updateViews() {
        // rewardInfo must be non-null here; its counts become text by being appended to an empty
        // string.
        totalMoneyView.setText(MoneyFormatUtils.formatPrice(rewardInfo.payAmount));
        totalTeamView.setText(rewardInfo.teamAmount + "");
        totalPlayerView.setText(rewardInfo.playerAmount + "");
        if (adapter == null) {
            adapter = new RewardAdapter(this);
            listView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * exists by the time bindViews attaches it.
     */
    private final AbsListView.OnScrollListener scrollListener = new MyRewardScrollListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_reward_activity);

        bindViews();

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
