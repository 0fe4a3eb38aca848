package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.android.data.order.AlipayOrder;
import com.zalnera.android.data.order.UnionPayOrder;
import com.zalnera.android.data.order.WxPayOrder;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.payment.DialogUtils;
import com.zalnera.vas.gamecenter.R;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Buys a VIP term, a single movie or a reward: makes the order on the VIP server, tells the
 * screen its id (broadcast ORDER_ID_ACTION, extra "extra_order_id") and hands the order to
 * PayManager, which starts the payment SDK of the chosen channel. queryOrder asks the server
 * afterwards whether the order was paid.
 */
public class PurchaseHandler {

	public static final String ORDER_ID_ACTION = "com.zalnera.androidphone.action.order.ORDER_ID_ACTION";
	static final String CREATE_URL = "http://api.vip.example/mobilepay/payorder";
	static final String QUERY_URL = "http://api.vip.example/mobilepay/queryorder";

	final Activity activity;
	private final BuySource source;
	private final String progressText;

	public PurchaseHandler(Activity activity, BuySource source) {
		this(activity, source, activity.getString(R.string.buy_paying));
	}

	public PurchaseHandler(Activity activity, BuySource source, String progressText) {
		this.activity = activity;
		this.source = source;
		this.progressText = progressText;
	}

	public void payForVideo(PlayerState model, Video video, PayChannel channel) {
		Bundle params = new Bundle();
		params.putString("cid", String.valueOf(video.getVid()));
		params.putString("title", video.getTitle());
		payWithBundle(params, channel);
	}

	public void payForSection(StreamInfo model, LiveVideo section, PayChannel channel) {
		Bundle params = new Bundle();
		params.putString("sectionid", String.valueOf(section.getVid()));
		payWithBundle(params, channel);
	}

	public void payForModel(PriceDetail price, PayChannel channel) {
		Bundle params = new Bundle();
		params.putString("priceDetailId", price.detailId);
		params.putString("count", String.valueOf(price.count));
		params.putString("fromchannel", price.channel);
		payWithBundle(params, channel);
	}

	/**
	 * Makes the order from params (plus the user, the buy type and the channel) off the main
	 * thread; PayResultHandler then starts the payment (1), or tells of a failed order (2) or of
	 * no network (3).
	 */
	public void payWithBundle(Bundle params, PayChannel channel) {
		ProgressDialog progress = DialogUtils.showProgressDialog(activity, null, progressText, false, true);
		final Handler handler = new PayResultHandler(activity, progress);
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			handler.sendEmptyMessage(3);
			return;
		}
		final Bundle order = new Bundle(params);
		order.putString("username", AccountPreferences.getUsername(activity));
		order.putString("token", AccountPreferences.getLoginToken(activity));
		if (!order.containsKey("buytype")) {
			order.putString("buytype", source.toString());
		}
		order.putString("paychannel", String.valueOf(channel.getCode()));
		order.putString("format", "json");
		final PayChannel payChannel = channel;
		new Thread("purchase-order") {
			@Override
			public void run() {
				Serializable payOrder = null;
				try {
					String body = HttpUtils.httpPost(CREATE_URL, order).getData();
					JSONObject root = new JSONObject(body);
					if ("0".equals(root.optString("errorCode"))) {
						String orderId = root.getString("orderID");
						Intent intent = new Intent(ORDER_ID_ACTION);
						intent.putExtra("extra_order_id", orderId);
						activity.sendBroadcast(intent);
						payOrder = toPayOrder(root.getJSONObject("payinfo"), payChannel);
					} else {
						LogUtils.error("create order failed: " + root.optString("message"));
					}
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
				if (payOrder != null) {
					handler.obtainMessage(1, payOrder).sendToTarget();
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		}.start();
	}

	/**
	 * The order as the payment SDK of the channel takes it.
	 */
	static Serializable toPayOrder(JSONObject info, PayChannel channel) {
		if (channel == PayChannel.UPPAY) {
			UnionPayOrder order = new UnionPayOrder();
			order.setTransactionNumber(info.optString("tn"));
			return order;
		} else if (channel == PayChannel.WEXIN) {
			WxPayOrder order = new WxPayOrder();
			order.setAppId(info.optString("appid"));
			order.setPartnerId(info.optString("partnerid"));
			order.setPrepayId(info.optString("prepayid"));
			order.setPackageValue(info.optString("package"));
			order.setNonceStr(info.optString("noncestr"));
			order.setTimeStamp(info.optString("timestamp"));
			order.setSign(info.optString("sign"));
			return order;
		}
		AlipayOrder order = new AlipayOrder();
		order.setPartner(info.optString("partner"));
		order.setSellerId(info.optString("seller_id"));
		order.setOutTradeNo(info.optString("out_trade_no"));
		order.setSubject(info.optString("subject"));
		order.setBody(info.optString("body"));
		order.setTotalFee(info.optString("total_fee"));
		order.setNotifyUrl(info.optString("notify_url"));
		order.setService(info.optString("service"));
		order.setPaymentType(info.optString("payment_type"));
		order.setInputCharset(info.optString("_input_charset"));
		order.setSign(info.optString("sign"));
		order.setSignType(info.optString("sign_type"));
		return order;
	}

	/**
	 * Asks the server, off the main thread, whether the order was paid; the callback gets the
	 * answer (status 1 = paid, with the end of the bought term) on the main thread, or null when
	 * there is no order or no answer.
	 */
	public static void queryOrder(Activity activity, String orderId, BuySource source, DataCallback callback) {
		OrderQueryRunnable query = new OrderQueryRunnable(activity, orderId, source, callback);
		if (TextUtils.isEmpty(orderId)) {
			activity.runOnUiThread(new DataCallbackTask(query, callback, null));
		} else {
			new Thread(query, "purchase-query").start();
		}
	}
}
