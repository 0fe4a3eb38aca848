/*
 * Answers two page method calls with JSON built from local state. getLocation reads coordinates,
 * accuracy, city code and address from the AdLocation singleton. getDeviceInfo combines the stored
 * UUID, OS release, device model, release channel and app version. Both ignore their jsonParams
 * argument and pass the serialized object to callback.onSuccess. On a JSONException they log it
 * and call onError with code 100.
 */
package com.zalnera.androidphone.web.component;

import android.os.Build;
import android.ppmedia.util.LogUtils;

import com.zalnera.android.ad.vast.AdLocation;
import com.zalnera.android.data.DataService;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalInfoComponent
        extends BaseWebComponent
{
    private static final String URL_PATTERN = "";

    @Override
    public String getUrlPattern() {
        return URL_PATTERN;
    }

    @Override
    public boolean handleUrl(WebComponentContext context, String url, ComponentCallback callback) {
        // Reports any URL as handled without acting on it; this component's work is done in the
        // annotated methods below.
        return true;
    }

    @WebMethod(name = "getLocation")
    public void getLocationInfo(String jsonParams, WebComponentContext context, ComponentCallback callback) {
        JSONObject locationJson = new JSONObject();
        try {
            // Each field is read through its own AdLocation.getinstance() call, and a
            // JSONException from any put skips the remaining fields and goes to the catch.
            locationJson.put("lat", AdLocation.getinstance().getLatitude());
            locationJson.put("lng", AdLocation.getinstance().getLongitude());
            locationJson.put("accuracy", AdLocation.getinstance().getAccuracy());
            locationJson.put("cityCode", AdLocation.getinstance().getCityCode());
            locationJson.put("address", AdLocation.getinstance().getAddress());
            callback.onSuccess(locationJson.toString());
        } catch (JSONException e) {
            LogUtils.error("get location info fails, msg: " + e.getMessage());
            callback.onError(100, e.getMessage());
        }
    }

    @WebMethod(name = "getDeviceInfo")
    public void getMobileDeviceInfo(String jsonParams, WebComponentContext context, ComponentCallback callback) {
        JSONObject mobileDeviceJson = new JSONObject();
        try {
            // uuid and udid both come from getUUID(), so the page receives one identifier under
            // two keys.
            mobileDeviceJson.put("uuid", UUIDDatabaseHelper.getInstance(context.context).getUUID());
            mobileDeviceJson.put("udid", UUIDDatabaseHelper.getInstance(context.context).getUUID());
            mobileDeviceJson.put("osver", Build.VERSION.RELEASE);
            mobileDeviceJson.put("dm", Build.MODEL);
            mobileDeviceJson.put("o", DataService.getReleaseChannel());
            mobileDeviceJson.put("appver", DeviceInfo.getAppVersionName(context.context));
            // appid carries the numeric version code converted to a string, while appver holds the
            // version name; appplt is a fixed platform tag.
            mobileDeviceJson.put("appid", String.valueOf(DeviceInfo.getAppVersionCode(context.context)));
            mobileDeviceJson.put("appplt", "aph");

            callback.onSuccess(mobileDeviceJson.toString());
        } catch (JSONException e) {
            LogUtils.error("get device info fails, msg: " + e.getMessage());
            callback.onError(100, e.getMessage());
        }
    }
}
