/*
 * Reads the Unicom settings the rest of the package needs, from the private "unicom"
 * SharedPreferences store and two app-private files holding raw JSON. unicom_wapurl.txt is parsed
 * by UnicomService.parseWapUrlResult, and unicom_parsecontent.txt by
 * UnicomService.parseParseContentResult. The parse-content result is kept in a static field once a
 * parse succeeds, and getUnicomLb, getSpId, getPid, getPortalId and getSpKey read from that cached
 * object. getFrom and getUserHost reparse the wap-url file on each call. When reading a preference
 * throws, its getter returns the default and removes the key.
 */
package com.zalnera.android.data.unicom.chinaunicom;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class UnicomConfig {

	/**
	 * Cleared on the first getWapUrlResult call, so the file is read at most once per process; if
	 * that first load returns null, later calls keep returning null.
	 */
	private static boolean  needLoadWapUrl = true;
	/**
	 * Result of that single load, possibly null.
	 */
	private static UnicomWapUrlResult  wapUrlResult;
	/**
	 * Stays null until a parse returns a non-null result, so a missing or unparsable file is read
	 * again on the next call.
	 */
	private static UnicomParseContentResult  parseContentResult;
	
	/**
	 * Called by the getters when reading a key throws, for example a stored value of another type,
	 * so the next read falls back to the default; commit() writes synchronously.
	 */
	private static void removePreference(Context context, String key) {
		try {
			SharedPreferences sp = context.getSharedPreferences("unicom",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(key);
			editor.commit();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
	

	/**
	 * 判断联通功能是否开启
	 */
	public static boolean isUnicomEnabled(Context context) {
		// Enabled only when NetworkUtils.isWifiNetwork is false, a non-empty mobile is stored and the stored
		// order is 1 or 2. A missing order reads as -1, so the feature stays off.
		return (!NetworkUtils.isWifiNetwork(context))
				&& (!TextUtils.isEmpty(getMobile(context)))
				&& (getOrderType(context) == 1 || getOrderType(context) == 2);
	}
	
	/**
	 * Copies the whole file into memory one byte at a time, decodes it with
	 * ByteArrayOutputStream.toString() (platform default charset) and hands the text to the
	 * parser. A missing or unreadable file, empty content or invalid JSON yields null and the
	 * exception is logged.
	 */
	public  static UnicomWapUrlResult  loadWapUrlResult(Context context){
		try {
			FileInputStream fis = context.openFileInput("unicom_wapurl.txt");
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			int data = -1;
			while ((data = fis.read()) != -1) {
				bout.write(data);
			}
			String responseStr = bout.toString();
			fis.close();
			bout.close();
			return UnicomService.parseWapUrlResult(responseStr);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}
	
	/**
	 * The first call loads and caches; later calls return the cached value without touching the
	 * file, even when it is null.
	 */
	public  static UnicomWapUrlResult getWapUrlResult(Context context){
		if(needLoadWapUrl){
			needLoadWapUrl = false;
			wapUrlResult = loadWapUrlResult(context);
		}
		return  wapUrlResult;
	}
	
	/**
	 * Returns the cached object if there is one; otherwise reads the file the same way
	 * loadWapUrlResult does and caches the parse. A null parse is not stored, so the file is tried
	 * again later.
	 */
	public  static UnicomParseContentResult getParseContentResult(Context context){
		if(parseContentResult!=null)
			return parseContentResult;
	    try {
	    	FileInputStream fis = context.openFileInput("unicom_parsecontent.txt");
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			int data = -1;
			while ((data = fis.read()) != -1) {
				bout.write(data);
			}
			String responseStr = bout.toString();
			fis.close();
			bout.close();
			parseContentResult = UnicomService.parseParseContentResult(responseStr);
			return parseContentResult;
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}

	/**
	 * Returns the stored int under "order", or -1 when absent; if the read throws, -1 is returned
	 * and the key is removed.
	 */
	public static int getOrderType(Context context) {
		int order = -1;
		try {
			SharedPreferences sp = context.getSharedPreferences("unicom",
					Context.MODE_PRIVATE);
			order = sp.getInt("order", -1);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			removePreference(context, "order");
		}
		return order;
	}

	/**
	 * Returns the string under "mob", or null when absent or unreadable; a failed read also
	 * removes the key.
	 */
	public static String getMobile(Context context) {
		String mobile = null;
		try {
			SharedPreferences sp = context.getSharedPreferences("unicom",
					Context.MODE_PRIVATE);
			mobile = sp.getString("mob", null);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			removePreference(context, "mob");
		}
		return mobile;
	}

	/**
	 * Same pattern for "mob_channel": null when absent, and the key is dropped if reading it
	 * throws.
	 */
	public static String getMobileChannel(Context context) {
		String mobileChannel = null;
		try {
			SharedPreferences sp = context.getSharedPreferences("unicom",
					Context.MODE_PRIVATE);
			mobileChannel = sp.getString("mob_channel", null);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			removePreference(context, "mob_channel");
		}
		return mobileChannel;
	}

	/**
	 * Null when the parse-content file is missing or unparsable, or has no data object; getSpId,
	 * getPid, getPortalId and getSpKey follow the same pattern.
	 */
	public static String getUnicomLb(Context context) {
		UnicomParseContentResult unicomParseContentResult = getParseContentResult(context);
		if (unicomParseContentResult != null
				&& unicomParseContentResult.data != null)
			return unicomParseContentResult.data.unicomLb;
		return null;
	}

	/**
	 * Reparses the wap-url file on every call instead of using the getWapUrlResult cache; 0 when
	 * there is no result.
	 */
	public static int getFrom(Context context) {
		UnicomWapUrlResult unicomWapUrlResult = loadWapUrlResult(context);
		if (unicomWapUrlResult != null)
			return unicomWapUrlResult.from;
		return 0;
	}

	/**
	 * Also reparses the file each time; null when there is no result or no "userhost" key.
	 */
	public static String getUserHost(Context context) {
		UnicomWapUrlResult unicomWapUrlResult = loadWapUrlResult(context);
		if (unicomWapUrlResult != null)
			return unicomWapUrlResult.userHost;
		return null;
	}

	public static String getSpId(Context context) {
		UnicomParseContentResult unicomParseContentResult = getParseContentResult(context);
		if (unicomParseContentResult != null
				&& unicomParseContentResult.data != null)
			return unicomParseContentResult.data.spId;
		return null;
	}

	public static String getPid(Context context) {
		UnicomParseContentResult unicomParseContentResult = getParseContentResult(context);
		if (unicomParseContentResult != null
				&& unicomParseContentResult.data != null)
			return unicomParseContentResult.data.pid;
		return null;
	}

	public static String getPortalId(Context context) {
		UnicomParseContentResult unicomParseContentResult = getParseContentResult(context);
		if (unicomParseContentResult != null
				&& unicomParseContentResult.data != null)
			return unicomParseContentResult.data.portalId;
		return null;
	}

	public static String getSpKey(Context context) {
		UnicomParseContentResult unicomParseContentResult = getParseContentResult(context);
		if (unicomParseContentResult != null
				&& unicomParseContentResult.data != null)
			return unicomParseContentResult.data.spKey;
		return null;
	}
}
