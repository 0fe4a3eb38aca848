/*
 * Turns the host app's push requests (register, unregister, logout, set tags, remove tag) into
 * broadcasts aimed at the host app's own package, each carrying a "function" code and its
 * arguments. getInstance keeps one shared instance and runs the sqlite and directory init with the
 * application context on every call. Each public request first starts SdkMainService if PushUtil
 * does not find it running, then hands its fields to syncData, which builds the Bundle and sends
 * it. The methods return 0 after sending, or an error code when a required input is null or the
 * registration meta-data cannot be read.
 */
package com.zalnera.pushmsgsdk.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.zalnera.pushmsgsdk.SdkMainService;
import com.zalnera.pushmsgsdk.aidl.PTag;
import com.zalnera.pushmsgsdk.sqlite.PushSqliteHelper;
import com.zalnera.pushmsgsdk.util.DirectoryUtil;
import com.zalnera.pushmsgsdk.util.LogUtil;
import com.zalnera.pushmsgsdk.util.PushUtil;
import com.zalnera.pushmsgsdk.util.StringUtil;

public class MessageManager {

	private static final String TAG = MessageManager.class.getSimpleName();

	/**
	 * Created once by getInstance, so the context given on the first call is the one stored; later
	 * calls' contexts are only used for the init calls.
	 */
	private static MessageManager mInstance = null;
	private Context m_Context = null;
	private static ActivityManager mManager;
	
	private MessageManager(Context context) {
		m_Context = context;
		
	}

	public static MessageManager getInstance(Context context) {

		if (null == mInstance) {
			mInstance = new MessageManager(context);
		}
        if(mManager == null) {
            mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
		// Runs on each getInstance call, not only the first, and always with the application
		// context.
		PushSqliteHelper.init(context.getApplicationContext());
		DirectoryUtil.init(context.getApplicationContext());
		return mInstance;
	}

	private void startService(Context context) {
		// start service
        if (context != null) {
			Intent intent = new Intent();
			// 兼容android 5.0， setPackage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // android L
				intent.setClass(context, SdkMainService.class);
				intent.setPackage(context.getPackageName());
		    }
			intent.setAction("com.zalnera.pushmsgsdk.SdkMainService");
			context.startService(intent);
        }	
	}

	// cmd: 1021 register, 1022 unregister, 1023 logout, 1024 set tags, 1025 remove tag
	private void syncData(int cmd, String app_id, String app_key,
			String app_secret, String package_name, String receive_package,
			String clientId, String app_action, PTag[] tags) {
		LogUtil.d(TAG, "syncData");
		
		Bundle bundle = new Bundle();
		// The receiver tells requests apart by the "function" int; only the keys added in the
		// matching branch travel with it, and any other cmd sends just this code.
		bundle.putInt("function", cmd);
		
		if (1021==cmd) {
			
			bundle.putString("app_id", app_id);
			// A null secret or key becomes an empty string, while the other register fields are
			// put as given and may be null.
			bundle.putString("app_secret", (app_secret == null ? "" : app_secret));
            bundle.putString("app_key", (app_key == null ? "" : app_key));
			bundle.putString("app_action", app_action);
			bundle.putString("package_name", package_name);
			bundle.putString("receive_package", receive_package);
			bundle.putString("client_id", clientId);
			
		} else if (1022==cmd) {
			bundle.putString("package_name", package_name);
		} else if(1023==cmd) {
			bundle.putString("package_name", package_name);
		}else if(1024==cmd) {
			bundle.putString("package_name", package_name);
			bundle.putSerializable("tag", tags);
		}else if(1025==cmd) {
			bundle.putString("package_name", package_name);
			// 1024 sends the whole PTag array under "tag" but 1025 sends only its first element,
			// so callers must pass an array of at least one, as removeTag does.
			bundle.putSerializable("tag", tags[0]);
		}

		Intent intent = new Intent();
		intent.setAction("com.zalnera.pushmsgsdk.SYNC_DATA");
		intent.setPackage(m_Context.getPackageName()); // the app's key and secret go to its own SyncReceiver alone
		// Every sync broadcast carries this same fixed value under "sync_data_receive_package";
		// the request fields are added after it by putExtras.
		intent.putExtra("sync_data_receive_package", "sync_data_receive_package_all");
		intent.putExtras(bundle);
		m_Context.sendBroadcast(intent);
		LogUtil.d(TAG, "send sync broadcast in messageManager: " + intent.getStringExtra("sync_data_receive_package"));
		
	}

	/**
	 * Passing a null client id makes registration fall back to the device-derived id from
	 * PushUtil.getAndroidId.
	 */
	public int registerApp(Context context) {
		return registerApp(context, null);
	}

	/**
	 * @param context registerApp context is a must
	 */
	public int registerApp(Context context, String client_id) {
		LogUtil.d(TAG, "registerApp");

		if (null == context) {
			return 20009;
		}
		// The package name comes from the application context, and that package's manifest
		// meta-data supplies the registration fields.
		Context appContext = context.getApplicationContext();
		String package_name = appContext.getPackageName();

		try {
			
			ApplicationInfo app = context.getPackageManager()
					.getApplicationInfo(package_name,
							PackageManager.GET_META_DATA);
			if (app != null) {
				// metaData is read without a null check; if the application declares no meta-data,
				// the exception is caught below and 20009 is returned.
				String app_id = app.metaData.getString("pushppid");
				String app_secret = app.metaData
						.getString("pushppsecret");
				// Key and receive package default to "" and the action defaults to the package
				// name, while id and secret stay null when absent.
				String app_key = app.metaData.getString("pushppkey") != null ? app.metaData.getString(
						"pushppkey").toString() : "";
				String app_action = app.metaData
						.getString("receiveppaction") != null ? app.metaData
						.getString("receiveppaction").toString()
						: package_name;
				String receive_package = app.metaData
						.getString("receivepackagename") != null ? app.metaData
						.getString("receivepackagename") : "";
				String clientId = null;
				// An empty client_id is replaced by PushUtil.getAndroidId; registerApp(context)
				// with no id always takes this path.
				if(StringUtil.isNullOrEmptyWithoutNullString(client_id)) {
					clientId = PushUtil.getAndroidId(appContext);
				} else {
					clientId = client_id;
				}
	                
				LogUtil.d(TAG, "appID");
				
				// Runs before the service start and the broadcast, so if it throws, registration
				// stops here and 20009 is returned.
				DirectoryUtil.copyKeyStore();
				
				if(!PushUtil.isServiceUp(appContext)) {
					startService(appContext);
				}
				syncData(1021, app_id, app_key, app_secret,
						package_name, receive_package, clientId, app_action, null);

			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d(TAG, e.toString());
			return 20009;
		}

		return 0;
	}

	public int unRegisterApp() {
		LogUtil.d(TAG, "unRegisterApp");

		// Unlike setTag and removeTag, this works on the context stored by getInstance and reports
		// 20005 rather than 20009 when it is null.
		if (null == m_Context) {
			LogUtil.d(TAG, "m_Context is null");
			return 20005;
		}
		
		if(!PushUtil.isServiceUp(m_Context)) {
			startService(m_Context);
		}

		syncData(1022, null, null, null,
				m_Context.getPackageName(), null, null, null, null);

		return 0;
	}

	public int logoutApp() {
		
		LogUtil.d(TAG, "logoutApp");
		
		if (null == m_Context) {
			LogUtil.d(TAG, "m_context is null");
			return 20005;
		}
		
		if(!PushUtil.isServiceUp(m_Context)) {
			startService(m_Context);
		}

		syncData(1023, null, null, null,
				m_Context.getPackageName(), null, null, null, null);
		return 0;
	}
	
	public int setTag(Context context, PTag[] tags) {
		LogUtil.d(TAG, "setTag");

		// A null tags array is rejected, but an empty one passes through and is sent as is.
		if (null == context || null == tags) {
			return 20009;
		}
			
		if(!PushUtil.isServiceUp(context)) {
			startService(context);
		}

		syncData(1024, null, null, null, context.getApplicationContext().getPackageName(), null, null, null, tags);
		return 0;
	}
	
	public int removeTag(Context context, PTag tag) {
		LogUtil.d(TAG, "removeTag");

		if (null == context || null == tag) {
			return 20009;
		}
			
		if(!PushUtil.isServiceUp(context)) {
			startService(context);
		}

		// The single tag is wrapped in an array to fit syncData's shared signature; syncData sends
		// element 0 on its own.
		syncData(1025, null, null, null, context.getApplicationContext().getPackageName(), null, null, null, new PTag[]{tag});
		return 0;
	}

}
