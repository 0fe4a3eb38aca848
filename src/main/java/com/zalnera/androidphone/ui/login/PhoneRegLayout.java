/*
 * Shows the phone registration form: number, SMS code, password and confirmation. Touching each
 * later field first validates the earlier ones in order. requestCode starts a UsernameExistTask
 * with the trimmed number and the caller's callback. validateAll runs every check for submission.
 * PhoneRegHandler and the code and submit listeners are each given this layout.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.PhoneUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * 手机注册表单
 **/
public class PhoneRegLayout extends LinearLayout implements View.OnTouchListener {
    Context context;

    /**
     * 手机号码输入框
     */
    EditText phoneField;
    /**
     * 激活码输入框
     */
    EditText codeField;
    /**
     * 密码输入框
     */
    TextView passwordField;
    /**
     * 确认密码输入框
     */
    private TextView confirmPasswordField;
    /**
     * 获取激活码按钮
     */
    TextView getCodeButton;
    /** 获取验证码 **/
    private View.OnClickListener sendCodeListener = new PhoneRegClickListener(this);

    /**
     * 处理发送验证码消息类
     */
    Handler handler = new PhoneRegHandler(this);

    RegisterCallback listener;

    public PhoneRegLayout(final Context context, RegisterCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.addView(LayoutInflater.from(context).inflate(R.layout.reg_by_phone, this, false));

        phoneField = (EditText) this.findViewById(R.id.input_phone);
        codeField = (EditText) this.findViewById(R.id.input_code);
        // 客户端验证手机码
        codeField.setOnTouchListener(this);

        passwordField = (TextView) this.findViewById(R.id.pass_1);
        passwordField.setOnTouchListener(this);

        confirmPasswordField = (TextView) this.findViewById(R.id.pass_2);
        confirmPasswordField.setOnTouchListener(this);
        getCodeButton = (TextView) this.findViewById(R.id.get_code);
        
        getCodeButton.setOnClickListener(sendCodeListener);

        this.findViewById(R.id.registry_btn).setOnClickListener(new PhoneRegSubmitListener(this));
    }

    /**
     * 向服务器请求验证码
     * @param callback
     */
    final void requestCode(ExistCallback callback) {
        String phone = phoneField.getText().toString().trim();
        // An empty or whitespace-only number starts no task, and the callback is never called.
        boolean success = !TextUtils.isEmpty(phone);
        if (success) {
            UsernameExistTask task = new UsernameExistTask(this, callback);
            task.execute(phone);
        }
    }
    
    /**
     * 验证手机号
     * @return
     */
    final boolean checkPhone() {
        // The emptiness check comes before PhoneUtil.isPhoneNum, so an empty field gets the "no
        // phone" message rather than a format error.
        if (TextUtils.isEmpty(phoneField.getText().toString())) {
            phoneField.requestFocus();
            phoneField.setError(context.getString(R.string.err_no_phone));
            return false;
        } else if (!PhoneUtil.isPhoneNum(phoneField.getText().toString())) {
            phoneField.requestFocus();
            phoneField.setError(getContext().getString(R.string.err_phone_format));
            return false;
        }
        
        return true;
    }
    
    /**
     * 验证激活码
     */
    private boolean checkCode() {
        // Only the presence of a code is checked here; its value is not compared on the device.
        if (TextUtils.isEmpty(codeField.getText().toString())) {
            codeField.requestFocus();
            codeField.setError(context.getString(R.string.err_no_check));
            return false;
        }
        
        return true;
    }
    
    /**
     * 验证密码
     */
    private boolean checkPassword () {
        //验证密码 
        String pwd = passwordField.getText().toString();
        // Same inclusive 6 to 20 character rule as the mail form. For example, "12345" fails with
        // the rule prompt, and "" fails with the plain password hint.
        String passwordPrompt = getContext().getString(R.string.reg_pass) + getContext().getString(R.string.password_rule_hint);
        if(pwd.equals("")){
            passwordField.requestFocus();
            passwordField.setError(getContext().getString(R.string.login_password_hint));
            return false;
        } else if(pwd.length() < 6){
            passwordField.requestFocus();
            passwordField.setError(passwordPrompt);
            return false;
        } else if(pwd.length() > 20){
            passwordField.requestFocus();
            passwordField.setError(passwordPrompt);
            return false;
        }
        
        return true;
    }
    
    /**
     * 检查密码是否一致
     */
    private boolean checkPasswordMatch() {
        //检查两次密码是否一致
        if(!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())){
            confirmPasswordField.requestFocus();
            confirmPasswordField.setError(getContext().getString(R.string.confirm_password_inconsistency_hint));
            return false;
        }
        
        return true;
    }

    protected boolean validateAll() {
        // Stops at the first failure, so only one field shows an error at a time.
        return checkPhone() && checkCode() && checkPassword() && checkPasswordMatch();
    }

    /*
     * 表单验证
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	// Each field requires the earlier ones: the code field checks the phone, the password
    	// field checks phone and code, and the confirmation field checks all three. A failure
    	// returns true and consumes the touch, so focus stays on the field that shows the error.
    	if (event.getAction() ==MotionEvent.ACTION_DOWN) {
    		if (codeField.getId() == v.getId()) {
    			if (!checkPhone())
    				return true;
    		} else if (passwordField.getId() == v.getId()) {
    			if (!checkPhone() || !checkCode()) {
    				return true;
    			}
    		} else if (confirmPasswordField.getId() == v.getId()) {
    			if (!checkPhone() || !checkCode() || !checkPassword()) {
    				return true;
    			}
    		}
    	}
    	
    	// Events that pass go to the layout's own onTouchEvent, and its return value is returned.
    	return super.onTouchEvent(event);
    }
}
