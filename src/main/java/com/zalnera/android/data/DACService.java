/*
 * Builds analytics request URLs from a DacBaseInfo, sends them as HTTP GETs and keeps failed URLs
 * in a local database for later resending. reportLog sends the current URL, then retries stored
 * ones, then stores the current URL if it failed. Static counters shared by all instances keep a
 * running average of watch durations.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DataCommon.PLATFORM;
import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.data.database.DACDatabaseHelper;
import com.zalnera.android.data.database.DACDatabaseHelper$DACDataBaseItem;
import com.zalnera.android.data.model.DACWatch;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.Base64;
import com.zalnera.android.util.LogUtils;
import com.zalnera.dac.logclient.DataLog;
import com.zalnera.dac.logclient.DataLogSource;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DACService {
	private Context context;
    private static long totalDuration = 0l;
    private static long watchCount = 0;

    private DACService(Context context) {
        this.context = context;
    }

    public static DACService create(Context context) {
        return new DACService(context.getApplicationContext());
    }

    // Adds a repeating key to every UTF-8 byte and Base64-encodes the result
    public static String encryptPayload(String payload) {
        int controlPin = 0;

        byte[] content = null;
        try {
            // A null payload throws NullPointerException here; an empty one gives length zero, and
            // the method returns null.
            content = payload.getBytes("utf-8");
            controlPin = content.length;
        } catch (UnsupportedEncodingException ignored) {
        }

        if (content != null && controlPin > 0) {
            byte[] bkey = "DAC_KEY_PLACEHOLDER".getBytes();
            byte[] bret = new byte[controlPin];
            for (int i = 0; i < controlPin; i++)
                bret[i] = (byte) ((content[i] + bkey[i%bkey.length])%256);
            return new String(Base64.encode(bret));
        }else {
        	return null;
        }
    }
	
	private void resendFailedDac() {
		// Locking on the class lets only one thread at a time, across all instances, read and
		// resend the stored rows, so two reports cannot send the same row at once.
		synchronized (DACService.class) {
		try{
			if(context == null) {
				Log.d("DACService",
						"context = null ,not Resend DAC!");
				return;
			}
			DACDatabaseHelper helper = DACDatabaseHelper
					.getInstance(context);
			ArrayList<DACDatabaseHelper$DACDataBaseItem> items = helper
					.getDAC();
			if (items.size() > 0) {
				if (isNetworkAvailable(context)) {
					Log.d("DACService",
							"Resend DAC!");
					for (DACDatabaseHelper$DACDataBaseItem item : items) {
						try {
							if (sendGetRequest(item.msg)) {
								// A row is deleted only after a 200 response; a non-200 code or a
								// thrown exception leaves it for the next pass, and the loop goes
								// on to the next item.
								helper.deleteFailed(item.index);
							}
						} catch (Exception e) {
							Log.d("DACService",
									"Resend DAC Failed." + item.msg);
						}
					}
				} else {
					Log.d("DACService",
							"Resend DAC failed Durto no network!");
				}
			}
		} catch(Exception e) {
			LogUtils.error(e.toString(), e);
		}
		}
	}

    public static void recordWatchDuration(int function, DACWatch data) {
        // Only positive durations count, so zero or negative values change neither the total nor
        // the count.
        if (data.getDuration() > 0) {
            totalDuration += data.getDuration();
            watchCount++;
        }
    }
    private String buildRequestUrl(DacBaseInfo dac, DataLogSource source, String listingID){
    	// buildQuery runs first so the meta and value maps are filled before they are copied.
    	dac.buildQuery();
    	LinkedHashMap<String, String> maps1 = dac.getMetaMaps();
    	// Entries are copied in LinkedHashMap insertion order, which is the order DataLog.buildUrl
    	// receives them in.
    	Map.Entry<String, String>[] metaMaps = new Map.Entry[maps1.size()];
    	Set<Map.Entry<String, String>>	meteSet= maps1.entrySet();
    	int i = 0;
    	for (Map.Entry<String, String> entry : meteSet) {
    		metaMaps[i++] = entry;
    	}
    	     
    	LinkedHashMap<String, String> maps2 = dac.getValueMaps();
    	Map.Entry<String, String>[] valueMaps = new Map.Entry[maps2.size()];
    	Set<Map.Entry<String, String>>	valueSet= maps2.entrySet();
    	i = 0;
    	for (Map.Entry<String, String> entry : valueSet) {
    		valueMaps[i++] = entry;
    	}
    	
    	String requestUrl = null;
    	DataLog da = new DataLog(source);
		LogUtils.error(maps1+" "+maps2);
		requestUrl = da.buildUrl(metaMaps, valueMaps, listingID);
		LogUtils.error("requestUrl: " + requestUrl);
		return requestUrl;
    }

    private boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        // On ANDROID_TV the connectivity check is skipped and the network always counts as
        // available.
        if (DataCommon.platform == DataCommon.PLATFORM.ANDROID_TV)
            return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable();
    }
    private boolean sendGetRequest(String strUrl) throws Exception{
    	HttpURLConnection conn = null;
        boolean isSuccess = false;

		try {
			conn = (HttpURLConnection) UnicomHttpUtil.openConnection(strUrl, context);
			conn.setRequestMethod("GET");
			Log.d("DACService", "Send Request to DAC Server" + strUrl);
			int resCode = conn.getResponseCode();
			Log.d("DACService", "Send Request to DAC Server" + resCode);
			// Only status 200 counts as success; connection or I/O errors propagate to the caller
			// after the connection is disconnected.
			isSuccess = resCode == 200;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return isSuccess;
    }
    final void reportLog(DacBaseInfo dac, DataLogSource source, String listingID) {
    	String requestUrl = buildRequestUrl(dac, source, listingID);
        boolean isSuccess = false;
        
        try {
        	isSuccess = sendGetRequest(requestUrl);
        } catch (Exception e) {
        }
    	// Resending runs before the current URL is stored, so a URL that just failed is not
    	// retried again within this call.
    	resendFailedDac();
    	
		if (!isSuccess && context != null) {
			DACDatabaseHelper helper = DACDatabaseHelper
					.getInstance(context);
			helper.addFailedMsg(requestUrl);

			Log.d("DACService",
					"sendRequest failed,add current to Database.");
		}
    }

    public static int getAverageTimeOfAllFunction() {
        // Integer division, e.g. durations 300 and 500 give 800 / 2 = 400; with nothing recorded
        // it returns 0 instead of dividing by zero.
        return totalDuration != 0 && watchCount != 0 ? (int) (totalDuration / watchCount) : 0;
    }

    public String getRequestUrl(DacBaseInfo dac) {
        return buildRequestUrl(dac, DataLogSource.AndroidApp, null);
    }

    public void sendAsync(DacBaseInfo dac, DataLogSource source, String listingID) {
        synchronized (dac) {
        	// Each call starts a new thread running a DACReportTask that holds this service and
        	// the given arguments.
        	new Thread(new DACReportTask(this, dac, source, listingID)).start();
        }
    }
    
    public void report(DacBaseInfo dac) {
        sendAsync(dac, DataLogSource.AndroidApp, null);
    }
}
