package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.singtoknown.SingRouter;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user centre's contest module checks the sign-up; a signed-up user is sent to the contest space, not the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class CheckSignLoadingActivityTest {

    @Test
    public void signedUpUserGoesToTheSpace() throws Exception {
        Data.reset();
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AccountPreferences.setLogin(app, true);
        AccountPreferences.setUsername(app, "alice");
        ActionParams module = new ActionParams();
        module.target = "native";
        module.linkType = "native";
        module.link = SingRouter.ENROLL_URL;
        Intent intent = new Intent(app, CheckSignLoadingActivity.class).putExtra("item", module).putExtra("view_from", 43);
        CheckSignLoadingActivity check = Robolectric.buildActivity(CheckSignLoadingActivity.class, intent).setup().get();
        AppLauncher.runLooper(800);

        CategoryInfo page = (CategoryInfo) shadowOf(check).getNextStartedActivity().getSerializableExtra("_type");
        assertEquals("http://space.video.example/?type=app", page.url);
        assertTrue(AccountPreferences.getUserHasSignUp(app));
    }
}
