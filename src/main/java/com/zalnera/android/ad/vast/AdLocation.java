package com.zalnera.android.ad.vast;

import android.ppmedia.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The device's last known location, shared by the ad requests and the reports (one instance, getinstance()).
 * A location saved to a file is read back with readAdLocation.
 */
public class AdLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final AdLocation instance = new AdLocation();

    private double latitude;
    private double longitude;
    private double accuracy;
    private String cityCode = "";
    private String address = "";

    public static AdLocation getinstance() {
        return instance;
    }

    /** The location saved in the file, or null when it cannot be read. */
    public static AdLocation readAdLocation(File file) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (AdLocation) in.readObject();
        } catch (Exception e) {
            LogUtils.error("AdLocation read failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
