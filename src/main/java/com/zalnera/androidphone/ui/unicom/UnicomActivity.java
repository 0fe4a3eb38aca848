package com.zalnera.androidphone.ui.unicom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomCancelOrderActivity;
import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomOrderActivity;
import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomSmsNumberActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 运营商流量包：显示手机号和订购状态，可登录取号、订购、退订。
 * 有手机号时进入页面即在后台查询订购情况（OrderCheckThread：7 已订购，8 未订购）。
 */
public class UnicomActivity extends BaseActivity implements View.OnClickListener {

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isFinishing()) {
				checking = false;
				showState(msg.what == 7);
			}
		}
	};

	private TextView numberView;
	private TextView stateView;
	private boolean checking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unicom_activity);
		numberView = (TextView) findViewById(R.id.unicom_number);
		stateView = (TextView) findViewById(R.id.unicom_state);
		findViewById(R.id.unicom_back).setOnClickListener(this);
		findViewById(R.id.unicom_login_btn).setOnClickListener(this);
		findViewById(R.id.unicom_order_btn).setOnClickListener(this);
		findViewById(R.id.unicom_cancel_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String number = DeviceInfo2.getSubscriberId(this);
		numberView.setText(TextUtils.isEmpty(number) ? getString(R.string.unicom_get_number_error) : number);
		showState(DeviceInfo2.getOrderState(this) == 1);
		if (!TextUtils.isEmpty(number) && !checking) {
			checking = true;
			new OrderCheckThread(this).start();
		}
	}

	private void showState(boolean ordered) {
		stateView.setText(ordered
				? getString(DeviceInfo2.isFreeOrder(this) ? R.string.unicom_order_yesfree : R.string.unicom_order_yes, numberView.getText())
				: getString(R.string.unicom_order_no));
		findViewById(R.id.unicom_order_btn).setVisibility(ordered ? View.GONE : View.VISIBLE);
		findViewById(R.id.unicom_cancel_btn).setVisibility(ordered ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.unicom_back) {
			finish();
		} else if (id == R.id.unicom_login_btn) {
			startActivity(new Intent(this, ChinaUnicomSmsNumberActivity.class));
		} else if (id == R.id.unicom_order_btn) {
			startActivity(new Intent(this, ChinaUnicomOrderActivity.class));
		} else if (id == R.id.unicom_cancel_btn) {
			startActivity(new Intent(this, ChinaUnicomCancelOrderActivity.class));
		}
	}
}
