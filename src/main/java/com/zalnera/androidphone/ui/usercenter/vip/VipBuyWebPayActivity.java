/*
 * Shows the payment web page for an order passed in by OrderHandler. onCreate reads the
 * OrderResult and phone extras, then initWebView fills the order id and phone number into a fixed
 * pay URL and loads it.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Bundle;

import com.zalnera.android.data.model.OrderResult;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.vas.gamecenter.R;

/**
 * 网页支付界面  -- 中国移动
 */
public class VipBuyWebPayActivity extends VipBaseActivity {
	
	private CommonWebView webView; //支付网页
	
	private OrderResult payOrder = null;
	private String phoneNumber = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getIntent().hasExtra("extra_data")) {
			// Extras are read before initWebView runs, so the URL can use them.
			payOrder = (OrderResult) getIntent().getSerializableExtra("extra_data");
		}
		if(getIntent().hasExtra("extra_phone")) {
			phoneNumber = getIntent().getStringExtra("extra_phone");
		}
		
		setContentView(R.layout.activity_vip_web_pay);
		
		initWebView();
	}
	
	/**
	 * 初始化支付网页
	 */
	private void initWebView() {
		webView = (CommonWebView) findViewById(R.id.vip_buy_webview);
		
		// Without extra_data no page loads; a missing phone extra leaves the mid parameter empty.
		if(payOrder != null) {
			String url = String.format("https://api.vip.example/mobilepay/pay?orderid=%s&mid=%s&platform=android&return_url=ppvip://activity.finish", payOrder.getOrderId(), phoneNumber);
			webView.loadUrl(url);
		}
	}
}
