package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * 
 * <b>PackageName:</b> com.zalnera.android.data.model <br>
 * <b>ClassName:</b> GameRecommShow <br>
 * <b>Description:</b> 游戏推荐相关信息 <br>
 * 
 */
public class GameRecommShow implements Serializable {

    /**
     * 游戏推荐的位置代码
     */
    private String locationCode;

    /**
     * apk数据控制
     */
    private String modShow;

    /**
     * 全局开关
     */
    private String appShow;

    /**
     * 获取全局开关
     * 
     * @return the 全局开关
     */
    public String getAppShow() {
        // The switches and the location code are kept as raw strings. This class never reads or
        // compares them, so what their values mean is decided by the caller.
        return appShow;
    }

    /**
     * 获取游戏推荐的位置代码
     * 
     * @return the 游戏推荐的位置代码
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     * 获取apk数据控制
     * 
     * @return the apk数据控制
     */
    public String getModShow() {
        return modShow;
    }

    /**
     * 设置全局开关
     * 
     * @param appShow
     */
    public void setAppShow(String appShow) {
        this.appShow = appShow;
    }

    /**
     * 设置游戏推荐的位置代码
     * 
     * @param locationCode
     */
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    /**
     * 设置apk数据控制
     * 
     * @param modShow
     */
    public void setModShow(String modShow) {
        this.modShow = modShow;
    }

}
