package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "my shares" lists the user's own posts; edit, select all and delete removes them on the server. */
@RunWith(RobolectricTestRunner.class)
public class TribeFavoriteActivityTest {

    @Test
    public void listsAndDeletesMyShares() throws Exception {
        Data.reset();
        LocalServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(home, true);
        AccountPreferences.setUsername(home, "alice");
        AccountPreferences.setLoginToken(home, "tok-alice");
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/tribeusercenter/share";
        assertTrue(LinkRouter.handleNativeLink(home, link, 0));

        TribeFavoriteActivity shares = Robolectric.buildActivity(TribeFavoriteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1000);
        assertTrue(AppLauncher.texts(shares.getWindow().getDecorView()).toString().contains("周末和朋友一起重温了这部老片"));
        shares.findViewById(R.id.edit_btn).performClick();
        shares.findViewById(R.id.select_all_button).performClick();
        shares.findViewById(R.id.delete_button).performClick();
        AppLauncher.runLooper(1000);
        assertEquals(2, Data.json("community").getJSONArray("posts").length());
        assertEquals(0, shares.adapter.getCount());
    }

    /** From the launcher, logged in by the app's login: a kept post that is open shows no status texts, and nothing loads once listed. */
    @Test
    public void favouriteRowOfAnOpenPostShowsNoStatus() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(2000);
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/tribeusercenter/favorite";
        assertTrue(LinkRouter.handleNativeLink(home, link, 0));

        TribeFavoriteActivity favourites = Robolectric.buildActivity(TribeFavoriteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1000);
        List<String> shown = AppLauncher.texts(favourites.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("新番第一集的画面真不错"));
        for (int text : new int[] {R.string.audit_failed, R.string.tribe_post_unavailable_hint, R.string.loading, R.string.category_loading}) {
            assertFalse(shown.toString(), shown.contains(favourites.getString(text)));
        }
    }
}
