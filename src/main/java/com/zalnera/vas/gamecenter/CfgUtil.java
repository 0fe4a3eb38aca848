/*
 * Holds configuration strings in static fields that any code can set and read through static
 * accessors. Every field starts null, so the setters must run before the getters give useful
 * values. Two fields, cid and ccid, can also be loaded from the application's manifest metadata.
 * The read methods only fill a field that is still null or empty, while the setters overwrite it
 * unconditionally.
 */
package com.zalnera.vas.gamecenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class CfgUtil {
    private static String cid;
    private static String ccid;
    private static String puid;
    private static String ver;
    private static String vcode;
    private static String ta;
    private static String aid;

	public static String getAid() {
		return aid;
	}

	public static String getCCid() {
		return ccid;
	}

    public static String getCid() {
        return cid;
    }

    public static String getPuid() {
        return puid;
    }

    public static String getTa() {
        return ta;
    }

    public static String getVcode() {
        return vcode;
    }

	public static String getVer() {
		return ver;
	}

	public static void setAid(String aid) {
		CfgUtil.aid = aid;
	}

	public static void setCCid(String ccid) {
		CfgUtil.ccid = ccid;
	}

    public static void setCid(String cid) {
        CfgUtil.cid = cid;
    }

    public static void setPuid(String puid) {
        CfgUtil.puid = puid;
    }

    public static void setTa(String ta) {
        CfgUtil.ta = ta;
    }

    public static void setVcode(String vcode) {
        CfgUtil.vcode = vcode;
    }

	public static void setVer(String ver) {
		CfgUtil.ver = ver;
	}

    /**
     * Looks up this package's metadata and stores the trimmed value of the key in cid. Any
     * exception, such as an unknown package or a null metadata bundle, is printed, and the current
     * cid is returned unchanged.
     */
    public static String readCid(Context context){
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(null != appInfo) {
                Object obj = appInfo.metaData.get("PptvVasSdk_CID");
                if(null != obj) {
                    String value = obj.toString().trim();
                    // A value already present, for example one given to setCid earlier, is kept
                    // instead of the manifest value.
                    if(TextUtils.isEmpty(cid)) {
                        cid = value;
                    }
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        return cid;
    }

	/**
	 * Works like readCid, but uses the CCID key and the ccid field.
	 */
	public static String readCcid(Context context){
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(null != appInfo) {
				Object obj = appInfo.metaData.get("PptvVasSdk_CCID");
				if(null != obj) {
					String value = obj.toString().trim();
					if(TextUtils.isEmpty(ccid)) {
						ccid = value;
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return ccid;
	}
}
