// Stand-in for the P2P/plugin SDK manager (com.zalnera.p2p.P2pSdkManager, outside native code that cannot be had; also serves the
// plugin manager's calls). It records what it is asked to start; no plugin can be had, so none but the game centre (built into this app) is installed, and a plugin download fails.
package com.zalnera.p2p;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.EnumSet;
import java.util.Set;

public class P2pSdkManager {
	private static P2pSdkManager instance;
	private final Context context;
	private final Set<P2pSdkType> started = EnumSet.noneOf(P2pSdkType.class);

	private P2pSdkManager(Context context) {
		this.context = context;
	}

	public static synchronized P2pSdkManager getInstance(Context context) {
		if (instance == null) {
			instance = new P2pSdkManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** Starts the SDK of type (nothing runs behind it here); the listener is told it is loaded. */
	public synchronized void start(P2pSdkType type, DownloadListener listener) {
		started.add(type);
		if (listener != null) {
			listener.onLoaded(getLocalPath(type));
		}
	}

	public synchronized boolean isStarted(P2pSdkType type) {
		return started.contains(type);
	}

	public void download(P2pSdkType type, DownloadListener listener) {
		if (listener != null) {
			listener.onError("plugin " + type + " is not available", 1);
		}
	}

	/** The game centre plug-in's classes are built into this app, so it counts as installed; no other plugin is. */
	public boolean isInstalled(P2pSdkType type) {
		return type == P2pSdkType.GAMECENTER;
	}

	public boolean isPluginReady(P2pSdkType type) {
		return false;
	}

	public String getLocalPath(P2pSdkType type) {
		return new File(context.getFilesDir(), "plugins/" + type.name().toLowerCase()).getAbsolutePath();
	}

	public static String getCpuArch() {
		String abi = Build.CPU_ABI;
		return TextUtils.isEmpty(abi) || abi.toLowerCase().contains("arm") ? "arm" : "x86";
	}
}
