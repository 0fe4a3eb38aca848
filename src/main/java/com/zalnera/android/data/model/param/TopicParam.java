/*
 * Request values for a topic query. Every constructor chains to the four-argument one, filling in
 * "apad", "zh_cn", DEFAULT_TYPE and version "1" where not given. getC and setC read and write
 * type.
 */
package com.zalnera.android.data.model.param;

public class TopicParam {
    public static final Integer DEFAULT_TYPE = 1;
    private String platform;
    private String lang;
    private Integer type;
    private String ver;

    public TopicParam() {
        // For example, this gives platform "apad", language "zh_cn", type 1 and version "1".
        this(DEFAULT_TYPE, "1");
    }

    public TopicParam(Integer type) {
        // A null type is stored as given.
        this(type, "1");
    }

    public TopicParam(Integer type, String ver) {
        this("apad", "zh_cn", type, ver);
    }

    public TopicParam(String platform, String lang, Integer type, String ver) {
        this.platform = platform;
        this.lang = lang;
        this.type = type;
        this.ver = ver;
    }

    public Integer getC() {
        return type;
    }

    public String getLang() {
        return lang;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVer() {
        return ver;
    }

    public void setC(Integer type) {
        this.type = type;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
