package com.zalnera.android.data.way;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.LocalDataStore;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After login (LoginActivity.startSyncServices) the WAY service fetches the user's constants. */
@RunWith(RobolectricTestRunner.class)
public class WAYServiceTest {

	@Test
	public void getStoresTheUsersWayConstants() {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		AccountPreferences.putLogin(context, true);
		AccountPreferences.putUsername(context, "alice");
		Intent intent = new Intent(context, WAYService.class).setAction("get").putExtra("devicetype", "aphone");
		WAYService service = Robolectric.buildService(WAYService.class, intent).create().get();
		service.onHandleIntent(intent);

		Account account = LocalDataStore.getInstance(context).getAccount();
		assertEquals("alice", account.userName);
		assertEquals(2, account.userType);
		assertEquals(1, account.wayType);
	}
}
