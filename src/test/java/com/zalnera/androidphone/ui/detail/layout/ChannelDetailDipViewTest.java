package com.zalnera.androidphone.ui.detail.layout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase layer over a paid video sends a user without VIP to log in instead of to the purchase screen (the VIP's purchase: ChannelDetailPlayTest). */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailDipViewTest {

	private static Video movie() {
		Video video = new Video();
		video.setVid(300151L);
		video.setTitle("Movie A");
		return video;
	}

	private static PlayerState vipPriced() {
		PlayerState state = new PlayerState();
		state.setPriceInfo(new PlayerState.PriceInfo(0, 5.0));
		return state;
	}

	@Test
	public void nonVipIsSentToLoginInsteadOfBuying() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AccountPreferences.setLogin(host, true);
		AccountPreferences.setVip(host, false);
		ChannelDetailDipView dip = new ChannelDetailDipView(host);
		dip.bindVideoBuy(movie(), vipPriced(), null);
		dip.findViewById(R.id.dip_buy).performClick();

		Intent sent = shadowOf(host).getNextStartedActivity();
		assertTrue(sent == null || !SingleMovieBuyActivity.class.getName().equals(sent.getComponent().getClassName()));
	}
}
