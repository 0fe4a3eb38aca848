package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.commentsv3.CommentApi;
import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre's medal link lists the user's medals; tapping one reached but not taken gets it. */
@RunWith(RobolectricTestRunner.class)
public class TribeMedalActivityTest {

    /** The view of a row that shows medal n and takes taps. */
    private static View medalView(View v, int n) {
        if (Integer.valueOf(n).equals(v.getTag()) && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = medalView(((ViewGroup) v).getChildAt(i), n);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheMedalsAndGetsOne() throws Exception {
        Data.reset();
        LocalServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Data.json("user-data").getJSONObject("sessions").put("bob", "tok-bob");
        AccountPreferences.setLogin(home, true);
        AccountPreferences.setUsername(home, "bob");
        AccountPreferences.setLoginToken(home, "tok-bob");
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/tribeusercenter/medal";
        assertTrue(LinkRouter.handleNativeLink(home, link, 0));
        TribeMedalActivity medals = Robolectric.buildActivity(TribeMedalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1000);
        assertEquals("M_FIRST_POST", medals.adapter.medals.get(0).getAchieveCode());
        AppLauncher.runLooper(800);
        assertTrue(LocalServer.get().log.toString(), LocalServer.get().log.toString().contains("img.usergrowth.video.example/M_FIRST_POST_gray.png"));

        medalView(medals.adapter.getView(0, null, new FrameLayout(medals)), 0).performClick();
        Robolectric.buildActivity(TribeMedalGetActivity.class, shadowOf(medals).getNextStartedActivity()).setup();
        AppLauncher.runLooper(800);
        assertEquals(1, Data.json("user-data").getJSONObject("userMedals").getJSONObject("bob")
                .getJSONObject("M_FIRST_POST").getInt("status"));

        // alice's 评论达人 (4 of 10) shows on her list without the claim mark
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setUsername(home, "alice");
        AccountPreferences.setLoginToken(home, "tok-alice");
        assertTrue(LinkRouter.handleNativeLink(home, link, 0));
        TribeMedalActivity hers = Robolectric.buildActivity(TribeMedalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1000);
        View unreached = medalView(hers.getWindow().getDecorView(), 1);
        assertTrue(unreached.isShown() && unreached.getWidth() > 0 && "评论达人".equals(hers.adapter.medals.get(1).getName()));
        assertFalse(((View) unreached.getParent()).findViewById(R.id.medal_receive_iv).isShown());

        // six more comments on a post, one after another as its 评论 dialog sends them: her tenth makes 评论达人 claimable
        final int[] answered = {0};
        for (int n = 1; n <= 6; n++) {
            new CommentApi().sendComment(hers, "tribe", "post_5003", "tok-alice", "alice", "第" + n + "条评论", new CommentCallback() {
                @Override
                public void onSuccess(CommentResult result) {
                    answered[0]++;
                }
            });
            for (int i = 0; i < 50 && answered[0] < n; i++) {
                AppLauncher.runLooper(100);
            }
        }
        assertTrue(LinkRouter.handleNativeLink(home, link, 0));
        TribeMedalActivity again = Robolectric.buildActivity(TribeMedalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1000);
        View mark = ((View) medalView(again.getWindow().getDecorView(), 1).getParent()).findViewById(R.id.medal_receive_iv);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
    }
}
