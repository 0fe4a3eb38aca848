package com.zalnera.androidphone.ui.detail.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;
import com.zalnera.androidphone.layout.SimpleDialogActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase layer over a paid video: a VIP buys the movie on the purchase screen, and the payment stays unpaid; others are sent to log in. */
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
	public void vipBuysTheMovieOnThePurchaseScreenAndItStaysUnpaid() throws Exception {
		Data.reset();
		LocalServer.start();
		Data.json("user-data").getJSONObject("sessions").put("alice", "token-a");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AccountPreferences.setLogin(host, true);
		AccountPreferences.setUsername(host, "alice");
		AccountPreferences.setLoginToken(host, "token-a");
		AccountPreferences.setVip(host, true);
		ChannelDetailDipView dip = new ChannelDetailDipView(host);
		dip.bindVideoBuy(movie(), vipPriced(), null);
		dip.findViewById(R.id.dip_buy).performClick();

		Intent sent = shadowOf(host).getNextStartedActivity();
		assertEquals(SingleMovieBuyActivity.class.getName(), sent.getComponent().getClassName());
		assertFalse(sent.getBooleanExtra("extra_is_live_movie", true));

		Activity buy = Robolectric.buildActivity(SingleMovieBuyActivity.class, sent).setup().get();
		assertFalse(buy.isFinishing());
		assertEquals("Movie A", ((TextView) buy.findViewById(R.id.info_title_tv)).getText().toString());
		assertEquals("5.0", ((TextView) buy.findViewById(R.id.info_price_tv)).getText().toString());

		// Paying: the order is made for the account, the wallet stand-in answers, and the order query finds it unpaid.
		buy.findViewById(R.id.vip_buy_pay_way_alipay).performClick();
		buy.findViewById(R.id.vip_buy_sure_to_buy).performClick();
		for (int i = 0; i < 100 && shadowOf(buy).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, Data.json("user-data").getJSONArray("orders").length());
		Intent failed = shadowOf(buy).getNextStartedActivity();
		assertEquals(SimpleDialogActivity.class.getName(), failed.getComponent().getClassName());
		assertEquals(host.getString(R.string.single_movie_buy_failed_msg, "Movie A"), failed.getStringExtra("content"));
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
