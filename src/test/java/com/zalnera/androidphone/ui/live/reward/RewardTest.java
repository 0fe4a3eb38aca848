package com.zalnera.androidphone.ui.live.reward;

import static com.zalnera.androidphone.ui.MainFragmentActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Live reward: choosing a player and an amount, paying (the wallet answers unpaid), and the user's rewards. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() throws Exception {
		Data.reset();
		LocalServer.start();
		Data.json("user-data").getJSONObject("sessions").put("alice", "token-a");
		AccountPreferences.setLogin(context, true);
		AccountPreferences.setUsername(context, "alice");
		AccountPreferences.setLoginToken(context, "token-a");
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Whether the row is drawn as the chosen one: its background is the selector's tinted fill. */
	private static boolean chosen(View row) {
		return ((android.graphics.drawable.GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor() == 0xFFFFE0B2;
	}

	@Test
	public void rewardIsChosenAndItsPaymentStaysUnpaid() throws Exception {
		// The home's match on air (its focus banner) opens the sports channel, whose match offers the reward tab.
		MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		AppLauncher.runLooper(3000);
		View row = find(home.getWindow().getDecorView(), "E队 - F队");
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		final LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> live.findViewById(R.id.live_detail_tab_reward).getVisibility() == View.VISIBLE);
		find(live.getWindow().getDecorView(), "打赏").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Blue Team", ((TextView) live.findViewById(R.id.reward_guest_team)).getText().toString());
		find(live.findViewById(R.id.live_detail_view_pager), "打赏").performClick();
		final RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
		waitFor(() -> reward.playerLoaded && reward.priceLoaded);
		AppLauncher.runLooper(100);
		// both teams, the players and the prices show above the terms and the button
		View screen = reward.getWindow().getDecorView();
		for (String shown : new String[] {"Blue Team", "Player One", "¥15", "¥50"}) {
			assertTrue(shown, find(screen, shown) != null);
		}
		// the first player and price show as chosen (tinted), and a tap on another price moves the tint to it
		assertTrue(chosen((View) find(screen, "Player One").getParent()) && chosen(find(screen, "¥15")) && !chosen(find(screen, "¥50")));
		find(screen, "¥50").performClick();
		AppLauncher.runLooper(100);
		assertTrue(chosen(find(screen, "¥50")) && !chosen(find(screen, "¥15")));

		// Without agreeing to the terms nothing opens, and the toast asks for them.
		find(screen, "打赏").performClick();
		assertEquals(null, shadowOf(reward).getNextStartedActivity());
		assertEquals(context.getString(R.string.reward_btn_tip2), ShadowToast.getTextOfLatestToast());
		find(screen, "我已阅读并同意").performClick();
		find(screen, "打赏").performClick();
		Intent payIntent = shadowOf(reward).getNextStartedActivity();
		assertEquals(RewardPayDialogActivity.class.getName(), payIntent.getComponent().getClassName());
		assertEquals("p1", payIntent.getBundleExtra("player").getString("playerId"));

		ActivityController<RewardPayDialogActivity> payScreen = Robolectric.buildActivity(RewardPayDialogActivity.class, payIntent).setup();
		final RewardPayDialogActivity pay = payScreen.get();
		assertEquals("Player One", ((TextView) pay.findViewById(R.id.reward_player)).getText().toString());
		assertEquals("¥50", ((TextView) pay.findViewById(R.id.reward_money)).getText().toString());
		AppLauncher.runLooper(100);
		find(pay.getWindow().getDecorView(), "确认支付").performClick();
		waitFor(() -> !pay.orderId.isEmpty());
		// the order keeps the reward's price (its price list: priceCode, priceDetailId), the player and the match
		org.json.JSONArray orders = Data.json("user-data").getJSONArray("orders");
		org.json.JSONObject order = orders.getJSONObject(orders.length() - 1);
		assertEquals("50.0", order.getString("amount"));
		assertEquals("p1", order.getString("playerId"));
		assertFalse(order.optString("matchId").isEmpty());
		// Back from the wallet: the order is queried, and it is unpaid.
		payScreen.pause().resume();
		waitFor(() -> pay.orderId.isEmpty());
		assertEquals(context.getString(R.string.reward_pay_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
	}
}
