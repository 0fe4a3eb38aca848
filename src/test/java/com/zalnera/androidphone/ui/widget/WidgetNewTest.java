package com.zalnera.androidphone.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The home-screen widget: a tapped video item opens its detail with the player shown as the item asks. */
@RunWith(RobolectricTestRunner.class)
public class WidgetNewTest {

    @Test
    public void tappedVideoOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelInfo item = new ChannelInfo(4242L);
        item.setRecType(5);
        // as bindItemView builds the item's click (ACTION_ITEM_CLICK)
        new WidgetNew().onReceive(app, new Intent("item_click").setClass(app, WidgetNew.class).putExtra("info", item));

        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("show_player", -1));
        assertEquals(8, opened.getIntExtra("view_from", -1));
        assertEquals(4242L, ((ChannelInfo) opened.getSerializableExtra("detail")).getVid());
    }
}
