/*
 * Gathers a location for ad use and hands it to registered OnGetLocationListener objects. The
 * constructor builds the location client and a MyLocationListener bound to this object;
 * getAppLocation then either requests straight away when there is no SD card, or first loads a
 * cached location from a file into the shared AdLocation instance, dispatches it, and requests
 * afterwards. stopLocation clears the client field, so the request methods need to run before it.
 */
package com.zalnera.androidphone.utils;

import android.content.Context;

import com.zalnera.android.ad.vast.AdLocation;
import com.zalnera.android.util.AdUtils;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;

import java.io.File;
import java.util.List;

public class BaiduLocationUtil {
	private Context context;

	private com.amap.api.location.f locationClient;
	private MyLocationListener locationListener;
	/**
	 * Listeners are called in registration order by dispatchLocationInfo; null listeners are never
	 * added.
	 */
	private List<OnGetLocationListener> listeners = Lists.newArrayList();

    public static final String GPS_LOCATION_PROVIDER = "gps";
    public static final String NETWORK_LOCATION_PROVIDER = "";
	
	/**
	 * Process-wide AdLocation instance; cached values are copied into it field by field, so every
	 * holder of the instance sees them.
	 */
	AdLocation adLocation = AdLocation.getinstance();

    final static String locationFilePath = DirectoryManager.VAST_AD_DIR
            + "gaode_location_file";

	public BaiduLocationUtil(Context mContext) {
		context = mContext;

		locationClient = com.amap.api.location.f.a(this.context);
		locationListener = new MyLocationListener(this);
	}

	/**
	 * 获取应用的位置信息
	 */
	public void getAppLocation() {
		LogUtils.info("gaode Location start");
		try {
			// The whole flow is wrapped so an exception, including one from a client already
			// cleared by stopLocation, is only logged.
			if (!AdUtils.existSdCard())
				requestLocationFromServer();
			else
				loadLocationFromFile();

		} catch (Exception e) {
			LogUtils.error("gaode " + e);
		}

	}

	public void registerLocationListener(OnGetLocationListener listener) {
		if (listener != null)
			listeners.add(listener);
	}

	public void unregisterLocationListener(OnGetLocationListener listener) {
		if (listener != null)
			listeners.remove(listener);
	}

	public void stopLocation() {
		try {
			if (locationClient != null) {
				locationClient.a(locationListener);
				locationClient.a();
			}
			// Cleared so later stopLocation calls skip the client; this line is not reached if
			// either call above throws.
			locationClient = null;
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
	}

	public void dispatchLocationInfo(AdLocation location) {
		// Runs on the caller's thread and skips null entries.
		for (OnGetLocationListener listener : listeners)
			if (listener != null)
				listener.onGetLocation(location);
	}

	private void loadLocationFromFile() {

        // The ad directory is created first, so the cache file path always has a parent folder.
        File f=new File(DirectoryManager.VAST_AD_DIR);
        if(!f.exists())
            f.mkdirs();
        f=new File(locationFilePath);
		if (f.exists()) {
            AdLocation location = AdLocation.readAdLocation(f);
            // An unreadable file gives null here, leaving the shared location unchanged and
            // nothing dispatched.
            if(location!=null){
                adLocation.setLatitude(location.getLatitude());
                adLocation.setLongitude(location.getLongitude());
                adLocation.setAccuracy(location.getAccuracy());
                adLocation.setCityCode(location.getCityCode());
                adLocation.setAddress(location.getAddress());
                dispatchLocationInfo(adLocation);
                LogUtils.info("gaode mLat from file:"+adLocation.getLatitude()+"---mLon:"+adLocation.getLongitude()+""+adLocation.getAccuracy()+"---citycode:"+adLocation.getCityCode());
            }
		}
		// The request is issued whether or not a cached location was found, so any cached value is
		// dispatched before it.
		requestLocationFromServer();
	}

	/**
	 * 发出定位请求
	 */
	public void requestLocationFromServer() {
        // Uses the client built in the constructor; calling this after stopLocation finds the
        // field null.
        locationClient.a(true);
        locationClient.a("",-1,10,locationListener);
	}

}
