package com.zalnera.android.data.model.bip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** BipManager's events reach the statistics server, one stored event each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BipManagerTest {

    private Context context;

    @Before
    public void setUp() {
        LocalServer.start();
        Data.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private JSONObject waitForEvent(int n) throws Exception {
        JSONArray events = Data.json("data-model").getJSONArray("events");
        for (int i = 0; i < 100 && events.length() < n; i++) {
            Thread.sleep(50);
            events = Data.json("data-model").getJSONArray("events");
        }
        assertEquals(n, events.length());
        return events.getJSONObject(n - 1);
    }

    @Test
    public void tabChangeIsSent() throws Exception {
        BipManager.onEvent(context, "home");
        JSONObject event = waitForEvent(1);
        assertTrue(event.getString("data"), event.getString("data").contains(",e:tab,"));
        assertTrue(event.getString("data").contains(",k:home"));
        assertTrue(event.has("deviceid"));
    }

    @Test
    public void openedLinkCarriesTheReferPage() throws Exception {
        BipManager.getInstance(new android.app.Activity()).setReferPage();
        Intent intent = new Intent();
        BipManager.sendInfo(intent, context, "app://aph.example/v4/vip");
        assertEquals("Activity", intent.getStringExtra(BipManager.EXTRA_REFER));
        assertTrue(waitForEvent(1).getString("data").contains(",e:open,"));
    }
}
