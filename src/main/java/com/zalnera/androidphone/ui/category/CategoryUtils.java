/*
 * Static lookups over a list of category groups, plus two small string parsers. Group ids are
 * compared as strings. The group with id "0" supplies the top items and the default child, and
 * findNegativeOneItem returns the group with id "-1". Each lookup returns null when the list is
 * null or empty or when nothing matches.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.CategoryGroup;
import com.zalnera.android.data.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryUtils {
	
	/**
	 * Searches only the first group whose id equals categoryId, checking its items and each item's
	 * direct children for id categoryName. String concatenation turns a null argument into "null",
	 * so a null argument matches only an id of "null".
	 */
	public static CategoryItem findCategory(String categoryId, String categoryName, List<CategoryGroup> categoryGroups){
		if (categoryGroups != null && !categoryGroups.isEmpty()){
			for (CategoryGroup group : categoryGroups) {
				if (("" + categoryId).equals(group.id)){
					for (CategoryItem item : group.items) {
						if (("" + categoryName).equals(item.id)) {
							return item;
						}
						
						ArrayList<CategoryItem> children = item.children;
						if (children != null){
							for (CategoryItem child : children) {
								if (("" + categoryName).equals(child.id)){
									return child;
								}
							}
						}
					}
					break;
				}
			}
		}
		return null;
	}
	
	public static List<CategoryItem> getTopItems(List<CategoryGroup> categoryGroups) {
		if (categoryGroups != null && !categoryGroups.isEmpty()) {
			for (CategoryGroup group : categoryGroups) {
				if ("0".equals(group.id)) {
					return group.items;
				}
			}
		}

		return null;
	}
	
	/**
	 * Splits src on '&' and stores each pair as a string at its first '='. For example,
	 * "a=1&b&c=x=y" stores a→"1" and c→"x=y", and b is skipped. A repeated key keeps its last
	 * value.
	 */
	public static void putQueryParams(Bundle bundle, String src) {
		if (bundle == null || src == null) {
			return;
		}

		String[] params = src.split("&");
		for (String param : params) {
			int pos = param.indexOf("=");
			if (pos == -1) {
				continue;
			}

			bundle.putString(param.substring(0, pos), param.substring(pos + 1,
					param.length()));
		}
	}
	
	/**
	 * This is a plain substring test, so "subtype=1" also passes.
	 */
	public static boolean hasTypeParam(CategoryItem item) {
		return item != null && item.params != null
				&& item.params.contains("type=");
	}
	
	/**
	 * 分割以分隔符 | 的字符串
	 */
	public static String[] splitPair(String str) {
		// Splits at the first '|' only, so "a|b|c" gives ["a", "b|c"]. Returns null for empty
		// input or when there is no separator.
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		int pos = str.indexOf("|");
		if (pos == -1) {
			return null;
		}

		return new String[] { str.substring(0, pos),
				str.substring(pos + 1, str.length()) };
	}
	
	/**
	 * Returns the item with id "0" inside the first group with id "0". Later groups are not
	 * examined.
	 */
	public static CategoryItem findDefaultChild(List<CategoryGroup> categoryGroups) {
		if (categoryGroups == null || categoryGroups.isEmpty()) {
			return null;
		}

		for (CategoryGroup group : categoryGroups) {
			if ("0".equals(group.id)) {
				List<CategoryItem> children = group.items;
				if (children != null) {
					for (int i = 0; i < children.size(); i++) {
						if ("0".equals(children.get(i).id)) {
							return children.get(i);
						}
					}
				}
				break;
			}
		}

		return null;
	}
	
	public static CategoryGroup findNegativeOneItem(List<CategoryGroup> categoryGroups){
		if (categoryGroups != null && !categoryGroups.isEmpty()) {
			for (CategoryGroup group : categoryGroups) {
				if ("-1".equals(group.id)) {
					return group;
				}
			}
		}

		return null;
	}
}
