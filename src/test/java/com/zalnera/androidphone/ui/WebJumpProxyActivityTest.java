package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Deep links: a pptv:// link from a web page opens the player (play mode 1) or the detail (2/3). */
@RunWith(RobolectricTestRunner.class)
public class WebJumpProxyActivityTest {

    private static Intent follow(String link) {
        WebJumpProxyActivity proxy = Robolectric.buildActivity(WebJumpProxyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return Shadows.shadowOf(proxy).getNextStartedActivity();
    }

    @Test
    public void playModeOneOpensThePlayer() {
        Intent opened = follow("pptv://page/?type=ppvod&channel_id=77&playmode=1");
        assertEquals(VideoPlayerFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("playlink"), opened.getStringExtra("playlink").contains("sid=77"));
    }

    @Test
    public void playModeThreeOpensTheDetailWithoutPlayer() {
        Intent opened = follow("pptv://page/?type=ppvod&vid=9&sid=88&playmode=3");
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("show_player", -1));
        assertEquals(88, ((ChannelInfo) opened.getSerializableExtra("detail")).getSiteid());
    }

    /** An extra that reads as a bare "%" once the link is decoded still opens the detail. */
    @Test
    public void extraWithPercentSignOpensTheDetail() {
        Intent opened = follow("pptv://page/?type=ppvod&vid=9&playmode=2&extra=100%25off");
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9, ((ChannelInfo) opened.getSerializableExtra("detail")).getSiteid());
    }

    @Test
    public void linkWithoutTypeOpensNothing() {
        assertNull(follow("pptv://page/?vid=9&playmode=1"));
    }
}
