/*
 * Pairs a mod string with a URL, both changed through setters and null until set.
 */
package com.zalnera.android.data.model.unicom;

/**
 * 联通的url，mod信息
 *
 */
public class UnicomInfo {

    private String mod;

    private String url;

    public String getMod() {
        return mod;
    }

    public String getUrl() {
        return url;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
