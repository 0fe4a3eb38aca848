/*
 * Data model for one entry in a user-center list: type code, name, icon URL, label, an untyped
 * payload, an extra string and a checked flag. handleItemClick chooses the action from the type,
 * so a click does something only when the type matches one of its cases.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import com.zalnera.android.data.model.BaseModel;

public class UsercenterItem extends BaseModel {

    private int type;

    private String name;

    private String iconUrl;

    private String label;

    /**
     * Untyped payload; readers must cast it to whatever the list provider stored.
     */
    private Object data;

    private String extra;

    /**
     * New items start unchecked until setChecked is called.
     */
    private boolean checked = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Object getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return "";
    }
}
