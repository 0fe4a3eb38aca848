package com.zalnera.androidphone.ui.tribe.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.tribe.TribeDetailActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.medal.TribeMedalActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The tribe user centre link opens the page with the user's profile, favourites, shares, medals and tribes; a tribe opens from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TribeUserCenterActivityTest {
    private ActivityController<TribeUserCenterActivity> screen;

    /** Closing the page clears its static user, which other screens' links read. */
    @After
    public void closePage() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheSectionsOfTheUser() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/tribeusercenter";
        assertTrue(LinkRouter.handleNativeLink(home, link, 0));
        screen = Robolectric.buildActivity(TribeUserCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TribeUserCenterActivity page = screen.get();
        List<String> texts = null;
        for (int i = 0; i < 30 && (texts == null || !texts.contains("电影部落")); i++) {
            AppLauncher.runLooper(100);
            texts = AppLauncher.texts(page.getWindow().getDecorView());
        }
        // profile, my favourites (bob's post), my shares (her own post), her medal, her tribes
        for (String shown : new String[] {"我的部落", "Alice", "新番第一集的画面真不错", "周末和朋友一起重温了这部老片",
                "首次发帖", "电影部落", "动漫部落"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // a tribe's tile opens that tribe
        View tile = (View) tileNamed(page.getWindow().getDecorView(), "电影部落").getParent();
        tile.findViewById(R.id.logo).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TribeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("tribe_id"));
        // a share row opens its post; a section's title opens the section
        clickable(tileNamed(page.getWindow().getDecorView(), "周末和朋友一起重温了这部老片")).performClick();
        assertEquals("5002", shadowOf(page).getNextStartedActivity().getStringExtra("tribe_postid"));
        clickable(tileNamed(page.getWindow().getDecorView(), "我的勋章")).performClick();
        assertEquals(TribeMedalActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static View clickable(View v) {
        return v.hasOnClickListeners() ? v : clickable((View) v.getParent());
    }

    private static TextView tileNamed(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = tileNamed(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
