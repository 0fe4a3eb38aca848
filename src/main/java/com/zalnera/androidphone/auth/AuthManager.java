/*
 * Coordinates login, registration, logout and automatic login for UI code through one shared
 * instance. login and loginWithRequestCode record a PendingRequest that pairs a request code with
 * the caller's listener, then start AuthAssitActivity with that code. The result must come back
 * through onActivityResult, which finds the request by its code, removes it and reports to the
 * listener through dispatchResult. autoLogin instead runs a background login task with saved
 * credentials and reports through AutoLoginCallback. logout clears the account and notifies
 * services and broadcast receivers, and a Bundle given to setExtras is merged into each later
 * login intent.
 */
package com.zalnera.androidphone.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountCallback;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.sync.SyncAdapterService;
import com.zalnera.android.data.way.WAYService;
import com.zalnera.androidphone.ui.login.ExLoginTask;
import com.zalnera.androidphone.ui.login.LoginCallback;
import com.zalnera.androidphone.ui.login.ThirdPartyLoginTask;
import com.zalnera.androidphone.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 登录管理类
 * <p/>
 * 用于页面上的登录、注册、注销及自动登录
 */
public class AuthManager {

    /**
     * Intent key that carries the request code to AuthAssitActivity.
     */
    static String REQUEST_CODE_EXTRA = "_pptv_auth_requestCode";
    /**
     * Intent key that flags a registration flow; dispatchResult also reads it from the result
     * Intent to decide on onComplete(null).
     */
    static String REGISTER_EXTRA = "_pptv_auth_register";
	private static AuthManager instance = null;
    /**
     * Requests still waiting for a result, in start order; only onActivityResult removes entries,
     * and only when it matches them.
     */
    private List<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();
    /**
     * Last Bundle passed to setExtras; nothing here clears it, so it keeps being merged into login
     * intents until it is replaced.
     */
    private Bundle extras = null;
    
    private AuthManager() {
    	
    }
    
    /**
     * The application context keeps the Intent from holding on to the calling Activity; stored
     * extras are merged after the request code, so a Bundle with the same key would override it.
     */
    private Intent buildLoginIntent(Context context, int requestCode) {
        Intent intent = new Intent(context.getApplicationContext(), AuthAssitActivity.class);
        intent.putExtra(REQUEST_CODE_EXTRA, requestCode);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
    
    /**
     * Lazily creates the single instance on the first call; every caller then shares its pending
     * list and extras.
     */
    public static AuthManager getInstance() {
		if (instance == null) {
			instance = new AuthManager();
		}
		return instance;
	}
    
    /**
     * 处理从Activity跳转后的结果，并在最后结束activity
     */
    private void finishActivity(Activity activity, final int resultCode, final Intent data) {
        // A null or already finishing activity is left alone, so no result is set on it.
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    /**
     * An absent error code reads as 0, which means success. On success a registration result
     * reports onComplete(null) even when a user object is present, while a login needs a non-null
     * LoginResult. Example: error 0, register flag false and no user object give onError with the
     * fixed message.
     */
    private void dispatchResult(Intent data, IAuthUiListener listener) {
        int error = data.getIntExtra("auth_result_error_code", 0);
        if (error == 0) {
            LoginResult result = (LoginResult)data.getSerializableExtra("auth_result_user_obj");
            if (data.getBooleanExtra(REGISTER_EXTRA, false)) {
                listener.onComplete(null);
            } else if (result != null) {
                listener.onComplete(result);
            } else {
                listener.onError("返回的用户信息为null");
            }
        } else {
            String msg = data.getStringExtra("auth_result_error_msg");
            listener.onError(msg);
        }
    }

    /**
     * Unlike buildLoginIntent, this adds no stored extras, only the request code and the
     * registration flag.
     */
    private Intent buildRegisterIntent(Context context, int requestCode) {
        Intent intent = new Intent(context.getApplicationContext(), AuthAssitActivity.class);
        intent.putExtra(REQUEST_CODE_EXTRA, requestCode);
        intent.putExtra(REGISTER_EXTRA, true);
        return intent;
    }

    /**
     * 注销
     */
    public int logout(Context context) {
        // An exception in any step below skips the remaining steps and returns -1; 0 means every
        // step ran.
        try {
        	AppHelper.uploadPlayStatistics(context, "0");
            AccountManager.logout(context, (AccountCallback) null);
            // publish to sync adapter
            Intent serviceintent = new Intent(context, SyncAdapterService.class);
            // The username is read after AccountManager.logout has run, so the service gets
            // whatever the preferences hold at that point.
            serviceintent.putExtra("user", AccountPreferences.getUsername(context));
            context.startService(serviceintent);
            
            // get way
            Intent intentway = new Intent(context, WAYService.class);
            intentway.putExtra("devicetype", "aphone");
            intentway.setAction("get");
            context.startService(intentway);
            
            // Receivers registered for this action learn of the logout.
            Intent logoutIntent = new Intent("android.intent.action.logout");
            context.sendBroadcast(logoutIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 使用保存的账号信息自动登录
     */
    public int autoLogin(Context context, String deviceType, String deviceCode, IAuthUiListener listener) {
        // -1 means no login was started; 0 only means a task was launched, and the outcome arrives
        // later through AutoLoginCallback.
        if (context == null) {
            return -1;
        }

        String userName = AccountPreferences.getUsername(context);
        if (TextUtils.isEmpty(userName)) {
            return -1;
        }
        LoginCallback callback = new AutoLoginCallback(this, context, deviceCode, deviceType, listener);
        // Third-party accounts log in with the saved token and all others with the saved password;
        // a missing value for the chosen path returns -1.
        if (AccountPreferences.isThirdPartLogin(context)) {
            String token = AccountPreferences.getLoginToken(context);
            if (TextUtils.isEmpty(token)) {
                return -1;
            }
            ThirdPartyLoginTask task = new ThirdPartyLoginTask(context, userName, token, callback);
            task.execute();
        } else {
            String password = AccountPreferences.getPassword(context);
            if (TextUtils.isEmpty(password)) {
                return -1;
            }
            ExLoginTask task = new ExLoginTask(context, userName, password, callback);
            task.execute();
        }
        return 0;
    }

    /**
     * 以注册方式打开登录页
     */
    public int login(Object activityOrFragment, IAuthUiListener listener) {
        // The code falls between 1 and 100 plus the pending count; e.g. with 2 requests pending
        // and nextInt giving 41, the code is 44.
        int code = new Random().nextInt(100) + pendingRequests.size() + 1;
        PendingRequest p = new PendingRequest(this, code, listener);
        // The request is recorded before the activity starts, so onActivityResult can find it by
        // code.
        pendingRequests.add(p);
        AuthAssitActivity.setAuthManager(this);
        if (activityOrFragment instanceof Activity) {
            Activity activity = (Activity) activityOrFragment;
            Intent intent = buildRegisterIntent(activity, code);
            activity.startActivityForResult(intent, code);
        } else if (activityOrFragment instanceof Fragment) {
            Fragment fragment = (Fragment)activityOrFragment;
            FragmentActivity activity = fragment.getActivity();
            // A Fragment detached from its activity has no Context to build the Intent with, so -1
            // is returned.
            if (activity == null) {
                return -1;
            }
            Intent intent = buildRegisterIntent(activity, code);
            fragment.startActivityForResult(intent, code);
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * 登录
     */
    public int loginWithRequestCode(Object activityOrFragmentOrContext, IAuthUiListener listener, int requestCode) {
        if (null == activityOrFragmentOrContext) {
            return -1;
        }
        // Only Contexts, Activities among them, and support Fragments are accepted.
        if (!(activityOrFragmentOrContext instanceof Context ||
                activityOrFragmentOrContext instanceof Fragment)) {
            return -1;
        }
        // 0 asks for a generated code, drawn the same way as in login.
        if (requestCode == 0) {
            requestCode = new Random().nextInt(100) + pendingRequests.size() + 1;
        }
        PendingRequest p = new PendingRequest(this, requestCode, listener);
        pendingRequests.add(p);
        AuthAssitActivity.setAuthManager(this);

        if (activityOrFragmentOrContext instanceof Activity) {
            Activity activity = (Activity) activityOrFragmentOrContext;
            Intent intent = buildLoginIntent(activity, requestCode);
            activity.startActivityForResult(intent, requestCode);
        } else if (activityOrFragmentOrContext instanceof Fragment) {
            Fragment fragment = (Fragment)activityOrFragmentOrContext;
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return -1;
            }
            Intent intent = buildLoginIntent(activity, requestCode);
            fragment.startActivityForResult(intent, requestCode);
        } else if (activityOrFragmentOrContext instanceof Context){
            Context context = (Context) activityOrFragmentOrContext;
            Intent intent = buildLoginIntent(context, requestCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Only the first Bundle is kept, and a null or empty call leaves the previous extras;
     * returning this lets a login call be chained on.
     */
    public AuthManager setExtras(Bundle... values) {
        if (values != null && values.length > 0) {
            extras = values[0];
        }
        return this;
    }
    
    /**
     * Activity被回调时需要调用该函数
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // With nothing pending, the result is passed on through the activity unchanged.
        if (pendingRequests == null || pendingRequests.isEmpty()) {
            finishActivity(activity, resultCode, data);
            return;
        }
        int validIndex = -1;
        // The whole list is scanned, so when several requests share a code the last one with a
        // listener wins; entries without a listener never match.
        for (int i=0;i < pendingRequests.size();i++) {
            PendingRequest p = pendingRequests.get(i);
            if (p.getRequestCode() == requestCode) {
                if (p.getListener() == null) {
                    continue;
                }
                validIndex = i;
            }
        }
        if (validIndex >= 0 && validIndex < pendingRequests.size()) {
            PendingRequest p = pendingRequests.get(validIndex);
            IAuthUiListener listener = p.getListener();
            // The entry is removed before the listener runs, so a listener that starts a new login
            // sees a list without it.
            pendingRequests.remove(validIndex);
            if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel();
            } else {
                // dispatchResult reads data, so a result that is not cancelled must carry a
                // non-null Intent.
                dispatchResult(data, listener);
            }
            // A matched result is consumed here, so the activity finishes without setResult; an
            // unmatched one is passed on by finishActivity.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } else {
            finishActivity(activity, resultCode, data);
        }
    }

}
