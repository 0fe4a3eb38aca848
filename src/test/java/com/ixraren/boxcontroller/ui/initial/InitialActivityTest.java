package com.ixraren.boxcontroller.ui.initial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.remotecontrol.RemoteClientService;
import com.zalnera.remotecontrol.RemoteControlClient;
import com.zalnera.vas.gamecenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Bind a TV box (as the barcode scan does), then open the remote (LinkRouter's ppcontroller link) and press keys. */
@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {
	private ServiceController<RemoteClientService> service;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		RemoteClientUIReceiver.boundUuid = null;
		RemoteClientUIReceiver.boundName = null;
		RemoteControlClient.commands.clear();
	}

	@After
	public void tearDown() {
		RemoteClientUIReceiver.unregister(app); // as the app's exit does (AppHelper.exit)
	}

	/** Plays Android's part: hands the started service its commands, then delivers the broadcasts. */
	private void pump() {
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			service = service == null ? Robolectric.buildService(RemoteClientService.class, started).create()
					: service.withIntent(started);
			service.startCommand(0, 1);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The discover page's remote-control entry (LinkRouter's ppcontroller link). */
	private InitialActivity openFromLink() {
		android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		ActionParams link = new ActionParams();
		link.linkType = "native";
		link.link = "app://aph.ixraren.com/v4/discover/ppcontroller";
		LinkRouter.handleNativeLink(home, link, 0);
		return Robolectric.buildActivity(InitialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static void press(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void boundBoxGetsTheKeysPressed() {
		RemoteClientUIReceiver.bindDevice(app, "box-1", "Living room");
		pump();
		boolean bindOk = false;
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (RemoteClientUIReceiver.ACTION_REMOTE_FUNCTION_CALLBACK.equals(i.getAction())
					&& i.getIntExtra("key", -1) == 145) {
				bindOk = i.getBundleExtra("value").getInt("error") == 0;
			}
		}
		assertTrue(bindOk);

		InitialActivity a = openFromLink();
		assertEquals("Living room", ((TextView) a.findViewById(R.id.box_name)).getText().toString());
		press(a.findViewById(R.id.btn_ok));
		press(a.findViewById(R.id.btn_volume_up));
		pump();
		assertEquals("[box-1 -ok-key-down-, box-1 -ok-key-up-, box-1 -vol_up-key-down-, box-1 -vol_up-key-up-]",
				RemoteControlClient.commands.toString());
	}

	@Test
	public void withoutBoundBoxNothingIsSent() {
		InitialActivity a = Robolectric.buildActivity(InitialActivity.class).setup().get();
		press(a.findViewById(R.id.btn_up));
		pump();
		assertTrue(RemoteControlClient.commands.isEmpty());
		assertEquals(app.getString(R.string.box_not_bound), ((TextView) a.findViewById(R.id.box_name)).getText().toString());
	}
}
