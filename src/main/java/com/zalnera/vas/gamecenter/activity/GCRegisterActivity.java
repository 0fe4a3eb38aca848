/*
 * Registers an account in one of two modes chosen by the "onekey" extra: phone number plus SMS
 * code, or username plus password. setupForm sets the views, labels, hints and input limits for
 * the chosen mode and wires submit. In phone mode it also prefills the device number and wires a
 * button that requests a code through GCGetPhoneCodeTask. Submit runs validateInput with the same
 * mode, then posts both fields through GCRegisterTask and closes the screen on success.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.task.GCGetPhoneCodeTask;
import com.zalnera.vas.gamecenter.task.GCRegisterTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.RUtil;
import com.zalnera.vas.gamecenter.utils.ToastUtil;

/**
 * 注册界面/一键注册
 * 
 */
public class GCRegisterActivity extends VasBaseActivity {

	/**
	 * 注册类型 一键 普通
	 * 
	 */
	public static enum Register_Type {
		REGISTER_TYPE_ONEKEY, REGISTER_TYPE_COMMON
	};

	private TextView firstLabel;
	private TextView secondLabel;
	EditText phoneOrUserEdit;
	EditText pwdOrCodeEdit;
	private Button submitButton;

	/**
	 * oneKey is final so the click handlers can capture it. It decides both the form layout and
	 * which rules validateInput applies on submit.
	 */
	private void setupForm(final boolean oneKey) {
		showBack();
		phoneOrUserEdit = (EditText) findViewById(R.id.et_register_phone);
		pwdOrCodeEdit = (EditText) findViewById(R.id.et_register_password);
		firstLabel = (TextView) findViewById(R.id.tv_register_phone);
		secondLabel = (TextView) findViewById(R.id.tv_register_password);
		Button getPhoneCodeButton = (Button) findViewById(R.id.button_getcode);
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validateInput(oneKey)) {
					// Trimming here never changes a value that passed validateInput, because every
					// accepted pattern allows only letters and digits.
					GCRegisterTask task = new GCRegisterTask(oneKey,
							phoneOrUserEdit.getText().toString().trim(),
							pwdOrCodeEdit.getText().toString().trim(),
							GCRegisterActivity.this);
					showLoading(true, false);

					task.requestAsyncPost(GCRegisterActivity.this,
							new HttpRequestListener() {

								@Override
								public void onSuccess(Object result) {
									showLoading(false, false);
									ToastUtil
											.showToast(
													GCRegisterActivity.this,
													"注册成功,如果您使用手机号注册，验证码即为您的初始密码");
									finish();
								}

								@Override
								public void onFailure(Object result) {
									showLoading(false, false);
									ToastUtil.showToast(
											GCRegisterActivity.this,
											(String) result);
								}
							});
				}
			}
		});
		if (oneKey) {
			topBar.getTitleView().setText("一键快速注册");
			firstLabel.setText("手机号");
			secondLabel.setText("验证码");
			// The number is prefilled only when the device reports one, and focus then jumps to
			// the code field.
			String phoneNumber = getDevicePhoneNumber();
			if (!TextUtils.isEmpty(phoneNumber)) {
				phoneOrUserEdit.setText(phoneNumber);
				pwdOrCodeEdit.requestFocus();
			}
			phoneOrUserEdit.setHint("请输入您的手机号码");
			pwdOrCodeEdit.setHint("请输入验证码");
			// These filters match validation: at most 11 digits for the phone number and 6 for the
			// code, so no longer input can be typed.
			phoneOrUserEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							11) });
			phoneOrUserEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			pwdOrCodeEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							6) });
			pwdOrCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			getPhoneCodeButton.setVisibility(View.VISIBLE);
			getPhoneCodeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks only that the field is non-empty. The code request sends the raw text
					// without the 11-digit check that submit applies.
					if (TextUtils.isEmpty(phoneOrUserEdit.getEditableText()
							.toString())) {
						ToastUtil.showToast(GCRegisterActivity.this, "请输入手机号码！");
						return;
					}
					GCGetPhoneCodeTask task = new GCGetPhoneCodeTask(
							phoneOrUserEdit.getEditableText().toString());
					showLoading(true, false);
					task.requestAsyncPost(GCRegisterActivity.this,
							new HttpRequestListener() {

								@Override
								public void onSuccess(Object result) {
									showLoading(false, false);
									// The success result is cast to String and appended to the
									// "code sent to" message.
									ToastUtil.showToast(
											GCRegisterActivity.this, "验证码已发送至"
													+ (String) result);
								}

								@Override
								public void onFailure(Object result) {
									showLoading(false, false);
									ToastUtil
											.showToast(GCRegisterActivity.this,
													(String) result);
								}
							});
				}
			});

		} else {
			topBar.getTitleView().setText("用户名注册");
			firstLabel.setText("用户名");
			// Both fields are capped at 20 characters. Validation then limits the password to 14,
			// so passwords of 15 to 20 characters can be typed but are rejected on submit.
			phoneOrUserEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							20) });
			pwdOrCodeEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							20) });
			secondLabel.setText("密   码");
			phoneOrUserEdit.setHint(RUtil.getStringResource(this,
					"gc_login_hint_username"));
			pwdOrCodeEdit.setHint(RUtil.getStringResource(this,
					"gc_login_hint_pwd"));
			pwdOrCodeEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			getPhoneCodeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the device line number, or null when there is none or it is blank. A "+86" prefix at
	 * the very start is removed; for example, "+86" followed by 11 digits becomes those 11 digits.
	 * A "+86" elsewhere in the string is left unchanged.
	 */
	private String getDevicePhoneNumber() {
		TelephonyManager phoneMgr = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = phoneMgr.getLine1Number();
		if (phoneNumber == null || phoneNumber.trim().length() <= 0) {
			phoneNumber = null;
		} else {
			if (phoneNumber.contains("+86")) {
				if (phoneNumber.indexOf("+86") == 0) {
					phoneNumber = phoneNumber.replace("+86", "");
				}

				// the spaced form is built but the plain number is returned
				new StringBuilder().append(phoneNumber.substring(0, 3))
						.append(" ").append(phoneNumber.substring(3, 7))
						.append(" ").append(phoneNumber.substring(7));
			}
		}

		return phoneNumber;
	}

	protected boolean validateInput(boolean oneKey) {
		String user = phoneOrUserEdit.getEditableText().toString();
		String pwd = pwdOrCodeEdit.getEditableText().toString();
		if (oneKey) {
			// Requires exactly 11 digits; a 10-digit entry or one containing spaces fails here.
			if (!user.matches("[0-9]{11}")) {
				ToastUtil.showToast(GCRegisterActivity.this,
						"手机号码为11位数字~");
				return false;
			}
			// Requires exactly six digits, matching the input filter on the code field.
			if (!pwd.matches("[0-9]{6}")) {
				ToastUtil.showToast(GCRegisterActivity.this,
						"验证码为六位数字~");
				return false;
			}
			return true;
		} else {
			// Requires at least six ASCII letters or digits; the only upper bound is the
			// 20-character input filter.
			if (!user.matches("[0-9a-zA-Z]{6,}")) { // 用户名为六位以上的数字或字母
				ToastUtil.showToast(GCRegisterActivity.this,
						"用户名为六位以上的数组合字母的组合");
				return false;
			}
			// Requires 6 to 14 ASCII letters or digits; symbols and spaces fail.
			if (!pwd.matches("[0-9a-zA-Z]{6,14}")) {
				ToastUtil.showToast(GCRegisterActivity.this,
						"密码为6-14位数字或字母组合~");
				return false;
			}
			return true;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gcregister);
		// A missing extra defaults to true, so the phone-and-code form is shown.
		setupForm(getIntent().getBooleanExtra("onekey", true));
	}

}
