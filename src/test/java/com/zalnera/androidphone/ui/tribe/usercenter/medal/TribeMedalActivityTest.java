package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: a tribe user's medals, opened as the user centre's medal link opens them. */
@RunWith(RobolectricTestRunner.class)
public class TribeMedalActivityTest {

    @Test
    public void listsTheUsersMedals() throws Exception {
        Data.reset();
        LocalServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TribeMedalActivity.class)
                .putExtra("extra_tribe_username", "alice");
        TribeMedalActivity activity = Robolectric.buildActivity(TribeMedalActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.medals.size()); // shown as one row of up to 4
        assertEquals("M_FIRST_POST", activity.adapter.medals.get(0).getAchieveCode());
    }
}
