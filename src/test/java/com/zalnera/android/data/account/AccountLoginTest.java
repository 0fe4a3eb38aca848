package com.zalnera.android.data.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.ui.login.ExLoginTask;
import com.zalnera.androidphone.ui.login.LoginCallback;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The login that the login screen runs (ExLoginTask), against the replacement passport. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private Boolean success;
	private String message;

	@Before
	public void startServer() {
		Data.reset();
		LocalServer.start();
	}

	private void login(String username, String password) throws InterruptedException {
		success = null;
		new ExLoginTask(context, username, password, new LoginCallback<LoginResult>() {
			@Override
			public void onResult(boolean ok, String msg, LoginResult data) {
				success = ok;
				message = msg;
			}
		}).execute();
		for (int i = 0; i < 200 && success == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void loginKeepsTheSessionAndTheVipStateTheServerGives() throws Exception {
		LoginFlow.setVip("alice");
		login("alice", "alice123");
		assertTrue(message, success);
		assertTrue(AccountPreferences.getLogin(context));
		assertEquals("alice", AccountPreferences.getUsername(context));
		assertEquals("Alice", AccountPreferences.getNickName(context));
		assertTrue(AccountPreferences.isVip(context));
		assertTrue(AccountPreferences.isYearVip(context));
		assertEquals("2027-12-31", AccountPreferences.getVipValidDate(context));

		AccountManager.logout(context, null);
		assertFalse(AccountPreferences.getLogin(context));
		assertFalse(AccountPreferences.isVip(context));
	}

	@Test
	public void wrongPasswordShowsTheServersRefusal() throws Exception {
		login("bob", "wrong");
		assertFalse(success);
		assertEquals("用户名或密码错误", message);
		assertFalse(AccountPreferences.getLogin(context));
	}

	@Test
	public void nonVipAccountStaysNonVip() throws Exception {
		login("bob", "bob456");
		assertTrue(message, success);
		assertFalse(AccountPreferences.isVip(context));
	}
}
