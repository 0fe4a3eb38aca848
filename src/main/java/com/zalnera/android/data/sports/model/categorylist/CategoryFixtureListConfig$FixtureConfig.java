/*
 * Serializable holder of an id, a name and a JSON URL, read through getters; a newly constructed
 * instance returns 0 and nulls.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.io.Serializable;

public class CategoryFixtureListConfig$FixtureConfig implements Serializable {
    private int id;
    private String name;
    private String json_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJson_url() {
        return json_url;
    }
}
