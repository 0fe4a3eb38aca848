package com.ixraren.boxcontroller.coreservice;

import android.content.Context;
import android.util.Log;

import com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver;

/**
 * The box controller's core: the settings of the remote (vibration on key press), its event log, and the way to
 * the TV box (key codes go as commands to the box bound through the remote client).
 */
public class CoreService {
	private static final String TAG = "boxcontroller";
	private static final CoreService instance = new CoreService();

	private Context context;
	private final EventLogger eventLogger = new EventLogger();

	/** Writes the remote's events (key presses) to the log. */
	public static class EventLogger {
		public void log(String event) {
			Log.i(TAG, "event " + event);
		}
	}

	public static CoreService getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public EventLogger getEventLogger() {
		return eventLogger;
	}

	public boolean isVibrateEnabled() {
		return context != null && context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean("vibrate", true);
	}

	/** Sends a key code to the bound box; false when no box is bound. */
	public boolean sendKey(String code) {
		String uuid = RemoteClientUIReceiver.boundUuid;
		if (context == null || uuid == null) {
			return false;
		}
		RemoteClientUIReceiver.sendCommand(context, uuid, code);
		return true;
	}
}
