package com.zalnera.android.util.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zalnera.android.util.ConfigUtil;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pictures load from their url through the image loader; on a mobile network "no images" holds them back. */
@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {
	private static final String URL = "http://img.video.example/1001.jpg";

	@Before
	public void setUp() {
		LocalServer.start();
		AsyncImageLoader.clear();
	}

	private AsyncImageView load(String url) throws Exception {
		AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
		final boolean[] done = {false, false};
		view.setImageUrl(url, android.R.drawable.ic_menu_gallery, new AsyncImageView.OnLoadingCompleteListener() {
			@Override
			public void onResult(boolean result, View v) {
				done[0] = true;
				done[1] = result;
			}
		});
		for (int i = 0; i < 100 && !done[0]; i++) {
			AppLauncher.runLooper(50);
		}
		assertTrue("loading ended", done[0]);
		return view;
	}

	@Test
	public void pictureOfTheUrlIsShown() throws Exception {
		AsyncImageView view = load(URL);
		assertEquals(URL, view.getUrl());
		assertEquals(160, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void noImagesOnMobileNetworkKeepsThePlaceholder() throws Exception {
		AsyncImageView.setMobileNetwork(true);
		ConfigUtil.set3GNoImage(RuntimeEnvironment.getApplication(), true);
		try {
			AsyncImageView view = load("http://img.video.example/1002.jpg");
			assertTrue(LocalServer.get().log.toString(), !LocalServer.get().log.toString().contains("1002.jpg"));
			assertTrue(view.getDrawable() != null);
		} finally {
			AsyncImageView.setMobileNetwork(false);
		}
	}
}
