package com.zalnera.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.PlayStatInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * 用户数据: the user's play statistics (PlayStatInfo), sent to the statistics server and kept (the
 * last one) for the diagnostics log, which also gets the app's identity from here.
 */
public class DataStore {
	private static final String URL = "http://android.config.stats.example/playstat";
	private static final String PREFS = "data_store";

	private final Context context;

	private DataStore(Context context) {
		this.context = context;
	}

	public static DataStore getInstance(Context context) {
		return new DataStore(context.getApplicationContext());
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Sends the play statistics and keeps them; false when the server did not take them. */
	public boolean save(PlayStatInfo info) {
		JSONObject json = new JSONObject();
		Bundle params = new Bundle();
		try {
			String[][] fields = { { "username", info.username }, { "uuid", info.uuid }, { "version", info.version },
					{ "status", info.status }, { "verifytype", info.verifyType }, { "playcount", info.playCount },
					{ "playminutes", info.playMinutes }, { "loginminutes", info.loginMinutes },
					{ "currenttime", info.currentTime }, { "expiredtime", info.expiredTime } };
			for (String[] f : fields) {
				if (f[1] != null) {
					params.putString(f[0], f[1]);
					json.put(f[0], f[1]);
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		prefs().edit().putString("last_play_stat", json.toString()).apply();
		try {
			return HttpUtils.httpPost(URL, params).getErrorCode() == 200;
		} catch (Exception e) {
			LogUtils.error("play stat: " + e);
			return false;
		}
	}

	/** The app's identity, one "key: value" per line. */
	public void writeInfo(Writer writer) throws IOException {
		writer.write("version: " + DataCommon.getVersionName(context) + "\n");
		writer.write("channel: " + DataService.getReleaseChannel() + "\n");
		writer.write("platform: " + DataCommon.platform + "\n");
		writer.write("deviceid: " + DataCommon.getDeviceId(context) + "\n");
		writer.flush();
	}

	/** The last play statistics sent (as JSON). */
	public void writeData(OutputStream out) throws IOException {
		out.write((prefs().getString("last_play_stat", "{}") + "\n").getBytes("UTF-8"));
		out.flush();
	}
}
