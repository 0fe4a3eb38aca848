package com.zalnera.pushmsgsdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixraren.messaging.client.ConnectionManager;
import com.ixraren.push.PushClient;
import com.zalnera.pushmsgsdk.aidl.PTag;
import com.zalnera.pushmsgsdk.coordinator.MainServiceListener;
import com.zalnera.pushmsgsdk.coordinator.item.PushAppInfo;
import com.zalnera.pushmsgsdk.coordinator.item.PushConnection;
import com.zalnera.pushmsgsdk.sqlite.PushSqliteHelper;
import com.zalnera.pushmsgsdk.util.DirectoryUtil;
import com.zalnera.pushmsgsdk.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push SDK's service: it takes MessageManager's commands (broadcast "com.zalnera.pushmsgsdk.SYNC_DATA", passed on
 * by SyncReceiver,
 * extra "function": 1021 register, 1022 unregister, 1023 logout, 1024 set tags, 1025 remove tag) and keeps one
 * PushConnection per registered app on the push server (PushClient.host/port), which broadcasts the app's messages.
 */
public class SdkMainService extends Service implements MainServiceListener {
	private static final String TAG = SdkMainService.class.getSimpleName();
	public static final String ACTION_SYNC_DATA = "com.zalnera.pushmsgsdk.SYNC_DATA";

	private final Map<String, PushConnection> connections = new HashMap<String, PushConnection>();
	/** Connections are made off the main thread, one command after another. */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	/**
	 * Declared in the manifest for MessageManager's broadcasts: hands each command to the service, which is started
	 * by it if it is not running yet, so no command is lost.
	 */
	public static class SyncReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			context.startService(new Intent(intent).setClass(context, SdkMainService.class));
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		PushSqliteHelper.init(getApplicationContext());
		DirectoryUtil.init(getApplicationContext());
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (intent != null && ACTION_SYNC_DATA.equals(intent.getAction())) {
			worker.execute(new Runnable() {
				@Override
				public void run() {
					handle(intent);
				}
			});
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				for (PushConnection c : connections.values()) {
					c.stopMsgService();
				}
				connections.clear();
			}
		});
		worker.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public List<PTag> getTag(String packageName) {
		return PushSqliteHelper.getInstance().getTags(packageName);
	}

	void handle(Intent intent) {
		int function = intent.getIntExtra("function", 0);
		String pkg = intent.getStringExtra("package_name");
		LogUtil.d(TAG, "sync function=" + function + " package=" + pkg);
		PushConnection connection = connections.get(pkg);
		switch (function) {
		case 1021:
			register(intent, pkg, connection);
			break;
		case 1022:
			PushSqliteHelper.getInstance().removeAll(pkg);
			// fall through: unregistering also logs out
		case 1023:
			if (connection != null) {
				connection.stopMsgService();
				connections.remove(pkg);
			}
			break;
		case 1024:
			PTag[] tags = (PTag[]) intent.getSerializableExtra("tag");
			for (PTag t : tags) {
				PushSqliteHelper.getInstance().addTag(pkg, t.getName());
			}
			if (connection != null) {
				connection.setTags(tags);
			}
			break;
		case 1025:
			PTag tag = (PTag) intent.getSerializableExtra("tag");
			PushSqliteHelper.getInstance().removeTag(pkg, tag.getName());
			if (connection != null) {
				connection.removeLocalTag(tag);
			}
			break;
		default:
			break;
		}
	}

	private void register(Intent intent, String pkg, PushConnection old) {
		PushAppInfo info = new PushAppInfo();
		info.m_AppPackageName = pkg;
		info.m_AppID = intent.getStringExtra("app_id");
		info.m_AppKey = intent.getStringExtra("app_key");
		info.m_AppSecret = intent.getStringExtra("app_secret");
		info.m_AppAction = intent.getStringExtra("app_action");
		info.m_ReceivePackageName = intent.getStringExtra("receive_package");
		info.m_ClientID = intent.getStringExtra("client_id");
		info.m_ServerIP = PushClient.host;
		info.m_ServerPort = PushClient.port;
		info.m_LoggerFile = DirectoryUtil.getLogFile(pkg);
		if (old != null) {
			if (old.isSameInfo(info)) {
				old.startMsgService();
				return;
			}
			old.stopMsgService();
		}
		try {
			PushClient client = new PushClient();
			String keystore = DirectoryUtil.getKeyStorePath();
			client.login(keystore);
			ConnectionManager cm = client.connect(info.m_ServerIP, info.m_ServerPort, keystore);
			PushConnection connection = new PushConnection(info, this, cm, client);
			connections.put(pkg, connection);
			connection.startMsgService();
		} catch (Exception e) {
			LogUtil.e(TAG, "register " + pkg + ": " + e);
		}
	}
}
