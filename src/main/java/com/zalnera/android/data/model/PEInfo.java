/*
 * Collects the PE status values of one client, such as an id, timestamps, a user name, upload and
 * download figures and PE on, time and version data. Every value is a string that is stored and
 * returned unchanged, with no parsing or checks, and each field starts null.
 */
package com.zalnera.android.data.model;

/**
 * 
 * <b>PackageName:</b> com.zalnera.android.data.model <br>
 * <b>ClassName:</b> PEInfo <br>
 * <b>Description:</b> PE信息 <br>
 * 
 */
public class PEInfo {

    private String uuid;
    private String timeStamp;
    /**
     * expireTime and timeStamp are kept as text with no format fixed here.
     */
    private String expireTime;
    private String userName;
    private String upLoad;
    private String downLoad;
    private String peIsOn;
    private String peOnTime;
    private String pePlayTime;
    private String peVersion;

    /**
     * upLoad and downLoad are strings too, so any numeric use needs parsing by the caller.
     */
    public String getDownLoad() {
        return downLoad;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Accessor names use an upper-case PE or UUID while the fields are lower-case: getPEIsOn and
     * setPEIsOn read and write peIsOn, and the same holds for peOnTime, pePlayTime, peVersion and
     * uuid.
     */
    public String getPEIsOn() {
        return peIsOn;
    }

    public String getPEOnTime() {
        return peOnTime;
    }

    public String getPEPlayTime() {
        return pePlayTime;
    }

    public String getPEVersion() {
        return peVersion;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUUID() {
        return uuid;
    }

    public String getUpLoad() {
        return upLoad;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Sets the downLoad
     * 
     * @param downLoad
     */
    public void setDownLoad(String downLoad) {
        this.downLoad = downLoad;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Sets the PEIsOn
     * 
     * @param IsOn
     */
    public void setPEIsOn(String IsOn) {
        peIsOn = IsOn;
    }

    /**
     * Sets the PEOnTime
     * 
     * @param onTime
     */
    public void setPEOnTime(String onTime) {
        peOnTime = onTime;
    }

    /**
     * Sets the PEPlayTime
     * 
     * @param playTime
     */
    public void setPEPlayTime(String playTime) {
        pePlayTime = playTime;
    }

    /**
     * Sets the PEVersion
     * 
     * @param pEVersion
     */
    public void setPEVersion(String pEVersion) {
        peVersion = pEVersion;
    }

    /**
     * Sets the TimeStamp
     * 
     * @param timeStamp
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUUID(String uUID) {
        uuid = uUID;
    }

    /**
     * Sets the upLoad
     * 
     * @param upLoad
     */
    public void setUpLoad(String upLoad) {
        this.upLoad = upLoad;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
