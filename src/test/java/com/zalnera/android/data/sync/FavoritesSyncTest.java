package com.zalnera.android.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.database.SyncDatabaseHelper;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.model.SyncRoot;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import android.content.Intent;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A favourite added on the detail page is kept, sent up by the sync pass (SyncTask's push) and comes back from the sync server. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncTest {

	@Test
	public void favouriteIsKeptSyncedAndRemoved() {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		AccountPreferences.putLogin(context, true);
		AccountPreferences.putUsername(context, "alice");
		AccountPreferences.setToken(context, "token-alice");

		FavoriteItem item = new FavoriteItem();
		item.username = "alice";
		item.channelId = "2001";
		item.title = "远方的灯";
		DatabaseHelper2 store = DatabaseHelper2.getInstance(context);
		store.saveFavorite(item);
		assertEquals("远方的灯", store.findFavorite("alice", "2001").title);

		ArrayList<SyncItem> pending = SyncDatabaseHelper.getInstance(context).getFavorites("alice");
		assertEquals(1, pending.size());
		assertTrue(SyncApi.pushFavorites(context, pending));
		SyncRoot server = SyncApi.getFavorites(context, null);
		assertEquals(1, server.items.size());
		assertEquals("2001", server.items.get(0).id);
		assertEquals("远方的灯", server.items.get(0).name);

		store.deleteFavorite(store.findFavorite("alice", "2001"));
		assertNull(store.findFavorite("alice", "2001"));
	}

	@Test
	public void syncWithoutTokenIsRefused() {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		AccountPreferences.putUsername(context, "bob");
		AccountPreferences.setToken(context, "");
		SyncItem item = new SyncItem();
		item.id = "3001";
		item.syncStatus = 1;
		ArrayList<SyncItem> items = new ArrayList<SyncItem>();
		items.add(item);
		assertFalse(SyncApi.pushFavorites(context, items));
	}
	/** After login, LoginActivity starts SyncAdapterService for the user: the favourites on the sync server come down. */
	@Test
	public void syncServiceBringsTheServersFavouritesAfterLogin() throws Exception {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		AccountPreferences.putLogin(context, true);
		AccountPreferences.putUsername(context, "carol");
		AccountPreferences.setToken(context, "token-carol");
		SyncItem item = new SyncItem();
		item.id = "3001";
		item.syncStatus = 1;
		ArrayList<SyncItem> items = new ArrayList<SyncItem>();
		items.add(item);
		assertTrue(SyncApi.pushFavorites(context, items));

		Intent intent = new Intent(context, SyncAdapterService.class);
		intent.putExtra("user", "carol");
		Robolectric.buildService(SyncAdapterService.class, intent).create().startCommand(0, 1);
		SyncDatabaseHelper local = SyncDatabaseHelper.getInstance(context);
		for (int i = 0; i < 100 && local.getFavorite("carol", "3001") == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("3001", local.getFavorite("carol", "3001").id);
	}

	/** A sync that finds one user's favourite gone from the server removes it for that user alone. */
	@Test
	public void syncOfOneUserKeepsAnotherUsersFavourite() {
		SyncDatabaseHelper local = SyncDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		for (String user : new String[] { "dave", "erin" }) {
			SyncItem item = new SyncItem();
			item.user = user;
			item.type = "Favorites";
			item.id = "2001";
			item.name = "远方的灯";
			local.saveItem(item, true);
		}
		local.syncFromServer("dave", "Favorites", new ArrayList<SyncItem>());
		assertNull(local.getFavorite("dave", "2001"));
		assertEquals("2001", local.getFavorite("erin", "2001").id);
	}
}
