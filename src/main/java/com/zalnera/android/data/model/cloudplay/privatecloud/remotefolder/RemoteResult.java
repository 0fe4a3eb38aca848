/*
 * Response model that plugs into HttpRespModel parsing and carries an error code, a message and a
 * ResultObj payload. parseResponse hands the JSON to parseResult, which subclasses override to
 * build the actual result.
 */
package com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder;

import com.zalnera.android.util.HttpRespModel;

import java.io.Serializable;

public class RemoteResult extends HttpRespModel implements Serializable {
    private int errorCode;
    private String msg;
    private ResultObj obj;

    /**
     * The base version ignores the JSON and returns null, so parseResponse on a plain RemoteResult
     * yields null.
     */
    public RemoteResult parseResult(String json) {
        return null;
    }

    /**
     * parseResponse delegates to parseResult, so a subclass that overrides parseResult decides what it returns.
     */
    @Override
    public HttpRespModel parseResponse(String json) {
        return parseResult(json);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultObj getObj() {
        return obj;
    }

    /**
     * Writes errorCode; there is no setter named after that field.
     */
    public void setCode(int code) {
        errorCode = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(ResultObj obj) {
        this.obj = obj;
    }
}
