/*
 * Screen for buying one movie or one live stream section. It reads the item and its pricing from
 * intent extras, shows the VIP or regular price, and on confirm starts an Alipay payment through
 * PurchaseHandler, asking the user to log in first if needed. An order query result arrives
 * through BuyResultForwarder and is shown in a SimpleDialogActivity. The dialog's outcome, handled
 * in onActivityResult, decides whether the screen closes. Two broadcast receivers are registered
 * in onCreate and unregistered in onDestroy.
 */
package com.zalnera.androidphone.ui.buy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.layout.SimpleDialogActivity;
import com.zalnera.androidphone.utils.BuySource;
import com.zalnera.androidphone.utils.DataCallback;
import com.zalnera.androidphone.utils.PayChannel;
import com.zalnera.androidphone.utils.PurchaseHandler;
import com.zalnera.vas.gamecenter.R;

public class SingleMovieBuyActivity extends BaseActivity implements View.OnClickListener {
	private View loadingView = null;
	
	/**
	 * Package-private, so other classes in this package can reach the Alipay option view.
	 */
	View alipayOption = null;
	private View uppayOption = null;
	
	private TextView titleView = null;
	private TextView priceView = null;
	private TextView amountView = null;
	
	/**
	 * Set to false once a payment is started. Reset to true whenever a dialog returns.
	 */
	private boolean notPaying = true;
	/**
	 * Package-private and starts empty. queryOrderStatus sends whatever value it holds.
	 */
	String orderNo = "";
	/**
	 * Keeps a second result dialog from opening while one is already up.
	 */
	private boolean dialogShowing = false;
	private Video video = null;
	private LiveVideo liveMovie = null;
	private PlayerState buyModel = null;
	private StreamInfo liveBuyModel = null;
	
	private DataCallback resultCallback = new BuyResultForwarder(this);
	
    private BroadcastReceiver orderIdReceiver = new OrderIdReceiver(this);
    private BroadcastReceiver alipayResultReceiver = new AlipayResultReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_movie_buy);
		initViews();
		bindListeners();
		loadIntentData();
		registerReceiver(orderIdReceiver, new IntentFilter("com.zalnera.androidphone.action.order.ORDER_ID_ACTION"));
        registerReceiver(alipayResultReceiver, new IntentFilter("com.zalnera.androidphone.action.order.ALIPAY_RESULT_ACTION"));
	}
	
	private void initViews() {
		loadingView = findViewById(R.id.pb);
		loadingView.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.info_title_tv);
		priceView = (TextView) findViewById(R.id.info_price_tv);
		alipayOption = findViewById(R.id.vip_buy_pay_way_alipay);
		// Alipay starts selected, and the UnionPay, phone and WeChat options are hidden. Alipay is
		// therefore the only visible choice.
		alipayOption.setSelected(true);
		uppayOption = findViewById(R.id.vip_buy_pay_way_uppay);
		findViewById(R.id.vip_buy_pay_way_phone).setVisibility(View.GONE);
		uppayOption.setVisibility(View.GONE);
		findViewById(R.id.vip_buy_pay_way_wexin).setVisibility(View.GONE);
		amountView = (TextView) findViewById(R.id.vip_buy_pay_amount_tv);
	}
	
	private void bindListeners() {
		alipayOption.setOnClickListener(this);
		uppayOption.setOnClickListener(this);
		findViewById(R.id.vip_buy_sure_to_buy).setOnClickListener(this);
		// Lets the loading overlay swallow touches while it is visible.
		loadingView.setOnTouchListener(new TouchBlockListener(this));
	}
	
	private void loadIntentData() {
		// All three of intent, model extra and movie extra are required; otherwise the screen
		// closes.
		if (getIntent() != null && getIntent().hasExtra("extra_model") && getIntent().hasExtra("extra_movie")) {
			boolean isLiveMovie = getIntent().getBooleanExtra("extra_is_live_movie", false);
			double price = 0;
			if (isLiveMovie) {
				video = null;
				buyModel = null;
				liveMovie = (LiveVideo) getIntent().getSerializableExtra("extra_movie");
				liveBuyModel = (StreamInfo) getIntent().getSerializableExtra("extra_model");
				// Live mode needs both live objects, and VOD mode also needs price info. Anything
				// missing closes the screen before prices are read.
				if (liveMovie == null || liveBuyModel == null) {
					finish();
					return;
				}
				titleView.setText(liveBuyModel.getTitle());
			} else {
				video = (Video) getIntent().getSerializableExtra("extra_movie");
				buyModel = (PlayerState) getIntent().getSerializableExtra("extra_model");
				liveMovie = null;
				if (video == null || buyModel == null || buyModel.getPriceInfo() == null) {
					finish();
					return;
				}
				titleView.setText(video.getTitle());
			}
			// VIP users see the VIP price, everyone else the regular price. The same double fills
			// both text views.
			if (AccountPreferences.isVip(getApplicationContext())) {
				if (isLiveMovie)
					price = liveBuyModel.getVipPrice();
				else
					price =	buyModel.getPriceInfo().getVipPrice();
			} else {
				if (isLiveMovie)
					price = liveBuyModel.getPrice();
				else
					price = buyModel.getPriceInfo().getPrice();
			}
			// The price is wrapped in an orange font tag and rendered as HTML inside the amount
			// string.
			amountView.setText(Html.fromHtml(getString(R.string.vip_buy_pay_amount, "<font color='#FFA500'>" + price + "</font>")));
			priceView.setText(price + "");
		} else {
			finish();
			return;
		}
	}
	
	/**
	 * Shows the loading overlay. The overlay is hidden again in handleBuyResult when the callback
	 * arrives.
	 */
	final void queryOrderStatus() {
		loadingView.setVisibility(View.VISIBLE);
		PurchaseHandler.queryOrder(this, orderNo, BuySource.SINGLE_MOVIE, resultCallback);
	}
	
	final void handleBuyResult(VipInfo result) {
		loadingView.setVisibility(View.GONE);
		// Skips any dialog if the activity is already closing.
		if (isFinishing())
			return;
		else if (result == null || result.getStatus() != 1) {
			Intent mIntent = new Intent(this, SimpleDialogActivity.class);
			mIntent.putExtra("extra_touch_out_side", false);
			mIntent.putExtra("extra_confirm_text", getString(R.string.vip_buy_re_buy));
			mIntent.putExtra("content", getString(R.string.single_movie_buy_failed_msg, titleView.getText().toString()));
			if (!dialogShowing) {
				startActivityForResult(mIntent, 0x201);
				dialogShowing = true;
			}
		} else {
			String endTime = result.getEndTime();
			showSuccessDialog(endTime);
		}
			
	}
	
	private void showSuccessDialog(String endTime) {
		// Converts a full timestamp to a dotted date only when one is present. An empty end time
		// goes into the message as it is.
		if (!TextUtils.isEmpty(endTime))
			endTime = DateUtils.stringToString(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
		Intent mIntent = new Intent(this, SimpleDialogActivity.class);
		mIntent.putExtra("cancel", false);
		mIntent.putExtra("extra_touch_out_side", false);
		mIntent.putExtra("content", getString(R.string.single_movie_buy_success_msg, endTime));
		if (!dialogShowing) {
			startActivityForResult(mIntent, 0x200);
			dialogShowing = true;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any dialog result clears the paying and dialog flags.
		notPaying = true;
		dialogShowing = false;
		// A confirmed success dialog or a cancelled failure dialog closes the screen. Other
		// outcomes keep it open for another attempt.
		if (requestCode == 0x200 && resultCode == Activity.RESULT_OK)
			finish();
		if (requestCode == 0x201 && resultCode == Activity.RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_buy_pay_way_alipay:				
			alipayOption.setSelected(true);
			uppayOption.setSelected(false);
			break;
		case R.id.vip_buy_pay_way_uppay:
			alipayOption.setSelected(false);
			uppayOption.setSelected(true);
			break;
		case R.id.vip_buy_sure_to_buy:
			// A user who is not logged in goes to login first; LoginResultListener clicks confirm
			// again after success.
			if (!AccountPreferences.getLogin(this)) {
				PPTVAuth.login(this, new LoginResultListener(this));
			} else if (alipayOption.isSelected()) {
				// Picks live or VOD payment by which object loadIntentData filled. If neither case
				// matches, no payment starts, but notPaying is still cleared.
				if (video == null && liveMovie != null) {
					new PurchaseHandler(this, BuySource.SINGLE_MOVIE).payForSection(liveBuyModel, liveMovie, PayChannel.ALIPAY);
				} else if (video != null && liveMovie == null) {
					new PurchaseHandler(this, BuySource.SINGLE_MOVIE).payForVideo(buyModel, video, PayChannel.ALIPAY);
				}
				notPaying = false;
			}
			break;
		}
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the callback reference as the activity goes away.
		resultCallback = null;
		unregisterReceiver(orderIdReceiver);
		unregisterReceiver(alipayResultReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queries the order on return only after a payment was started with the UnionPay option
		// selected.
		if (!notPaying && uppayOption.isSelected())
			queryOrderStatus();
	}

}
