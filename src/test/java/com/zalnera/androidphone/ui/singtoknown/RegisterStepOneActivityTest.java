package com.zalnera.androidphone.ui.singtoknown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.singtoknown.fanscomment.CheckSignLoadingActivity;
import com.zalnera.androidphone.ui.usercenter.template.UserCentreTabTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Sign-up step one: the user centre's 歌唱大赛 opens step one; a photo picked and cropped is uploaded and kept for the sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RegisterStepOneActivityTest {

    /** bob (not signed up) logged in, from the launcher's user tab: 歌唱大赛, the sign-up check, then step one. */
    static RegisterStepOneActivity openStepOne() throws Exception {
        Data.reset();
        LoginFlow.logIn("bob", "bob456");
        MainFragmentActivity home = UserCentreTabTest.openUserTab(UserCentreTabTest.launch());
        Intent check = UserCentreTabTest.tap(home, home.getWindow().getDecorView(), "歌唱大赛");
        assertEquals(CheckSignLoadingActivity.class.getName(), check.getComponent().getClassName());
        Activity loading = Robolectric.buildActivity(CheckSignLoadingActivity.class, check).setup().get();
        AppLauncher.runLooper(800);
        RegisterStepOneActivity one = Robolectric.buildActivity(RegisterStepOneActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(300);
        return one;
    }

    /** Taps the photo slot under its word, picks a picture in the gallery and crops it, as the user does. */
    static void uploadPhoto(RegisterStepOneActivity one) throws Exception {
        assertNotNull(MainFragmentActivityTest.find(one.getWindow().getDecorView(), "点击上传本人照片"));
        View photo = one.findViewById(R.id.personal_avater);
        assertTrue(photo.isShown() && photo.getWidth() > 0 && photo.getHeight() > 0);
        photo.performClick();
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
    }

    @Test
    public void picksCropsAndUploadsThePhoto() throws Exception {
        RegisterStepOneActivity one = openStepOne();
        uploadPhoto(one);
        assertEquals("http://img.photos.example/u1.jpg", SingUpDataManager.getInstance(one).getPicUrl());
        try (InputStream served = new URL(SingUpDataManager.getInstance(one).getPicUrl()).openStream()) {
            assertTrue(Arrays.equals(new byte[1024], served.readAllBytes()));
        }
    }
}
