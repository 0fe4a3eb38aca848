/*
 * Serializable record of one credit entry: title, value, date and operation type, all kept as
 * strings with no parsing or checks.
 */
package com.zalnera.android.data.model.userpoints;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the runtime derives one from the class shape, so changing
 * fields changes it.
 */
public class CreditRecord implements Serializable {
    private String title;
    private String value;
    private String date;
    private String operate;// 操作类型

    public String getDate() {
        return date;
    }

    public String getOperate() {
        return operate;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
