/*
 * Holds two private constant key strings: one for the category tree and one for the category.
 */
package com.zalnera.android.data.appchina.param;

public class CategoryParam {

	/**
	 * param: treeKey
	 */
	private final String treeKey = "catTree";

	/**
	 * param: categoryKey
	 */
	private final String categoryKey = "category";

}
