package com.zalnera.android.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zalnera.android.data.model.param.PageChannelInfosParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The play address of a quality (ft) and the kind of a channel list request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxPlayResultTest {

    private static BoxPlayResult vod() {
        BoxPlayResult result = new BoxPlayResult();
        result.type = "phone.android";
        result.channel = new BoxPlayResult.Channel();
        result.channel.type = "3";
        result.channel.typeThreeData = new BoxPlayResult.Items();
        BoxPlayResult.Item item = new BoxPlayResult.Item();
        item.ft = 1;
        item.rid = "abc.mp4";
        item.bitrate = 800;
        result.channel.typeThreeData.items.add(item);
        BoxPlayResult.Dt dt = new BoxPlayResult.Dt();
        dt.ft = 1;
        dt.host = "play.cdn.example";
        dt.port = "8080";
        dt.key = "k1";
        result.dts.add(dt);
        return result;
    }

    @Test
    public void playUrlOfAQualityUsesItsFileAndHost() {
        BoxPlayResult result = vod();
        assertEquals("http://play.cdn.example:8080/abc.m3u8?w=1&platform=" + com.zalnera.android.data.common.DataCommon.platform
                + "&ft=1&k=k1&type=phone.android", result.getPlayUrl(1, true));
        assertEquals(800, result.getBitrateItem(1).bitrate);
        assertEquals("play.cdn.example:8080", result.getVideoInfo(1).title);
    }

    @Test
    public void unknownQualityHasNoAddress() {
        BoxPlayResult result = vod();
        assertNull(result.getPlayUrl(5, false));
        assertNull(result.getBitrateItem(5));
    }

    @Test
    public void navigationListIsNoSearch() {
        assertEquals(false, new PageChannelInfosParam(3, 20, 1, 0).isSearch());
        assertEquals(true, new PageChannelInfosParam(1, 20, "abc", 1, ChannelInfo.SEARCH_TYPE.SEARCH_TYPE_SMART).isSearch());
    }
}
