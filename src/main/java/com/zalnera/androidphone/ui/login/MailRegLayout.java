/*
 * Shows the mail registration form (mail, password, confirmation) inside a LinearLayout. It
 * inflates the form, wires the clear buttons, and adds MailFieldWatcher instances tagged 1 to 3
 * for the three fields. Touching a password field first re-checks the mail format and queues an
 * availability check on ThreadPool. validateAll is the full check for submission. hasError and
 * errorMessage are read only by validateAll: while hasError is true, it fails and shows
 * errorMessage on the mail field.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.regex.Pattern;

public class MailRegLayout extends LinearLayout implements View.OnTouchListener {
    Context context;
    
    RegisterCallback listener;
    
    View usernameClear, passwordClear, password2Clear;
    
    /**
     * 邮箱输入框
     */
    TextView emailField;
    /**
     * 密码输入框
     */
    TextView passwordField;
    /** 再次输入密码**/
    TextView confirmPasswordField;
    
    boolean hasError = false;
    String errorMessage = "";

    public MailRegLayout(final Context context, RegisterCallback listener) {
        super(context);
        
        this.context = context;
        this.listener = listener;
        
        this.addView(LayoutInflater.from(context).inflate(R.layout.reg_by_mail, this, false));
        
        emailField = (TextView) findViewById(R.id.email_field);
        passwordField = (TextView) findViewById(R.id.pass_1);
        passwordField.setOnTouchListener(this);
        confirmPasswordField = (TextView) findViewById(R.id.pass_2);
        confirmPasswordField.setOnTouchListener(this);
        
        findViewById(R.id.registry_btn).setOnClickListener(new MailRegSubmitListener(this));
        
        initViews();
    }
    
    private void initViews() {
        usernameClear = findViewById(R.id.username_clear);
        passwordClear = findViewById(R.id.password_clear);
        
        password2Clear = findViewById(R.id.password_2_clear);
        
        usernameClear.setOnClickListener(new MailUsernameClearListener(this));
        passwordClear.setOnClickListener(new MailPasswordClearListener(this));
        password2Clear.setOnClickListener(new MailConfirmClearListener(this));
        
        emailField.addTextChangedListener(new MailFieldWatcher(this, 1));
        passwordField.addTextChangedListener(new MailFieldWatcher(this, 2));
        confirmPasswordField.addTextChangedListener(new MailFieldWatcher(this, 3));
    }
    
    final boolean validateAll() {
        // A pending hasError wins over every format check. Otherwise the checks run in order and
        // stop at the first failure; for example, a bad address means the password length is never
        // examined.
        if (hasError) {
            emailField.requestFocus();
            emailField.setError(errorMessage);
            return false;
        }
        
        return checkMailFormat() && checkPassword() && checkPasswordMatch();
    }
    
    /** 检查邮箱格式 **/
    private boolean checkMailFormat () {
        Pattern mailAddress = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        if(!mailAddress.matcher(emailField.getText().toString()).matches()){
            emailField.requestFocus();
            emailField.setError(getContext().getString(R.string.err_mail_format));
            return false;
        }
        
        return true;
    }
    
    /**
     * 检查密码
     */
    private boolean checkPassword () {
        //验证密码 
        String pwd = passwordField.getText().toString();
        String passwordPrompt = getContext().getString(R.string.reg_pass) + getContext().getString(R.string.password_rule_hint);
        // Lengths from 6 to 20 characters inclusive pass. For example, 5 or 21 characters get the
        // same rule prompt, while an empty value gets the plain password hint.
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
    
    
    private boolean checkPasswordMatch() {
        //检查两次密码是否一致
        if(!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())){
            confirmPasswordField.requestFocus();
            confirmPasswordField.setError(getContext().getString(R.string.confirm_password_inconsistency_hint));
            return false;
        }
        
        return true;
    }
    
    public void checkMailAvailable(TextView mailTextView) {
        // Without a network the check is skipped silently. Otherwise it is queued on ThreadPool as
        // a UsernameExistTask for the given view.
        if(!DetailUtils.checkNetwork(getContext())) {
            return;
        }
        ThreadPool.add(new UsernameExistCheckTask(this, mailTextView));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN on one of the two password fields is validated. Returning true on
        // failure consumes the touch, so focus stays on the field that now shows the error.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            if(passwordField.getId() == v.getId()){
                if(!checkMailFormat()){
                    return true;
                }
                
                checkMailAvailable(emailField);
            } else if(confirmPasswordField.getId() == v.getId()){
                if(!checkMailFormat()){
                    return true;
                }
                
                // The availability check is queued before the password rule is checked, so it runs
                // even if the password then fails.
                checkMailAvailable(emailField);
                
                if(!checkPassword()){
                    return true;
                }
            }
        }
        // Events that pass go to this layout's own onTouchEvent, not the touched view's, and its
        // return value decides whether the event is consumed.
        return super.onTouchEvent(event);

    }
    
}
