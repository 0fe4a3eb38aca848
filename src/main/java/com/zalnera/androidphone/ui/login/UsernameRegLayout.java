/*
 * Builds the username registration form. It inflates its layout into itself, finds the username,
 * password and confirmation fields, and attaches submit, focus, clear and text listeners. The
 * validate methods return false to block a submission; validatePasswordMatch also focuses and
 * marks the confirmation field. checkUsernameExists starts a background check of the trimmed name,
 * and checkingUsername blocks a second start while the flag is set.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * 使用用户名注册
 */
public class UsernameRegLayout extends LinearLayout {
    Context context;
    EditText usernameField;
    EditText passwordField;
    EditText confirmField;

    View usernameClearButton;
    View passwordClearButton;
    View password2ClearButton;
    private InputValidator validator;
    RegisterCallback callback;

    /**
     * Set true when a check starts; while it stays true, further checkUsernameExists calls do
     * nothing.
     */
    boolean checkingUsername = false;

    public UsernameRegLayout(Context context, RegisterCallback callback) {
        super(context);
        this.context = context;

        validator = new InputValidator(context);
        this.callback = callback;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the inflated view is added explicitly; the findViewById calls
        // below find nothing until this addView has run.
        addView(inflater.inflate(R.layout.reg_by_username, this, false));

        usernameField = (EditText) findViewById(R.id.username_field);
        passwordField = (EditText) findViewById(R.id.pass_1);
        confirmField = (EditText) findViewById(R.id.pass_2);

        findViewById(R.id.registry_btn).setOnClickListener(
                new UsernameRegSubmitListener(this));
        // Focus listeners are bound before bindListeners, so the clear buttons are wired only
        // after all three fields are found.
        passwordField.setOnFocusChangeListener(new MobileFocusListener(this));
        confirmField
                .setOnFocusChangeListener(new ConfirmFocusListener(this));

        bindListeners();
    }

    private void bindListeners() {
        usernameClearButton = findViewById(R.id.username_clear);
        passwordClearButton = findViewById(R.id.password_clear);
        password2ClearButton = findViewById(R.id.password_2_clear);
        usernameClearButton
                .setOnClickListener(new UsernameClearListener(this));
        passwordClearButton
                .setOnClickListener(new PasswordClearListener(this));
        password2ClearButton
                .setOnClickListener(new ConfirmClearListener(this));

        // The index tells each watcher which field it watches: 1 username, 2 password, 3
        // confirmation.
        usernameField.addTextChangedListener(new ClearIconWatcher(this, 1));
        passwordField.addTextChangedListener(new ClearIconWatcher(this, 2));
        confirmField.addTextChangedListener(new ClearIconWatcher(this, 3));
    }

    final boolean validateUsername() {
        // Delegates to the InputValidator built in the constructor and returns its answer
        // unchanged.
        return validator.validateUsername(usernameField);
    }

    final boolean validatePassword() {
        return validator.validatePassword(passwordField);
    }

    final boolean validatePasswordMatch() {
        // An exact compare with no trimming, so a trailing space makes the fields differ, and two
        // empty fields match.
        if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
            confirmField.requestFocus();
            confirmField.setError(getContext().getString(R.string.confirm_password_inconsistency_hint));
            return false;
        }
        return true;
    }

    final void checkUsernameExists() {
        String username = usernameField.getText().toString().trim();

        // Skips the check when there is no network, the trimmed name is empty or a check is
        // already running.
        if (DetailUtils.checkNetwork(getContext())
                && !TextUtils.isEmpty(username)
                && !checkingUsername) {
            checkingUsername = true;
            new UsernameCheckTask(this).execute(username);
        }
    }
}
