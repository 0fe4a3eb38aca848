/*
 * Holds the device and client fields shared by all stats reports and turns them into two
 * insertion-ordered maps: metaMaps for Action, A and B, and valueMaps for the rest. Subclasses
 * either call buildQuery first and then add their own keys, or clear and refill both maps
 * themselves. appendParam and appendMeta never write to the StringBuffer they receive. As a result
 * the string buildQuery returns is empty, and callers read the output through getValueMaps and
 * getMetaMaps.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 触发网络接口统计
 */
public class DacBaseInfo {
    // A:接口类型
    protected int interfaceType = 0;

    // B:接口版本
    protected int interfaceVer = 1;

    // C:客户端类型
    protected int clientType;
    
    // C1
    public  String clientId = "0";

    // D:设备IMEI
    protected String imei;

    // E:版本号
    protected String clientVer;

    // 客户端参数
    protected LinkedHashMap<String, String> valueMaps = new LinkedHashMap<String, String>();

    // 客户端预定义参数
    protected LinkedHashMap<String, String> metaMaps = new LinkedHashMap<String, String>();

    // 分销渠道号
    protected String distributionId;

    // 分销渠道id
    public String channelId;

    // D1
    public String d1Status = "0";

    // D2
    public String d2Value;

    // D3
    public int d3Value = -1;

    // G:设备类型(平板,手机)
    protected String device;

    // H:sdk version
    protected String sdkVer;

    // 允许某些情况下用其他IMEI覆盖默认的
    public String imeiOverride;

    // 自定义参数
    public String clientExtra;

    /**
     * info must be non-null. interfaceType and both maps are not copied, so the new object starts
     * at type 0 with its own empty maps.
     */
    public DacBaseInfo(DacBaseInfo info) {
        this.interfaceVer = info.getInterfaceVer();
        this.clientType = info.getClientType();
        this.imei = info.getImei();
        this.clientVer = info.getClientVer();
        this.distributionId = info.getDistributionId();
        this.device = info.getDevice();
        this.sdkVer = info.getSdkVer();
        this.channelId = info.channelId;
        this.d1Status = info.d1Status;
        this.d2Value = info.d2Value;
        this.d3Value = info.d3Value;
        this.clientId = info.clientId;
        this.imeiOverride = info.imeiOverride;
        this.clientExtra = info.clientExtra;
    }

    public DacBaseInfo() {
    };

    /**
     * Each call starts from empty maps, so keys from an earlier build never carry into the next
     * one.
     */
    public String buildQuery() {

        // Clear all parameters
        valueMaps.clear();
        metaMaps.clear();

        StringBuffer sb = new StringBuffer();
        appendMeta("Action", "0", sb);
        appendMeta("A", Integer.toString(interfaceType), sb);
        appendMeta("B", Integer.toString(interfaceVer), sb);
        appendParam("C", Integer.toString(clientType), sb);
        appendParam("C1", clientId, sb);
        // C2 needs a non-empty clientExtra, while D and E are added for any non-null value,
        // including "".
        if(!TextUtils.isEmpty(clientExtra)){
            appendParam("C2", clientExtra, sb);
        }
        appendParam("D", imei, sb);
        appendParam("E", clientVer, sb);

        return sb.toString();
    }

    /**
     * The int and long overloads always add their key, because String.valueOf never returns null;
     * for example, 5 becomes "5".
     */
    public void appendParam(String key, int value, StringBuffer sb) {
        appendParam(key, String.valueOf(value), sb);
    }

    public void appendParam(String key, long value, StringBuffer sb) {
        appendParam(key, String.valueOf(value), sb);
    }

    /**
     * A null value adds no key. A repeated key replaces its value but keeps its original place in
     * the LinkedHashMap order, and sb is ignored.
     */
    public void appendParam(String key, String value, StringBuffer sb) {
        if (value != null) {
            valueMaps.put(key, value);
        }
    }

    /**
     * Uses the same null rule as appendParam, but the entries go into metaMaps.
     */
    public void appendMeta(String key, String value, StringBuffer sb) {
        if (value != null)
            metaMaps.put(key, value);
    }

    public int getClientType() {
        return clientType;
    }

    public String getClientVer() {
        return clientVer;
    }

    public String getDevice() {
        return device;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public String getImei() {
        return imei;
    }

    public int getInterfaceType() {
        return interfaceType;
    }

    public int getInterfaceVer() {
        return interfaceVer;
    }

    public LinkedHashMap<String, String> getMetaMaps() {
        return metaMaps;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public LinkedHashMap<String, String> getValueMaps() {
        return valueMaps;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setInterfaceVer(int interfaceVer) {
        this.interfaceVer = interfaceVer;
    }

    /**
     * The map passed in is used directly, so the next buildQuery clears it.
     */
    public void setMetaMaps(LinkedHashMap<String, String> metaMaps) {
        this.metaMaps = metaMaps;
    }

    /**
     * Stores the decimal text of the number, so 23 becomes "23".
     */
    public void setSdkVer(int sdkVer) {
        this.sdkVer = new StringBuilder().append(sdkVer).toString();
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    /**
     * The map passed in is used directly, so the next buildQuery clears it.
     */
    public void setValueMaps(LinkedHashMap<String, String> valueMaps) {
        this.valueMaps = valueMaps;
    }
}
