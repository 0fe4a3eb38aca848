package com.zalnera.androidphone.ui.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.utils.LinkRouter;

import org.robolectric.Robolectric;

/** The Intent the app sends for one of its own links ("usercenter/score", ...), as a tapped entry routes it. */
public final class AppLink {
    private AppLink() {
    }

    public static Intent open(String path) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/" + path;
        LinkRouter.handleNativeLink(home, link, 0);
        return shadowOf(home).getNextStartedActivity();
    }
}
