package com.zalnera.android.data.handler.vip;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.handler.dip.BaseDipHandler;
import com.zalnera.android.data.model.dip.DipOrderModel;
import com.zalnera.android.data.model.dip.DipOrderResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

/**
 * 单点付费下单: creates an order for a pay-per-view (DIP) content and gives the order to pay (its
 * pay status stays unpaid until the payment is confirmed).
 */
public class OrderCreateRequest extends BaseDipHandler {
	private final Bundle params;

	public OrderCreateRequest(Context context, Bundle params) {
		this.params = params;
		url = "http://api.vip.video.example/dip/order/create";
	}

	public DipOrderResult fetch() {
		DipOrderResult result = new DipOrderResult();
		String json = HttpUtils.httpPost(url, params).getData();
		if (parseBaseModel(result, json)) {
			try {
				JSONObject o = new JSONObject(json).optJSONObject("order");
				if (o != null) {
					DipOrderModel order = new DipOrderModel();
					order.setOrderID(o.optString("orderID"));
					order.setContentID(o.optLong("contentID"));
					order.setContentTitle(o.optString("contentTitle"));
					order.setContentType(o.optInt("contentType"));
					order.setPayAmount(o.optInt("payAmount"));
					order.setPayStatus(o.optInt("payStatus"));
					order.setPayTypeCode(o.optString("payTypeCode"));
					order.setUserName(o.optString("userName"));
					result.setOrder(order);
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
		return result;
	}
}
