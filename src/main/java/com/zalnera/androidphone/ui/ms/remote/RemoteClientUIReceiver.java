package com.zalnera.androidphone.ui.ms.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zalnera.android.util.LogUtils;
import com.zalnera.remotecontrol.RemoteClientService;

/**
 * The app's side of the TV-box remote client: it sends the commands to RemoteClientService and hands the service's
 * answers on to the screens, device changes as ACTION_REMOTE_DEVICE_CHANGED and call results as
 * ACTION_REMOTE_FUNCTION_CALLBACK (extras "key" and "value" as the service sent them).
 */
public class RemoteClientUIReceiver extends BroadcastReceiver {
	public static final String ACTION_REMOTE_DEVICE_CHANGED = "com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver.ACTION_REMOTE_DEVICE_CHANGED";
	public static final String ACTION_REMOTE_FUNCTION_CALLBACK = "com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver.ACTION_REMOTE_FUNCTION_CALLBACK";

	private static RemoteClientUIReceiver receiver;

	/** The box bound last (the service reports it as a device change with state 1), or null. */
	public static volatile String boundUuid;
	public static volatile String boundName;

	public static synchronized void register(Context context) {
		if (receiver == null) {
			receiver = new RemoteClientUIReceiver();
			context.getApplicationContext().registerReceiver(receiver, new IntentFilter(RemoteClientService.ACTION_CALLBACK));
		}
	}

	public static synchronized void unregister(Context context) {
		if (receiver != null) {
			context.getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public static void bindDevice(Context context, String uuid, String name) {
		Bundle value = new Bundle();
		value.putString("uuid", uuid);
		value.putString("name", name);
		send(context, RemoteClientService.KEY_CMD_BIND, value);
	}

	public static void bindXmbPayload(Context context, String code) {
		Bundle value = new Bundle();
		value.putString("code", code);
		send(context, RemoteClientService.KEY_CMD_BIND_EXTRA, value);
	}

	/** Sends a command (a key code) to a bound box. */
	public static void sendCommand(Context context, String uuid, String cmd) {
		Bundle value = new Bundle();
		value.putString("uuid", uuid);
		value.putString("cmd", cmd);
		send(context, RemoteClientService.KEY_CMD_SEND_COMMAND, value);
	}

	private static void send(Context context, int key, Bundle value) {
		register(context);
		Intent intent = new Intent(context, RemoteClientService.class);
		intent.setAction(RemoteClientService.ACTION_CMD);
		intent.putExtra(RemoteClientService.EXTRA_KEY, key);
		intent.putExtra(RemoteClientService.EXTRA_VALUE, value);
		context.startService(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int key = intent.getIntExtra(RemoteClientService.EXTRA_KEY, -1);
		LogUtils.error("RemoteClient_app callback key=" + key);
		Bundle value = intent.getBundleExtra(RemoteClientService.EXTRA_VALUE);
		if (key == RemoteClientService.KEY_CALLBACK_DEVICE_CHANGED && value != null) {
			boolean bound = value.getInt("state") == 1;
			if (bound || value.getString("uuid", "").equals(boundUuid)) {
				boundUuid = bound ? value.getString("uuid") : null;
				boundName = bound ? value.getString("name") : null;
			}
		}
		Intent out = new Intent(key == RemoteClientService.KEY_CALLBACK_DEVICE_CHANGED ? ACTION_REMOTE_DEVICE_CHANGED
				: ACTION_REMOTE_FUNCTION_CALLBACK);
		out.putExtra(RemoteClientService.EXTRA_KEY, key);
		out.putExtra(RemoteClientService.EXTRA_VALUE, value);
		context.sendBroadcast(out);
	}
}
