/*
 * Holds a FixtureConfig created with the builder and returns it unchanged, since the builder has
 * no setters.
 */
package com.zalnera.android.data.sports.model.categorylist;

public class CategoryFixtureListConfig$FixtureConfig$Builder {
    private CategoryFixtureListConfig$FixtureConfig fixtureConfig = new CategoryFixtureListConfig$FixtureConfig();

    public CategoryFixtureListConfig$FixtureConfig getCategoryListConfig() {
        return fixtureConfig;
    }
}
