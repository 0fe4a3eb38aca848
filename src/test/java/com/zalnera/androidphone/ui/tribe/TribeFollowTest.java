package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.handler.FollowBatchUpdateHandler;
import com.zalnera.android.data.handler.TribeFollowRequest;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The follow's rules (the follow itself is tapped in TribeDetailActivityTest): the server refuses a follow past the limit
 * and a foreign token, and keeps the edited followed tribes (order, moves in and out).
 */
@RunWith(RobolectricTestRunner.class)
public class TribeFollowTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        Data.reset();
        LocalServer.start();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(context, true);
        AccountPreferences.setUsername(context, "alice");
        AccountPreferences.setLoginToken(context, "tok-alice");
    }

    private Bundle params(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        b.putString("username", "alice");
        return b;
    }

    /** The tribes alice follows, in order, as the server keeps them. */
    private String followedIds() throws Exception {
        org.json.JSONArray ids = Data.json("community").getJSONObject("tribeFollows").getJSONArray("alice");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length(); i++) {
            sb.append(ids.getString(i)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void followLimitAndForeignTokenAreRefused() {
        assertTrue((Boolean) new TribeFollowRequest(params("tribeid", "102"), context, true).query());
        TribeFollowRequest fourth = new TribeFollowRequest(params("tribeid", "104"), context, true);
        assertFalse((Boolean) fourth.query());
        assertEquals("关注的部落已达上限", fourth.getMsg());
        AccountPreferences.setLoginToken(context, "forged");
        assertFalse((Boolean) new TribeFollowRequest(params("tribeid", "101"), context, false).query());
    }

    @Test
    public void savedOrderIsKept() throws Exception {
        assertTrue((Boolean) new FollowBatchUpdateHandler(params("tribes", "103,102"), context).query());
        assertEquals("103 102", followedIds());
        assertFalse((Boolean) new FollowBatchUpdateHandler(params("tribes", "103,102,101,104"), context).query());
        assertFalse((Boolean) new FollowBatchUpdateHandler(params("tribes", "103,999"), context).query());
    }
}
