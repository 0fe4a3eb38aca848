package com.zalnera.androidphone.ui.singtoknown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.videorecoder.VideoRecordActivity;
import com.zalnera.androidphone.videorecoder.configuration.CaptureConfiguration;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contest's links open the contest video detail and the recorder. */
@RunWith(RobolectricTestRunner.class)
public class SingRouterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void playerLinkOpensTheContestVideo() throws Exception {
        LocalServer.start();
        assertTrue(SingRouter.jumpByAddress(activity, "app://aph.app.example/v4/player?activity=singtofame&vid=1001&type=211231", 5));
        SensationDetailActivity detail = Robolectric.buildActivity(SensationDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(800);
        assertEquals("山海之间", ((TextView) detail.findViewById(R.id.sensation_title)).getText().toString());
    }

    @Test
    public void recordOpensTheRecorderFor24Seconds() {
        AccountPreferences.setLogin(activity, true);
        assertTrue(SingRouter.recordOrUpload(activity, null, null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), started.getComponent().getClassName());
        CaptureConfiguration config = started.getParcelableExtra("com.zalnera.androidphone.EXTRA_CAPTURE_CONFIGURATION");
        assertEquals(24000, config.getDuration());
        assertEquals(VideoUpLoadActivity.class.getName(), started.getStringExtra("com.zalnera.androidphone.EXTRA_OUT_ACTIVITY_NAME"));
    }
}
