/*
 * Serializable category node holding an id, a name, a description and nested subcategories. It has
 * only getters and no constructor arguments, so an instance created with new keeps every field at
 * its default.
 */
package com.zalnera.android.data.appchina.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppChinaCategory implements Serializable {

    private int id;
    private String name;
    private String description;
    private ArrayList<AppChinaCategory> subCategories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() { return description; }

    public ArrayList<AppChinaCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Category 5 named Games prints as "id:5,name:Games".
     */
    @Override
    public String toString() {
        return "id:" + this.getId() + ",name:" + this.getName();
    }
}
