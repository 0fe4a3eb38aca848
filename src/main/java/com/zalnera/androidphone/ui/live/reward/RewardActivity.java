/*
 * Bottom-anchored overlay for paying a reward on a match. onCreate reads the match and team
 * extras, binds views and calls loadIfNeeded. loadIfNeeded starts TeamLoadTask and PlayerLoadTask
 * on the ThreadPool and marks the screen as loading until showData or showLoadFailed resets it.
 * The reward button opens RewardPayDialogActivity only when both data sets are loaded, the
 * protocol is agreed, the user is logged in and the previous launch is not too recent. The
 * dialog's success result is passed on to this activity's caller. Load flags and the player and
 * price bundles live in package-private fields shared with classes in this package.
 */
package com.zalnera.androidphone.ui.live.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.reward.RewardRankItem;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 应援悬浮层界面
 */
public class RewardActivity extends BaseActivity implements View.OnClickListener{

    /**
     * One Toast is reused by showToast, so a new tip replaces the current one instead of queuing
     * behind it.
     */
    private Toast toast;
    // 比赛id
    private String matchId;

    // 主场球队id
    String homeTeamId;
    // 主场球队名
    String homeTeamName;
    // 客场球队id
    String guestTeamId;
    // 客场球队名
    String guestTeamName;

    // 正在加载
    private boolean loading = false;
    // 同意声明
    private boolean agreed = false;

    /**
     * priceLoaded and playerLoaded must both be true, with their bundles filled, before the reward
     * button will open the pay dialog.
     */
    private ListView playerListView;
    // 球员数据
    private RewardListAdapter playerAdapter;

    private GridView priceGrid;
    // 价格 数据
    private RewardPriceAdapter priceAdapter;
    // 主场球队图标
    AsyncImageView homeTeamIcon;
    // 客场球队图标
    AsyncImageView guestTeamIcon;

    // 主场球队名
    private TextView homeTeamNameView;
    // 客场球队名
    private TextView guestTeamNameView;

    // 声明 选择按钮
    private ImageView protocolCheckbox;
    //声明 声明内容
    private View protocolDetailView;
    // 应援按钮
    private View rewardButton;

    // 进度条
    private View progressBar;
    // 空白视图
    private View emptyView;
    // 数据视图
    private View dataView;


    ArrayList<RewardRankItem> players;
    ArrayList<RewardRankItem> prices;
    ArrayList<PriceDetail> rewardTeams;

    // 价格数据是否加载完成
    boolean priceLoaded = false;
    // 价格数据
    Bundle priceBundle = new Bundle();
    // 球员数据是否加载完成
    boolean playerLoaded = false;
    // 球员数据
    Bundle playerBundle = new Bundle();
    // 上次打赏时间
    private long lastPayTime = 0;

    Handler handler = new RewardHandler(this);

    private void bindViews() {
        playerListView = (ListView) findViewById(R.id.player_listview);
        priceGrid = (GridView) findViewById(R.id.reward_price_list);
        homeTeamIcon = (AsyncImageView) findViewById(R.id.home_team_icon);
        guestTeamIcon = (AsyncImageView) findViewById(R.id.guest_team_icon);
        homeTeamNameView = (TextView) findViewById(R.id.home_team_name);
        guestTeamNameView = (TextView) findViewById(R.id.guest_team_name);

        protocolCheckbox = (ImageView) findViewById(R.id.reward_protocol_checkbox);
        protocolDetailView = findViewById(R.id.reward_protocol_detail);
        rewardButton = findViewById(R.id.reward_btn);

        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        dataView = findViewById(R.id.reward_data_view);

        findViewById(R.id.agree_reward_protocol).setOnClickListener(this);
        findViewById(R.id.dismiss).setOnClickListener(this);
        protocolCheckbox.setOnClickListener(this);
        protocolDetailView.setOnClickListener(this);

        rewardButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        // The team names come from the intent extras read in onCreate, so bindViews must run after
        // they are read.
        homeTeamNameView.setText(homeTeamName);
        guestTeamNameView.setText(guestTeamName);
    }

    private void loadIfNeeded() {
        // The loading flag stops a second tap on the empty view from starting duplicate tasks;
        // only showLoadFailed or showData clears it.
        if (loading) {
            return;
        }
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // With no network the failure view is shown without setting loading, so tapping the
            // empty view retries.
            showLoadFailed();
        } else {
            loading = true;
            // Both tasks are queued at once, and the reward button checks priceLoaded and
            // playerLoaded separately, so either task may finish first.
            loadPrices();
            loadPlayers();
        }
    }

    private void loadPlayers() {
        ThreadPool.add(new PlayerLoadTask(this));
    }

    private void loadPrices() {

        ThreadPool.add(new TeamLoadTask(this));
    }

    final void showLoadFailed() {
        // Clearing loading lets the empty view's retry start a new load.
        loading = false;
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    protected void showData() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Adapters are created on the first successful load and are only notified afterwards.
        if (playerAdapter == null) {
            playerAdapter = new RewardListAdapter(this, this);
            playerListView.setAdapter(playerAdapter);
        } else {
            playerAdapter.notifyDataSetChanged();
        }
        if (priceAdapter == null) {
            priceAdapter = new RewardPriceAdapter(this, this);
            priceGrid.setAdapter(priceAdapter);
        } else {
            priceAdapter.notifyDataSetChanged();
        }
    }

    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 513 is the request code used when starting RewardPayDialogActivity, which sets result
        // 514 after a successful payment. That result and its data are forwarded to this
        // activity's caller, and the overlay closes.
        if (513 == requestCode && 514 == resultCode) {
            LogUtils.error("RewardActivity_onActivityResult:");
            setResult(514, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss:
                // 取消
                finish();
                break;
            case R.id.empty_view:
                // 重新加载
                loadIfNeeded();
                break;
            case R.id.reward_btn:
                // 应援按钮
                if (playerLoaded && priceLoaded) {
                    if(!agreed){
                        showToast(R.string.reward_btn_tip2);
                    }
                } else {
                    // 加载数据未完毕
                    showToast(R.string.reward_btn_tip);
                }
                // Example: both data sets loaded and agreed but not logged in opens LoginActivity
                // and returns, so the user must tap again after signing in.
                if (playerLoaded && priceLoaded && agreed ) {
                    // 加载数据完毕，点击打赏

                    // 判断是否登陆
                    if (!AccountPreferences.getLogin(this)) {
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }



                    // lastPayTime is stamped only after isWithinInterval lets the tap through, so
                    // the 3000L check always compares against the last accepted launch.
                    if (MoneyFormatUtils.isWithinInterval(lastPayTime, 3000L)) {
                        return;
                    }
                    lastPayTime = System.currentTimeMillis();

                    // The keys player, price and matchId are the ones RewardPayDialogActivity
                    // reads in initViews.
                    Bundle bundle = new Bundle();
                    bundle.putBundle("player", playerBundle);
                    bundle.putBundle("price", priceBundle);
                    bundle.putString("matchId", matchId);

                    Intent intent = new Intent(this, RewardPayDialogActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 513);
                }
                break;
            case R.id.agree_reward_protocol:
            case R.id.reward_protocol_checkbox:
                // 点击选中同意按钮
                if (agreed) {
                    agreed = false;
                    protocolCheckbox.setImageResource(R.drawable.reward_protocol_disagree);
                } else {
                    agreed = true;
                    protocolCheckbox.setImageResource(R.drawable.reward_protocol_agree);
                }
                break;
            case R.id.reward_protocol_detail:{
                // 点击声明跳转
                    Intent intent = new Intent(this, CategoryWebActivity.class);
                    CategoryInfo mCategoryInfo = new CategoryInfo();
                    // 声明的链接
                    mCategoryInfo.url ="http://sports.example/sportstw/tw_mobile/m_ds/20150212/16850343.html?plt=app";
                    mCategoryInfo.setTitle(getResources().getString(R.string.reward_protocol_title));
                    intent.putExtra("_type",mCategoryInfo);
                    startActivity(intent);
                }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_activity);

        Window window = getWindow();
        //先让外面布局充满屏幕
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = DisplayUtil.screenHeightPx(this);
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.detail_popwindow_anim_style);

        final Intent intent = getIntent();
        // finish() only schedules the close, so when extras are missing bindViews and loadIfNeeded
        // still run with null team names.
        if (intent == null || intent.getExtras() == null) {
            finish();
        } else {
            Bundle args = intent.getExtras();
            matchId = args.getString("match_id");

            homeTeamId = args.getString("home_team_id");
            homeTeamName = args.getString("home_team_name");
            guestTeamId = args.getString("guest_team_id");
            guestTeamName = args.getString("guest_team_name");
        }
        bindViews();

        loadIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the shared toast keeps a pending tip from showing after the overlay is gone.
        this.cancelToast();
        LogUtils.error("RewardActivity onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.error("RewardActivity onPause");

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.error("RewardActivity onResume");
    }
}
