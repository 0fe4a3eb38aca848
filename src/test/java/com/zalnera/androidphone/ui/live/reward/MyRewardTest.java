package com.zalnera.androidphone.ui.live.reward;

import static com.zalnera.androidphone.ui.MainFragmentActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The user's rewards (from the user centre's link), and the money rules of the reward screens. */
@RunWith(RobolectricTestRunner.class)
public class MyRewardTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() throws Exception {
		Data.reset();
		LocalServer.start();
		AccountPreferences.setLogin(context, true);
		AccountPreferences.setUsername(context, "alice");
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void myRewardsShowTheUsersTotalsAndRecords() throws Exception {
		final MyRewardActivity mine = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
		waitFor(() -> mine.rewardInfo != null);
		assertEquals("7", ((TextView) mine.findViewById(R.id.total_money)).getText().toString());
		assertEquals("2", ((TextView) mine.findViewById(R.id.total_player)).getText().toString());
		// both of the user's records show under the totals
		AppLauncher.runLooper(100);
		View screen = mine.getWindow().getDecorView();
		assertTrue(find(screen, "Player One") != null && find(screen, "Player Three") != null);
	}

	@Test
	public void paymentTapsWithinThreeSecondsCountOnce() {
		assertTrue(MoneyFormatUtils.isWithinInterval(System.currentTimeMillis() - 1000L, 3000L));
		assertFalse(MoneyFormatUtils.isWithinInterval(System.currentTimeMillis() - 4000L, 3000L));
		assertEquals("2.5", MoneyFormatUtils.formatPrice(2.5));
	}
}
