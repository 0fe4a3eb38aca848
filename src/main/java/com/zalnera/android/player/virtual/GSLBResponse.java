/*
 * Mutable holder for one dispatch reply: an integer status, the reply body, and whether that body
 * is JSON or HTML, each read and written through its own accessor with no checks.
 */
package com.zalnera.android.player.virtual;

/**
 * GSLB调度返回值定义
 */
public class GSLBResponse {

    // 返回结果code
    private int status;

    // 返回的json 或者 html的内容
    private String response;

    // json 或者 html
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
