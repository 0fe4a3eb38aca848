/*
 * Phone-number entry screen that validates the input, then routes by PhoneUtil's type.
 * CHINA_MOBILE queues CreateOrderTask, whose result OrderHandler turns into the web pay screen.
 * CHINA_UNICOM opens VipBuyCodeInputActivity, and the other types only show a toast. Both child
 * screens use request 265, and a RESULT_OK from either one finishes this screen.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.PhoneUtil;
import com.zalnera.android.util.PhoneUtil.TYPE;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.utils.AnalyticsUtil;
import com.zalnera.vas.gamecenter.R;

import java.util.Random;

/**
 * 手机号码输入界面
 */
public class VipBuyPhoneInputActivity extends VipBaseActivity implements OnClickListener {
	private EditText phoneInput = null;
	/**
	 * Package-visible because OrderHandler hides it when a result arrives.
	 */
	View progressLayout = null;
	
	/**
	 * Read by OrderHandler both for tracking and for passing the phone number to the web pay
	 * screen.
	 */
	String phoneNumber = "";
	int randomCode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_phone_input);
		
		initViews();
		bindListeners();
		
		AnalyticsUtil.initAnalytics(this);
	}
	
	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.vip_buy_phone_input_et);
		progressLayout = findViewById(R.id.progressbar_layout);
	}
	
	private void bindListeners() {
		findViewById(R.id.vip_buy_next_step_tv).setOnClickListener(this);
		
		progressLayout.setOnTouchListener(new TouchBlockListener(VipBuyPhoneInputActivity.this));
	}
	
	/**
	 * 处理提交手机号码后，跳转操作
	 */
	private void submitPhone() {
		//获取手机号码，检测输入有效性
		phoneNumber = phoneInput.getText().toString();
		// Empty input shows a toast and returns before PhoneUtil is consulted.
		if(TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.showShortMsg(this, R.string.vip_buy_pay_input_phone_msg);
			return;
		} else if(PhoneUtil.getPhoneType(phoneNumber) == TYPE.OTHER) {
			ToastUtil.showShortMsg(this, R.string.vip_buy_pay_input_correct_phone_msg);
			return;
		}
		
		//隐藏输入法
		DeviceInfo.hideIme(this);
		
		//检测手机号码运营商，做不同操作
		switch (PhoneUtil.getPhoneType(phoneNumber)) {
		case VIRTUAL_ISP:
			ToastUtil.showShortMsg(this, R.string.vip_buy_pay_virtual_num_not_support_msg);
			break;
		case CHINA_MOBILE:
			//创建中国移动订单
			progressLayout.setVisibility(View.VISIBLE);
			createOrder();
			//处理数据统计
			randomCode = new Random().nextInt(999999);
			AnalyticsUtil.trackEvent(VipBuyPhoneInputActivity.this, "wabp_ap_login", AnalyticsUtil.buildUdata(this, phoneNumber, randomCode));
			break;
		case CHINA_UNICOM:
			Intent intent = new Intent(this, VipBuyCodeInputActivity.class);
			intent.putExtra("extra_phone", phoneNumber);
			startActivityForResult(intent, 265);
			break;
		case CHINA_NET:
			ToastUtil.showShortMsg(this, R.string.vip_buy_pay_china_net_not_support_msg);
			break;
		}
	}
	
	/**
	 * 中国移动创建订单
	 */
	private void createOrder() {
		// Without a username no request is made and no message ever arrives, so the progress layer
		// has to be hidden here.
		if(TextUtils.isEmpty(getUsername())) {
			progressLayout.setVisibility(View.GONE);
			return;
		}
		
		ThreadPool.add(new CreateOrderTask(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The request code is not checked; a RESULT_OK from either child screen closes this one
		// too.
		if(resultCode == RESULT_OK) {
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_buy_next_step_tv:
			submitPhone();
			break;
		}
	}

	/**
	 * Created along with the activity, so it exists before any task can post to it.
	 */
	final Handler handler = new OrderHandler(this);
	
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.pauseAnalytics(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.resumeAnalytics(this);
	}
}
