package com.zalnera.androidphone.ui.singtoknown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 6, step one: the contest's sign-up link opens step one; a photo picked and cropped is uploaded and kept for the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepOneActivityTest {

    @Test
    public void picksCropsAndUploadsThePhoto() throws Exception {
        Data.reset();
        LocalServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(home, true);
        AccountPreferences.setUsername(home, "alice");
        AccountPreferences.setLoginToken(home, "tok-alice");
        SingUpDataManager.getInstance(home).reset();
        assertTrue(SingRouter.jumpByAddress(home, "app://aph.app.example/v4/activity/enroll?activity=singtofame&mode=0", 5));
        RegisterStepOneActivity one = Robolectric.buildActivity(RegisterStepOneActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        one.findViewById(R.id.personal_avater).performClick();
        ShadowActivity screen = shadowOf(one);
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[1024]);
        }
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppLauncher.runLooper(1000);
        assertEquals("http://img.photos.example/u1.jpg", SingUpDataManager.getInstance(one).getPicUrl());
    }
}
