package com.zalnera.androidphone.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.auth.AuthAssitActivity;
import com.zalnera.androidphone.auth.IAuthUiListener;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The way to the login screen that the app takes: a screen that needs an account calls
 * PPTVAuth.login, which opens AuthAssitActivity, which opens LoginActivity for a result.
 */
public class LoginFlow implements IAuthUiListener {
    LoginResult loggedIn;
    String error;
    AuthAssitActivity assist;
    Intent loginIntent;
    LoginActivity login;

    public void onComplete(LoginResult result) {
        loggedIn = result;
    }

    public void onError(String msg) {
        error = msg;
    }

    public void onCancel() {
        error = "cancel";
    }

    LoginFlow open() {
        Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
        PPTVAuth.login(asking, this);
        return at(shadowOf(asking).getNextStartedActivityForResult().intent);
    }

    /** The login screen that AuthAssitActivity opens for the Intent that a screen sent to it. */
    LoginFlow at(Intent toAssist) {
        assertEquals(AuthAssitActivity.class.getName(), toAssist.getComponent().getClassName());
        assist = Robolectric.buildActivity(AuthAssitActivity.class, toAssist).setup().get();
        loginIntent = shadowOf(assist).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        return this;
    }

    /** Lets the app's background work answer until the login screen closes or shows a new toast. */
    void waitForAnswer() throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < 60 && !login.isFinishing() && ShadowToast.shownToastCount() == toasts; i++) {
            AppLauncher.runLooper(100);
        }
    }

    /** Logs in on the login screen that a screen's Intent to AuthAssitActivity opens, as a user types it, and hands the result back. */
    public static void logInAt(Intent toAssist, String username, String password) throws InterruptedException {
        LoginFlow flow = new LoginFlow().at(toAssist);
        ((EditText) flow.login.findViewById(R.id.username_field)).setText(username);
        ((EditText) flow.login.findViewById(R.id.password_field)).setText(password);
        flow.login.findViewById(R.id.login_btn).performClick();
        flow.waitForAnswer();
        flow.deliverResult();
    }

    /** Hands the login screen's result back to AuthAssitActivity, as Android does when it closes. */
    void deliverResult() {
        ShadowActivity shadow = shadowOf(login);
        shadowOf(assist).receiveResult(loginIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The test's own call that makes an account a year VIP on the server (every account starts unpaid in the data); the next login reads it. */
    public static void setVip(String username) throws Exception {
        JSONArray accounts = Data.json("user-data").getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (username.equals(accounts.getJSONObject(i).getString("username"))) {
                accounts.getJSONObject(i).put("vip", new JSONObject().put("isvalid", 1).put("isyearvip", 1).put("viptype", 1)
                        .put("validdate", "2027-12-31").put("privileges", new JSONArray().put(new JSONObject().put("name", "noad").put("status", "1"))
                                .put(new JSONObject().put("name", "ugsup").put("status", "1"))));
            }
        }
    }

    /** Fresh server data, then the account logged in by the app's own login task, as the login screen does. */
    public static void logIn(String username, String password) throws Exception {
        Data.reset();
        LocalServer.start();
        // each test runs a new app: the grade cache made for an earlier test's app must not answer here
        Field grades = UserGradeManager.class.getDeclaredField("instance");
        grades.setAccessible(true);
        grades.set(null, null);
        final boolean[] ok = new boolean[1];
        new ExLoginTask(RuntimeEnvironment.getApplication(), username, password, new LoginCallback<LoginResult>() {
            public void onResult(boolean success, String message, LoginResult data) {
                ok[0] = success;
            }
        }).execute();
        for (int i = 0; i < 50 && !ok[0]; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue("logged in as " + username, ok[0]);
    }

    /** Steps that send requests. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps, noting the address (scheme included) of each request that the app sends through the JVM's proxy setting. */
    public static List<String> addressesAsked(Steps steps) throws Exception {
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        final ProxySelector server = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                asked.add(uri.toString());
                return server.select(uri);
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                server.connectFailed(uri, sa, ioe);
            }
        });
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(server);
        }
        return asked;
    }
}
