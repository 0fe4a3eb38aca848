/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.zalnera.android.data.sports.model.categorylist;

public class CategoryFixtureListConfig {
}
