package com.zalnera.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** From the start: the global config it fetches, the home screen's pictures, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartJobsTest {
	private MainFragmentActivity activity;

	@Before
	public void start() throws Exception {
		Data.reset();
		LocalServer.start();
		activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		AppLauncher.runLooper(4000);
	}

	@Test
	public void startFetchesTheGlobalConfig() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(LocalServer.get().log.toString(), LocalServer.get().log.toString().contains("android.config.example/globalConfig"));
		assertArrayEquals(new String[] {"epg.api.video.example"}, ConfigUtil.getEpgUrls(context));
	}

	@Test
	public void homeScreenPicturesLoad() {
		List<AsyncImageView> images = new ArrayList<AsyncImageView>();
		collect(activity.getWindow().getDecorView(), images);
		int loaded = 0;
		for (AsyncImageView image : images) {
			if (image.getUrl() != null && image.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 160) {
				loaded++;
			}
		}
		assertTrue(images.size() + " pictures, " + loaded + " loaded", loaded > 0);
	}

	@Test
	public void exitDialogClosesEveryOpenActivity() throws Exception {
		Activity other = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		AppLauncher.runLooper(500);
		assertTrue(activity.isFinishing());
		assertTrue(other.isFinishing());
	}

	private static void collect(View v, List<AsyncImageView> out) {
		if (v instanceof AsyncImageView) {
			out.add((AsyncImageView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
