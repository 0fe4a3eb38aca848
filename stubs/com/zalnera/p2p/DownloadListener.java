// Stand-in for the P2P/plugin SDK's download callback (outside SDK; the former com.zalnera.pluginmanager.DownloadListener).
package com.zalnera.p2p;

public interface DownloadListener {
	void onLoaded(String pluginPath);

	void onError(String errString, int resultCode);

	void onProgress(float progress);
}
