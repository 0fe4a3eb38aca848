/*
 * Payment dialog for one reward. initViews fills the amount, player and team from the player and
 * price bundles in the launch extras and preselects the alipay view. pay() passes a bundle of
 * match, player and price ids to PurchaseHandler for whichever channel view is selected.
 * handleOrderIntent stores an order id, and orderReceiver is registered for the order-id action in
 * onCreate and unregistered in onDestroy. Each onResume with a pending order id queries that
 * order. handlePayResult clears the id and, on status 1, returns result 514 with a share parameter
 * to RewardActivity.
 */
package com.zalnera.androidphone.ui.live.reward;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.androidphone.utils.BuySource;
import com.zalnera.androidphone.utils.DataCallback;
import com.zalnera.androidphone.utils.PayChannel;
import com.zalnera.androidphone.utils.PurchaseHandler;
import com.zalnera.vas.gamecenter.R;

/**
 * 应援支付页
 */
public class RewardPayDialogActivity extends BaseActivity {

    /**
     * 比赛id
     */
    private String matchId;
    /**
     * 运动员id
     */
    private String playerId;
    /**
     * 价格id
     */
    private String priceDetailId;

    /**
     * 应援金额
     */
    private TextView rewardMoneyView;
    /**
     * 运动员名字
     */
    private TextView rewardPlayerView;
    /**
     * 球队名字
     */
    private TextView rewardTeamView;
    /**
     * 支付按钮
     */
    private View payButton;
    /**
     * 支付宝
     */
    View alipayView;
    /**
     * 银联
     */
    View uppayView;
    /**
     * 微信
     */
    View wexinView;
    /**
     * 进度条
     */
    private View progressBar;

    private Bundle arguments;
    /**
     * Set to this in onCreate before initViews, which needs it for the screen size.
     */
    Activity activity;
    // 价格
    private String price;

    // 订单id
    String orderId = "";

    DataCallback orderListener = new OrderIdListener(this);

    private BroadcastReceiver orderReceiver = new OrderReceiver(this);

    void handleOrderIntent(Intent intent) {
        // An intent without extra_order_id leaves the current id unchanged.
        if(intent != null && intent.hasExtra("extra_order_id")) {
            orderId = intent.getStringExtra("extra_order_id");
        }
    }

    void handlePayResult(VipInfo vipInfo) {
        if(!isFinishing()) {
            // Clearing the id first means a later onResume will not query the same order again,
            // whatever the outcome.
            orderId = "";
            // A null result or any status other than 1 counts as failure and leaves the dialog
            // open.
            if (vipInfo == null || vipInfo.getStatus() != 1) {
                Toast.makeText(this, R.string.reward_pay_fail, Toast.LENGTH_SHORT).show();
            } else {
                RewardShareParam param = new RewardShareParam();
                param.userName = AccountPreferences.getUsername(activity);
                param.teamName = rewardTeamView.getText().toString();
                param.playerName = rewardPlayerView.getText().toString();
                // price is the string from the price bundle, parsed and formatted again for the
                // share text.
                param.money = MoneyFormatUtils.formatPrice(ParseUtil.parseDouble(price));
                Intent intent = new Intent(activity, RewardActivity.class);
                intent.putExtra("share_param", param);
                // 514 is the result RewardActivity waits for on its request 513; it then forwards
                // this intent and closes too.
                setResult(514, intent);
                finish();
            }
        }
    }

    private void initViews() {

        Window window = getWindow();
        //先让外面布局充满屏幕
        window.setGravity(Gravity.CENTER);
        window.getAttributes().width = DisplayUtil.screenHeightPx(activity);
        window.getAttributes().height = DisplayUtil.screenWidthPx(activity);
        window.setWindowAnimations(R.style.detail_popwindow_anim_style);

        rewardMoneyView = (TextView) findViewById(R.id.reward_money);
        rewardPlayerView = (TextView) findViewById(R.id.reward_player);
        rewardTeamView = (TextView) findViewById(R.id.reward_team);

        // Both bundles must be present; otherwise the ids and price stay null and the three labels
        // are left unset.
        if (arguments != null && arguments.getBundle("player") !=null && arguments.getBundle("price")!=null) {
            matchId = arguments.getString("matchId");
            Bundle playerBundle = arguments.getBundle("player");
            playerId = playerBundle.getString("playerId");
            rewardPlayerView.setText(playerBundle.getString("playerName"));
            rewardTeamView.setText(playerBundle.getString("teamName"));
            Bundle priceBundle = arguments.getBundle("price");
            priceDetailId = priceBundle.getString("detailId");
            price = priceBundle.getString("price");
            rewardMoneyView.setText(MoneyFormatUtils.formatPriceWithYen(ParseUtil.parseDouble(price)));
        }

        payButton = findViewById(R.id.pay_btn);
        alipayView = findViewById(R.id.pay_way_alipay);
        // Preselecting alipay gives pay() a selected channel from the start.
        alipayView.setSelected(true);
        uppayView = findViewById(R.id.pay_way_uppay);
        wexinView = findViewById(R.id.pay_way_wexin);
        progressBar = findViewById(R.id.progress_bar);

        payButton.setOnClickListener(payClickListener);
        alipayView.setOnClickListener(payClickListener);
        uppayView.setOnClickListener(payClickListener);
        wexinView.setOnClickListener(payClickListener);
        // The background views share one listener with the pay button and the channel views.
        findViewById(R.id.placeholder).setOnClickListener(payClickListener);
        findViewById(R.id.bg).setOnClickListener(payClickListener);

        findViewById(R.id.reward_pay_view).setOnClickListener(null);
        rewardMoneyView.setOnClickListener(null);
        rewardPlayerView.setOnClickListener(null);
        rewardTeamView.setOnClickListener(null);

    }
    View.OnClickListener  payClickListener = new RewardPayClickListener(this);

    final void showExitDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_touch_out_side", true);
        bundle.putString("content", activity.getString(R.string.reward_exit_dialog_msg));
        new SimpleDialog(activity, new RewardPayDialogListener(this), bundle).show();
    }

    /**
     * 支付
     */
    protected void pay() {
        Bundle payBundle = new Bundle();
        payBundle.putString("matchId", matchId);
        payBundle.putString("playerId", playerId);
        payBundle.putString("priceCode", "androidreward");
        payBundle.putString("priceDetailId", priceDetailId);
        payBundle.putString("buytype", BuySource.REWARD.toString());

        // Views are checked in the order alipay, uppay, wexin; if none is selected, no payment
        // starts.
        if (alipayView.isSelected()) {
            new PurchaseHandler(activity, BuySource.REWARD).payWithBundle(payBundle, PayChannel.ALIPAY);
        } else if (uppayView.isSelected()) {
            // Only the uppay and wexin handlers get an extra string resource; alipay uses the
            // two-argument constructor.
            new PurchaseHandler(activity, BuySource.REWARD, activity.getResources().getString(R.string.paying_with_up)).payWithBundle(payBundle, PayChannel.UPPAY);
        } else if (wexinView.isSelected()) {
            new PurchaseHandler(activity, BuySource.REWARD, activity.getResources().getString(R.string.paying_with_wexin)).payWithBundle(payBundle, PayChannel.WEXIN);
        }
    }

    @Override
    public void onBackPressed() {
        // 退出
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reward_pay_dialog);
        activity = this;
        Intent intent = getIntent();
        arguments = intent.getExtras();
        initViews();

        // Paired with unregisterReceiver in onDestroy; the filter's action string must match the
        // one the order broadcast uses.
        registerReceiver(orderReceiver, new IntentFilter("com.zalnera.androidphone.action.order.ORDER_ID_ACTION"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(orderReceiver);
        orderListener = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.error("RewardDialogActivity_onResume_mOrderId:" + orderId);
        // For uppay the query runs through RewardPayTask 3000L later, on a Handler tied to the
        // main thread's looper. Other channels query at once, passing orderListener.
        if (!TextUtils.isEmpty(orderId)) {
            if (uppayView.isSelected()) {
                new Handler().postDelayed(new RewardPayTask(this), 3000L);
            } else {
                PurchaseHandler.queryOrder(this, orderId, BuySource.REWARD, orderListener);
            }
        }
    }
}
