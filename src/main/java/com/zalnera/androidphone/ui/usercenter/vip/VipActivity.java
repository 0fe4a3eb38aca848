/*
 * Runs the VIP purchase screen. onCreate stores the incoming vid/aid in VipPreferences, finds and
 * wires the views, and starts a ThreadPool task to load prices while the progress view is shown.
 * showPriceList turns productInfo into a row of price tiles and clicks one to select it. The
 * pay-way views act as one exclusive choice held in payType, and the confirm button passes the
 * selected PriceDetail to PurchaseHandler or opens the phone input screen. Once a purchase has
 * started, isFirstIn is false, so the next onResume queries orderId and handleOrderResult either
 * auto-logs in or shows a failure dialog. isDialogShowing stops a second dialog from opening and
 * blocks the back button until onActivityResult clears it.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.ppmedia.util.LogUtils;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.account.LoginListener;
import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.model.PriceList;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.layout.SimpleDialogActivity;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.androidphone.ui.usercenter.InfoActivity;
import com.zalnera.androidphone.utils.BuySource;
import com.zalnera.androidphone.utils.DataCallback;
import com.zalnera.androidphone.utils.PayChannel;
import com.zalnera.androidphone.utils.PurchaseHandler;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class VipActivity extends VipBaseActivity implements View.OnClickListener {
	/**
	 * Request codes for the success dialog, the failure dialog and the login screen;
	 * onActivityResult also handles the separate code 10 on its own.
	 */
	private static final int REQUEST_CODE_SUCCESS = 512;
	private static final int REQUEST_CODE_FAILED = 513;
	private static final int REQUEST_CODE_LOGIN = 514;

	PriceList productInfo = null;
	View progressView = null;

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 7dp give 10.5 +
	 * 0.5 = 11.
	 */
	private int dpToPx(float dp) {
		return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * Each tile shows the formatted price and a count plus unit label, and gets a click listener
	 * that knows whether it is the custom-months tile.
	 */
	private View createPriceItemView(final PriceDetail price, boolean isCustom) {
		View priceItem = LayoutInflater.from(this).inflate(
				R.layout.vip_item_price_buy, null);

		TextView priceTv = (TextView) priceItem
				.findViewById(R.id.vip_buy_unit_price);
		TextView unitTv = (TextView) priceItem.findViewById(R.id.vip_buy_unit);
		priceTv.setText(formatPrice(price.price));
		// A count of 0 shows only the unit name; otherwise the number comes first, e.g. count 3
		// gives "3" followed by the unit name.
		unitTv.setText((price.count == 0 ? "" : price.count) + price.getUnitName(price.unit));

		priceItem.setOnClickListener(new PriceOptionClickListener(this, isCustom, price));
		return priceItem;
	}

	private LinearLayout priceListLayout = null;

	private View alipayView = null;
	private View phonePayView = null;
	private View uppayView = null;
	private View wexinView = null;

	View monthSelectLayout = null;
	private View monthUpView = null;
	private View monthDownView = null;
	private TextView monthCountView = null;

	private View goLayout = null;
	private TextView payAmountView = null;

	/**
	 * True until the confirm button starts a purchase; onResume queries the order only while this
	 * is false, and onActivityResult sets it back to true.
	 */
	private boolean isFirstIn = true;
	private PayType payType = PayType.ALIPAY;
	/**
	 * Set when a success or failure dialog is launched, so another dialog is not stacked and back
	 * is ignored; onActivityResult clears it.
	 */
	private boolean isDialogShowing = false;

	void showPayAmount(double amount) {
		// The formatted amount is wrapped in an orange font tag, passed as the format argument of
		// the string resource, and then parsed as HTML.
		Spanned result = Html.fromHtml(getString(R.string.vip_buy_pay_amount, "<font color='#ff8a00'>" + formatPrice(amount) + "</font>"));
		payAmountView.setText(result);
	}

	String orderId = "";

	void handleOrderIdIntent(Intent intent) {
		// An intent without the extra leaves the current orderId unchanged.
		if (intent != null && intent.hasExtra("extra_order_id")) {
			orderId = intent.getStringExtra("extra_order_id");
		}
	}

	private BroadcastReceiver orderIdReceiver = new OrderIdReceiver(this);
	private LoginListener accountListener = new LoginStateListener(this);

	void handleOrderResult(VipInfo vipInfo) {
		progressView.setVisibility(View.GONE);
		if (!isFinishing()) {
			// Success needs status 1 (paid). The listener is added before autoLogin so the login
			// result is not missed. The progress view stays up while logging in.
			if (vipInfo != null && vipInfo.getStatus() == 1) {
				// 立即登录
				AccountManager.addListener(accountListener);
				PPTVAuth.autoLogin(this, "aphone");
				progressView.setVisibility(View.VISIBLE);
			} else {
				// The failure dialog cannot be dismissed by touching outside it, and its confirm
				// button reads as re-buy; onActivityResult keeps the screen open on RESULT_OK and
				// finishes it on RESULT_CANCELED.
				Intent intent = new Intent(this, SimpleDialogActivity.class);
				intent.putExtra("extra_touch_out_side", false);
				intent.putExtra("extra_confirm_text",
						getString(R.string.vip_buy_re_buy));
				intent.putExtra("content", getBuyFailedMessage());
				if (!isDialogShowing) {
					startActivityForResult(intent, REQUEST_CODE_FAILED);
					isDialogShowing = true;
				}
			}
		}
	}

	/**
	 * When tiles are enabled again, the selected tile is clicked again so its own click listener
	 * runs once more, for example after leaving phone pay, which disabled every tile.
	 */
	private void setPriceItemsEnabled(boolean enabled) {
		if (priceListLayout != null) {
			for (int i = 0; i < priceListLayout.getChildCount(); i++) {
				View v = priceListLayout.getChildAt(i);
				v.setEnabled(enabled);
				if (enabled && v.isSelected()) {
					v.performClick();
				}
			}
		}
	}

	private String formatPrice(double price) {
		// The tenths digit is checked after truncation: 12.0 gives "￥12", 12.36 gives (int)123.6 =
		// 123, so "￥12.4", and 12.05 gives 120, so "￥12".
		return (int) (price * 10) % 10 == 0 ? String.format("￥%.0f", price)
				: String.format("￥%.1f", price);
	}

	private void initExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// vid defaults to 0 and aid to null when they are missing; both are saved in
			// VipPreferences and removed again in onDestroy.
			vid = b.getLong("fromvid", 0);
			aid = b.getString("aid");
			LogUtils.error("vid: " + vid + ",aid:" + aid );
			VipPreferences.getInstance().setFromVid(this, vid);
			VipPreferences.getInstance().setAid(this, aid);
		}
	}

	private void initViews() {
		progressView = findViewById(R.id.pb);
		priceListLayout = (LinearLayout) findViewById(R.id.vip_buy_price_list_layout);
		alipayView = findViewById(R.id.vip_buy_pay_way_alipay);
		// Alipay starts out selected, and month-down starts disabled; month-down is enabled once
		// the count goes above 1.
		alipayView.setSelected(true);
		phonePayView = findViewById(R.id.vip_buy_pay_way_phone);
		uppayView = findViewById(R.id.vip_buy_pay_way_uppay);
		wexinView = findViewById(R.id.vip_buy_pay_way_wexin);
		monthUpView = findViewById(R.id.vip_buy_month_up);
		monthDownView = findViewById(R.id.vip_buy_month_down);
		monthDownView.setEnabled(false);
		monthCountView = (TextView) findViewById(R.id.vip_buy_month_count);
		goLayout = findViewById(R.id.vip_buy_go_layout);
		monthSelectLayout = findViewById(R.id.vip_buy_month_select_layout);
		payAmountView = (TextView) findViewById(R.id.vip_buy_pay_amount_tv);
		initAdView();
	}

	private void initAdView() {
		AsyncImageView imageView = (AsyncImageView) findViewById(R.id.vip_buy_tips_iv);
		int displayWidth = DeviceInfo.getDisplayWidth(this);
		// The banner is a quarter of the screen width tall, e.g. 1080 px wide gives 270 px.
		imageView.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, (int) (0.25 * displayWidth)));
		ActionParams param = (ActionParams) ConfigUtil
				.getVipBuyAdInfo(this);

		// Without ad config the local vip_buy_tips image is shown; a click listener is added only
		// when the config has a non-empty link.
		if (param == null) {
			imageView.setImageUrl(null, R.drawable.vip_buy_tips);
		} else {
			imageView.setImageUrl(param.imageUrl, R.drawable.vip_buy_tips);
			if (param != null && !TextUtils.isEmpty(param.link)) {
				imageView.setOnClickListener(new BuyCoverClickListener(this, param));
			}
		}
	}

	private void bindListeners() {
		monthUpView.setOnClickListener(this);
		monthDownView.setOnClickListener(this);
		alipayView.setOnClickListener(this);
		phonePayView.setOnClickListener(this);
		uppayView.setOnClickListener(this);
		wexinView.setOnClickListener(this);
		findViewById(R.id.vip_buy_sure_to_buy).setOnClickListener(this);
		progressView.setOnTouchListener(new TouchBlockListener(this));
		findViewById(R.id.vip_rule_tv).setOnClickListener(this);
	}

	private void selectDefaultPayWay() {
		// The stored payType is applied by clicking its view, so onClick sets the selection
		// states, the tile enabling and the amount. This runs on every onResume.
		if (payType == PayType.ALIPAY) {
			alipayView.performClick();
		} else if (payType == PayType.PHONEPAY) {
			phonePayView.performClick();
		} else if (payType == PayType.UPPAY) {
			uppayView.performClick();
		} else {
			wexinView.performClick();
		}
		// VIP members cannot pay by phone: that option is hidden, and a stored phone choice is
		// switched to Alipay.
		if (isVip()) {
			phonePayView.setVisibility(View.GONE);
			if (payType == PayType.PHONEPAY) {
				alipayView.performClick();
				payType = PayType.ALIPAY;
			}
		}
		
	}

	private void loadPriceList() {
		// The price section and go button stay hidden until showPriceList. With no network, only a
		// toast appears and the section stays hidden.
		progressView.setVisibility(View.VISIBLE);
		findViewById(R.id.vip_buy_price_layout).setVisibility(View.GONE);
		goLayout.setVisibility(View.GONE);

		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
			progressView.setVisibility(View.GONE);
		} else {
			ThreadPool.add(new PriceListLoader(this));
		}

	}

	// 展示价格列表
	final void showPriceList() {
		// The section is shown before the checks, so an early return leaves it visible but empty.
		// The return happens when productInfo is null, or when it has no prices and no custom
		// option, because && binds tighter than ||.
		findViewById(R.id.vip_buy_price_layout).setVisibility(View.VISIBLE);
		goLayout.setVisibility(View.VISIBLE);
		if (productInfo == null || productInfo.prices == null && !productInfo.allowCustom) {
			return;
		}

		ArrayList<PriceDetail> priceList = productInfo.prices;
		int priceCount = priceList == null ? 0 : priceList.size();
		// markCount includes the extra custom-months tile when allowCustom is set, e.g. 3 prices
		// plus custom gives 4.
		int markCount = productInfo.allowCustom ? priceCount + 1 : priceCount;

		int margin = dpToPx(8);
		// The width fits five tiles and six margins: at density 3 the margin is 24, so (1080 -
		// 144) / 5 = 187 px on a 1080 px screen.
		int width = (DeviceInfo.getDisplayWidth(this) - margin * 6) / 5;

		// Old tiles are removed so that a reload does not add a second set.
		priceListLayout.removeAllViewsInLayout();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				width);
		params.weight = 1;

		int count = 0;
		while (count < priceCount && priceList != null
				&& priceList.size() != 0) {
			PriceDetail price = priceList.get(count);
			params = new LinearLayout.LayoutParams(width, width);
			params.weight = 1;
			// Each tile but the last fixed one gets a right margin; the last fixed one gets it
			// only when a custom tile follows, and the custom tile itself has none.
			if (count < priceCount - 1) {
				params.rightMargin = margin;
			}

			if (markCount > priceCount && count == priceCount - 1) {
				params.rightMargin = margin;
			}

			View priceItem = createPriceItemView(price, false);
			priceListLayout.addView(priceItem, count, params);
			count++;
		}

		if (markCount > priceCount) {
			if (productInfo.allowCustom) {
				// The custom tile uses the default unit price for display, and unit -1 is the
				// marker that getSelectedPrice and getBuyFailedMessage check for.
				PriceDetail customPrice = new PriceDetail();
				customPrice.price = (float) productInfo.defaultUnitPrice; // 默认的单价.
				customPrice.unit = -1; // 用来标记--自定义月份的
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width,
						width);
				params1.weight = 1;
				View customView = createPriceItemView(customPrice, true);
				priceListLayout.addView(customView, count, params1);
			}
		}

		// The default selection is the third tile when there are more than two, otherwise the
		// first, e.g. 4 tiles selects index 2.
		if (priceListLayout.getChildCount() > 2) {
			priceListLayout.getChildAt(2).performClick();
		} else {
			priceListLayout.getChildAt(0).performClick();
		}
	}

	final void clearPriceSelection() {
		if (priceListLayout == null) {
			return;
		}
		for (int i = 0; i < priceListLayout.getChildCount(); i++) {
			priceListLayout.getChildAt(i).setSelected(false);
		}
	}

	/**
	 * Tile index i maps to productInfo.prices[i] and returns that list entry itself. An index past
	 * the list is the custom tile: it gets a new PriceDetail with count taken from the month text
	 * and unit -1. If the text does not parse, the loop goes on and null is returned.
	 */
	private PriceDetail getSelectedPrice() {
		if (priceListLayout.getChildCount() == 0) {
			return null;
		}
		for (int i = 0; i < priceListLayout.getChildCount(); i++) {
			if (priceListLayout.getChildAt(i).isSelected()) {
				if (productInfo.prices != null && i < productInfo.prices.size()) {
					return productInfo.prices.get(i);
				} else {
					try {
						PriceDetail price = new PriceDetail();
						price.count = Integer.parseInt(monthCountView.getText()
								.toString());
						price.unit = -1;
						return price;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	final double calculateTotal() {
		// A month text that does not parse counts as 1 month; without productInfo the total is 0.
		int count = 1;
		try {
			count = Integer.parseInt(monthCountView.getText().toString());
		} catch (Exception e) {
		}

		return productInfo != null ? productInfo.getTotalPrice(count)
				: 0d;
	}

	private void unregisterAccountListener() {
		if (accountListener != null) {
			AccountManager.removeListener(accountListener);
		}
	}

	final void showBuySuccessDialog() {
		// The stored expiry is converted from "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd" for the
		// message; an empty value is passed through unchanged.
		String validDate = AccountPreferences.getVipValidDate(this);
		String date = !TextUtils.isEmpty(validDate)
				? DateUtils.stringToString(validDate, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") : validDate;
		Intent intent = new Intent(this, SimpleDialogActivity.class);
		intent.putExtra("cancel", false);
		intent.putExtra("extra_touch_out_side", false);
		intent.putExtra("content", getString(R.string.vip_buy_success_msg, date));
		if (!isDialogShowing) {
			startActivityForResult(intent, REQUEST_CODE_SUCCESS);
			isDialogShowing = true;
		}
	}

	/**
	 * Also returns true when the layout is null or has no tiles.
	 */
	private boolean areAllPriceItemsDisabled() {
		if (priceListLayout != null) {
			for (int i = 0; i < priceListLayout.getChildCount(); i++) {
				if (priceListLayout.getChildAt(i).isEnabled()) {
					return false;
				}
			}
		}
		return true;
	}

	private String getBuyFailedMessage() {
		String format = getString(R.string.vip_buy_failed_msg);
		// Every tile is disabled only under phone pay, which always buys one month, so the message
		// says 1 month.
		if (areAllPriceItemsDisabled()) {
			return String.format(format, "1个月");
		}
		PriceDetail price = getSelectedPrice();
		// Custom tiles (unit -1) always count in months; other tiles use their own unit name.
		if (price.unit == -1) {
			return String.format(format, price.count + "个月");
		}
		return String.format(format, price.count + price.getUnitName(price.unit));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10 only shows a toast built from the pay_result extra, then returns without
		// resetting any state.
		if (requestCode == 10) {
			if (data != null) {
				String str = "";
				Bundle bundle = data.getExtras();
				String result = bundle.getString("pay_result");
				if (result.equalsIgnoreCase("success")) {
					str = "支付成功！";
				} else if (result.equalsIgnoreCase("fail")) {
					str = "支付失败！";
				} else if (result.equalsIgnoreCase("cancel")) {
					str = "用户取消了支付";
				}

				ToastUtil.showShortMsg(this, str);
			}
			return;
		} else if (requestCode == REQUEST_CODE_FAILED || requestCode == REQUEST_CODE_SUCCESS) {
			// ignore
		} else {
			// Codes other than 10 and the two dialog codes, such as the login result, change
			// nothing while WeChat pay is selected.
			if (payType == PayType.WEXIN) {
				return;
			}
		}

		// Resetting isFirstIn stops the next onResume from querying the order again, and removing
		// the account listener ends any pending auto-login wait.
		isFirstIn = true;
		isDialogShowing = false;
		unregisterAccountListener();
		// 购买成功
		if (requestCode == REQUEST_CODE_SUCCESS && resultCode == RESULT_OK) {
			finish();
		}

		// On the failure dialog, OK means buy again and keeps the screen, while cancel closes it.
		if (requestCode == REQUEST_CODE_FAILED && resultCode == RESULT_OK) {
			// 购买失败
		} else if (requestCode == REQUEST_CODE_FAILED && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does nothing while a result dialog is pending, so the user has to answer it.
		if (!isDialogShowing) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_rule_tv:
			Intent intent = new Intent(this, InfoActivity.class);
			intent.putExtra("EXTRA_TITLE_RES", R.string.vip_service_rule);
			intent.putExtra("EXTRA_TITLE_ARRAY_RES", R.array.vip_rule_title);
			intent.putExtra("EXTRA_CONTENT_ARRAY_RES", R.array.vip_rule_content);
			startActivity(intent);
			break;
		case R.id.vip_buy_month_down:
			// The count is the current text minus 1 and never shows below 1, e.g. "2" becomes 1,
			// which disables month-down. Text that does not parse leaves count at 1.
			int count = 1;
			try {
				count = Integer.parseInt(monthCountView.getText().toString()) - 1;
			} catch (Exception e) {
			}
			if (count <= 1) {
				monthDownView.setEnabled(false);
			}
			if (count < 99) {
				monthUpView.setEnabled(true);
			}
			monthCountView.setText(count <= 0 ? "1" : count + "");
			showPayAmount(calculateTotal());
			break;
		case R.id.vip_buy_month_up:
			// The count is capped at 99: "98" becomes 99, which disables month-up. Text that does
			// not parse gives 1.
			int count1 = 1;
			try {
				count1 = Integer.parseInt(monthCountView.getText().toString()) + 1;
			} catch (Exception e) {
			}
			if (count1 > 1) {
				monthDownView.setEnabled(true);
			}
			monthCountView.setText(count1 + "");
			showPayAmount(calculateTotal());
			if (count1 >= 99) {
				monthUpView.setEnabled(false);
			}
			break;
		case R.id.vip_buy_sure_to_buy:
			// A user who is not logged in is sent to LoginActivity instead. For logged-in users a
			// null selection does nothing, and the channel is set on the selected PriceDetail
			// itself.
			if(AccountPreferences.getLogin(this)){
				PriceDetail price = getSelectedPrice();
				if (price != null) {
					if (alipayView.isSelected()) {
						price.channel = "android_vip";
						PurchaseHandler handler = new PurchaseHandler(this,
								BuySource.VIP);
						handler.payForModel(price, PayChannel.ALIPAY);
						isFirstIn = false;
					} else if (phonePayView.isSelected()) {
						// Phone pay opens its own input screen without passing the selected price.
						Intent buyIntent = new Intent(this,
								VipBuyPhoneInputActivity.class);
						startActivity(buyIntent);
						isFirstIn = false;
					} else if (uppayView.isSelected()) {
						price.channel = "android_vip";
						PurchaseHandler handler = new PurchaseHandler(this,
								BuySource.VIP, getString(R.string.paying_with_up));
						handler.payForModel(price, PayChannel.UPPAY);
						isFirstIn = false;
					} else if (wexinView.isSelected()) {
						price.channel = "android_vip";
						PurchaseHandler handler = new PurchaseHandler(this,
								BuySource.VIP, getString(R.string.paying_with_wexin));
						handler.payForModel(price, PayChannel.WEXIN);
						isFirstIn = false;
					}
				}
			} else {
				Intent intent2 = new Intent(this, LoginActivity.class);
				intent2.putExtra("extra_login_tips", getString(R.string.vip_buy_login_tips));
				startActivityForResult(intent2, REQUEST_CODE_LOGIN);
			}
			break;
		case R.id.vip_buy_pay_way_alipay:
			// The four pay-way cases keep exactly one of the four views selected and record the
			// choice in payType.
			alipayView.setSelected(true);
			phonePayView.setSelected(false);
			uppayView.setSelected(false);
			wexinView.setSelected(false);
			setPriceItemsEnabled(true);
			payType = PayType.ALIPAY;
			break;
		case R.id.vip_buy_pay_way_phone:
			alipayView.setSelected(false);
			phonePayView.setSelected(true);
			uppayView.setSelected(false);
			wexinView.setSelected(false);
			// Phone pay locks the tiles, hides the month selector and shows a fixed amount of 15.
			setPriceItemsEnabled(false);
			monthSelectLayout.setVisibility(View.GONE);
			showPayAmount(15.0);
			payType = PayType.PHONEPAY;
			break;
		case R.id.vip_buy_pay_way_uppay:
			alipayView.setSelected(false);
			phonePayView.setSelected(false);
			uppayView.setSelected(true);
			wexinView.setSelected(false);
			setPriceItemsEnabled(true);
			payType = PayType.UPPAY;
			break;
		case R.id.vip_buy_pay_way_wexin:
			alipayView.setSelected(false);
			phonePayView.setSelected(false);
			uppayView.setSelected(false);
			wexinView.setSelected(true);
			setPriceItemsEnabled(true);
			payType = PayType.WEXIN;
			break;
		}
	}

	private long vid = 0;
	private String aid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read before the views are built, and the views must exist before listeners
		// are bound and loading starts. The receiver registered here is unregistered in onDestroy.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip);
		initExtras();
		initViews();
		bindListeners();
		loadPriceList();
		registerReceiver(orderIdReceiver, new IntentFilter(
				"com.zalnera.androidphone.action.order.ORDER_ID_ACTION"));
	}

	// 支付回调
	DataCallback payCallback = new VipDataListener(this);

	/**
	 * Handler bound to this activity; its message handling is in VipMessageHandler.
	 */
	final Handler handler = new VipMessageHandler(this);

	@Override
	protected void onDestroy() {
		// Nulling payCallback and removing the account listener keep any later pay or login result
		// from reaching this finished activity.
		super.onDestroy();
		payCallback = null;
		unregisterReceiver(orderIdReceiver);
		unregisterAccountListener();
		VipPreferences.getInstance().clearFromVid(this);
		VipPreferences.getInstance().clearAid(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleOrderIdIntent(intent);
	}

	@Override
	protected void onResume() {
		// After a purchase has started, UnionPay waits 3000 ms and then runs ShareTask with the
		// progress view shown. Other channels query orderId right away through payCallback. Either
		// way the default pay way is re-applied on every resume.
		super.onResume();
		LogUtils.error("onResume: isFirstIn: "+ isFirstIn + "mOrderId: "+orderId + "payType: " + payType);
		if (!isFirstIn) {
			View progress = findViewById(R.id.progress_text);
			if (progress != null) {
				progress.setVisibility(View.VISIBLE);
			}
			if (payType == PayType.UPPAY) {
				progressView.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new ShareTask(this), 3000);
			} else {
				progressView.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				PurchaseHandler.queryOrder(this, orderId, BuySource.VIP, payCallback);
			}

		}
		
		LogUtils.error("vid:onresume_ " + vid + ",aid:" + aid);
		selectDefaultPayWay();
	}
	
}
