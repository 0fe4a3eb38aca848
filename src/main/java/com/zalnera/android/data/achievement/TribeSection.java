/*
 * Serializable section that groups a title with a list of TribeCategory items. The list is stored
 * as passed, not copied, and stays null until set.
 */
package com.zalnera.android.data.achievement;

import java.io.Serializable;
import java.util.List;

// 分区实体
public class TribeSection implements Serializable {
	
    private String title;
    private List<TribeCategory> items;
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<TribeCategory> items) {
        this.items = items;
    }

    public List<TribeCategory> getItems() {
        return items;
    }
}
