package com.zalnera.pushmsgsdk.coordinator.item;

import android.text.TextUtils;

/**
 * One registered app: its push ids and keys (meta-data pushppid, pushppkey, pushppsecret), the broadcast action and
 * package its messages go to, its client id, and the push server it uses.
 */
public class PushAppInfo {
	public String m_AppPackageName;
	public String m_AppID;
	public String m_AppKey;
	public String m_AppSecret;
	public String m_AppAction;
	public String m_ReceivePackageName;
	public String m_ClientID;
	public String m_ServerIP;
	public int m_ServerPort;
	/** the message log file (duplicates are dropped against it) */
	public String m_LoggerFile;
	public boolean m_IsReceive = true;
	public boolean m_AsMaster;

	public String getM_AppPackageName() {
		return m_AppPackageName;
	}

	public String getM_AppID() {
		return m_AppID;
	}

	public String getM_ClientID() {
		return m_ClientID;
	}

	/** The same app logging in the same way: package, ids, key and client id. */
	public boolean isSame(PushAppInfo info) {
		return info != null && TextUtils.equals(m_AppPackageName, info.m_AppPackageName)
				&& TextUtils.equals(m_AppID, info.m_AppID) && TextUtils.equals(m_AppKey, info.m_AppKey)
				&& TextUtils.equals(m_ClientID, info.m_ClientID);
	}

	@Override
	public String toString() {
		return "PushAppInfo[" + m_AppPackageName + ", appId=" + m_AppID + ", clientId=" + m_ClientID + ", action="
				+ m_AppAction + "]";
	}
}
