/*
 * Registers a username account through AccountCallback on whatever thread runs it and reports to
 * RegisterHandler: message 4 with a success text, or message 5 with a text chosen by the returned
 * code.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.android.data.account.AccountCallback;
import com.zalnera.vas.gamecenter.R;

class RegisterAccountRunnable implements Runnable {
    final RegisterActivity activity;
    private final String username;
    private final String password;

    RegisterAccountRunnable(RegisterActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        // Codes map to texts: 0 success, 2 invalid username, 3 taken, 4 prohibited, 6 invalid
        // password, 11 password equal to username; any other code gives the generic failure. The
        // third argument is an empty string.
        switch (new AccountCallback(activity).register(username, password, "")) {
            case 0:
                // Credentials and the success flag are written before the message is sent, so they
                // are already set when RegisterHandler calls finishWithResult.
                activity.registeredUsername = username;
                activity.registeredPassword = password;
                activity.registerSuccess = true;
                activity.handler.sendMessage(activity.handler.obtainMessage(4, activity.getString(R.string.registry_success)));
                break;
            case 2:
                activity.handler.sendMessage(activity.handler.obtainMessage(5, activity.getString(R.string.registry_invalid_username)));
                break;
            case 3:
                activity.handler.sendMessage(activity.handler.obtainMessage(5, activity.getString(R.string.registry_occupied_username)));
                break;
            case 4:
                activity.handler.sendMessage(activity.handler.obtainMessage(5, activity.getString(R.string.registry_prohibited_username)));
                break;
            case 6:
                activity.handler.sendMessage(activity.handler.obtainMessage(5, activity.getString(R.string.registry_invalid_password)));
                break;
            case 11:
                activity.handler.sendMessage(activity.handler.obtainMessage(5, activity.getString(R.string.password_can_not_same_as_username)));
                break;
            default:
                activity.handler.sendMessage(activity.handler.obtainMessage(5, activity.getString(R.string.registry_failure)));
                break;
        }
    }
}
