package com.zalnera.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The open activities that the exit closes, and the pause/resume listener. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void closeAllFinishesEveryOpenActivity() {
		final int[] calls = {0, 0};
		BaseActivity.setOnActivityListener(new BaseActivity.onActivityListener() {
			@Override
			public void onPause() {
				calls[0]++;
			}

			@Override
			public void onResmue() {
				calls[1]++;
			}
		});
		BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		BaseActivity.onActivityCreate(other); // an activity with another base registers itself
		Robolectric.buildActivity(BaseActivity.class).setup().pause();

		BaseActivity.closeAll();

		assertTrue(first.isFinishing());
		assertTrue(other.isFinishing());
		assertEquals(1, calls[0]);
		assertEquals(2, calls[1]);
		BaseActivity.setOnActivityListener(null);
	}
}
