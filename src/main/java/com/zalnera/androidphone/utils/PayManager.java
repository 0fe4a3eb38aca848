/*
 * Starts a payment for one order taken from a Bundle, choosing the route by the order's runtime
 * class. An Alipay order is checked, turned into a signed string of quoted name=value pairs, and
 * passed to AlipayThread off the calling thread; its result comes back through handler, an
 * AlipayResultHandler that calls dismissProgress. UnionPay, Ipaynow and WeChat orders go straight
 * to their plugins. The activity field is shared with AlipayThread and AlipayResultHandler, and a
 * progress dialog is shown only on the Alipay route.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.utils.PreSignMessageUtil;
import com.zalnera.android.data.order.AlipayOrder;
import com.zalnera.android.data.order.IpaynowOrder;
import com.zalnera.android.data.order.UnionPayOrder;
import com.zalnera.android.data.order.WxPayOrder;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.payment.DialogUtils;
import com.zalnera.vas.gamecenter.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import java.io.Serializable;

public class PayManager {
			
	/**
	 * Package-visible so AlipayThread and AlipayResultHandler can reach the activity; set once by
	 * the constructor.
	 */
	Activity activity = null;

	/**
	 * Set when an Alipay payment starts and cleared by dismissProgress; null whenever no dialog is
	 * showing.
	 */
	private ProgressDialog progressDialog = null;

	private AlipayOrder alipayOrder = null;

	private UnionPayOrder unionPayOrder = null;

	private IpaynowOrder ipaynowOrder = null;

	/**
	 * Created during construction, so it binds to the looper of the thread that builds PayManager;
	 * Handler's no-argument constructor throws if that thread has no looper.
	 */
	Handler handler = new AlipayResultHandler(this);

	public PayManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 取消进度条
	 */
	final void dismissProgress() {
		try {
			// The field is cleared after dismissing, so a second call, as AlipayResultHandler
			// makes, does nothing.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	/**
	 * 开始支付宝支付
	 */
	private void startAlipayPayment(AlipayOrder order) {
		// An invalid order only shows an alert and returns before any progress dialog or thread is
		// created.
		if (!isOrderValid(order)) {
			DialogUtils.showAlertDialog(
					activity,
					activity.getString(R.string.prompt),
					activity.getString(R.string.promptContent),
					0);
			return;
		}
		launchAlipay(order);
	}

	/**
	 * 启动支付宝支付控件
	 * @param order 订单信息
	 */
	private void launchAlipay(AlipayOrder order) {
		try {
			String orderInfoStr = buildOrderInfo(order);
			String signType = buildSignType(order);
			String signString = order.getSign();

			// The signature and sign type are appended after the order fields, e.g. sign abc and
			// type RSA add &sign="abc"&sign_type="RSA".
			final String PayInfo = orderInfoStr + "&sign=" + "\"" + signString
					+ "\"" + "&" + signType;

			LogUtils.error("PayInfo---------------->" + PayInfo);

			// The dialog is assigned before the thread starts, so the handler's dismissProgress
			// finds it when the result arrives.
			progressDialog = DialogUtils.showProgressDialog(
					this.activity,
					null,
					this.activity.getString(R.string.buy_paying),
					false, 
					true);
			
			new AlipayThread(this, PayInfo).start();
		} catch (Exception e) {
			// Any exception while building the string, showing the dialog or starting the thread
			// ends in a short toast instead of propagating.
			Toast.makeText(this.activity.getApplicationContext(),
					R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 构建签名类型
	 * @param order 订单信息
	 * @return 签名类型
	 */
	private String buildSignType(AlipayOrder order) {
		return "sign_type=" + "\"" + order.getSignType() + "\"";
	}

	/**
	 * 构建订单信息
	 * @param orderInfo 订单信息
	 * @return 订单信息
	 */
	private String buildOrderInfo(AlipayOrder orderInfo) {
		// Each field is written as name="value" and joined with &, e.g.
		// partner="P"&seller_id="S"&...; values go in exactly as the getters return them, so a
		// null becomes the text null.
		String orderInfoStr = "partner=" + "\"" + orderInfo.getPartner() + "\"";
		orderInfoStr += "&";
		orderInfoStr += "seller_id=" + "\"" + orderInfo.getSellerId() + "\"";
		orderInfoStr += "&";
		orderInfoStr += "out_trade_no=" + "\"" + orderInfo.getOutTradeNo() + "\"";
		orderInfoStr += "&";
		orderInfoStr += "subject=" + "\"" + orderInfo.getSubject() + "\"";
		orderInfoStr += "&";
		orderInfoStr += "body=" + "\"" + orderInfo.getBody() + "\"";
		orderInfoStr += "&";
		orderInfoStr += "total_fee=" + "\"" + orderInfo.getTotalFee() + "\"";
		orderInfoStr += "&";
		orderInfoStr += "notify_url=" + "\"" + orderInfo.getNotifyUrl() + "\"";
		orderInfoStr += "&service=" + "\"" + orderInfo.getService() + "\"";
		orderInfoStr += "&payment_type=" + "\"" + orderInfo.getPaymentType() + "\"";
		orderInfoStr += "&_input_charset=" + "\"" + orderInfo.getInputCharset() + "\"";
		return orderInfoStr;
	}

	/**
	 * 判断订单有效性
	 * @param order 支付订单
	 * @return 是否有效
	 */
	private boolean isOrderValid(AlipayOrder order) {
		String partner = order.getPartner();
		String seller = order.getSellerId();
		// True only when partner and seller id are both non-null and non-empty; no other field is
		// checked.
		return !(partner == null || partner.length() <= 0)
				&& !(seller == null || seller.length() <= 0);
	}

	/**
	 * 调用支付
	 * @param orderBundle 支付订单信息bundle
	 */
	public void startPayment(Bundle orderBundle) {
		// Uses the same key PayResultHandler stores the order under; a missing entry, or an object
		// of none of the four order classes, makes this method do nothing.
		Serializable payOrder = orderBundle.getSerializable("");
		if (payOrder != null) {
			if (payOrder instanceof AlipayOrder) {
				this.alipayOrder = ((AlipayOrder) payOrder);
				startAlipayPayment(this.alipayOrder);
			} else if (payOrder instanceof UnionPayOrder) {
				this.unionPayOrder = ((UnionPayOrder) payOrder);

				// The UnionPay transaction number and PayActivity are passed to
				// com.unionpay.a_2.a; this route shows no progress dialog and keeps no handler.
				com.unionpay.a_2.a(this.activity, PayActivity.class, null, null,
						this.unionPayOrder.getTransactionNumber(), "");
			} else if (payOrder instanceof IpaynowOrder) {
				this.ipaynowOrder = ((IpaynowOrder) payOrder);
				// Ipaynow order fields are copied one to one into PreSignMessageUtil; the
				// generated message then gets & and the server-supplied sign info appended before
				// IpaynowPlugin.pay.
				PreSignMessageUtil ipaynowOrderUtil = new PreSignMessageUtil();
				ipaynowOrderUtil.appId = this.ipaynowOrder.getAppId();
				ipaynowOrderUtil.mhtOrderName = this.ipaynowOrder.getMhtOrderName();
				ipaynowOrderUtil.mhtOrderNo = this.ipaynowOrder.getMhtOrderNo();
				ipaynowOrderUtil.mhtOrderType = this.ipaynowOrder.getMhtOrderType();
				ipaynowOrderUtil.mhtCurrencyType = this.ipaynowOrder.getMhtCurrencyType();
				ipaynowOrderUtil.mhtOrderAmt = this.ipaynowOrder.getMhtOrderAmt();
				ipaynowOrderUtil.mhtOrderDetail = this.ipaynowOrder.getMhtOrderDetail();
				ipaynowOrderUtil.mhtOrderStartTime = this.ipaynowOrder.getMhtOrderStartTime();
				ipaynowOrderUtil.notifyUrl = this.ipaynowOrder.getNotifyUrl();
				ipaynowOrderUtil.mhtCharset = this.ipaynowOrder.getMhtCharset();
				ipaynowOrderUtil.payChannelType = this.ipaynowOrder.getPayChannelType();
				String tn = ipaynowOrderUtil.generatePreSignMessage();

				Log.e("myth",
						tn + "&" + this.ipaynowOrder.getSignInfo());

				IpaynowPlugin.pay(this.activity, tn + "&"
						+ this.ipaynowOrder.getSignInfo());
			} else if (payOrder instanceof WxPayOrder) {
				WxPayOrder wxOrder = (WxPayOrder) payOrder;
				// The WeChat API is created and registered on every call; when the WeChat app is
				// not installed, only a toast appears and no request is sent.
				IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "", false);
				msgApi.registerApp("");
				if (!msgApi.isWXAppInstalled()) {
					Toast.makeText(activity, "您还未安装微信", Toast.LENGTH_SHORT).show();
				} else {
					// Every PayReq field, sign included, comes straight from the server order;
					// nothing is computed here.
					PayReq req = new PayReq();
					req.appId = wxOrder.getAppId();
					req.partnerId = wxOrder.getPartnerId();
					req.prepayId = wxOrder.getPrepayId();
					req.packageValue = wxOrder.getPackageValue();
					req.nonceStr = wxOrder.getNonceStr();
					req.timeStamp = wxOrder.getTimeStamp();
					req.sign = wxOrder.getSign();
					msgApi.sendReq(req);
				}
			}
		}
	}
}
