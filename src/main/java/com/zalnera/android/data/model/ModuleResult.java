package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items of one module of the game center (gallery, sort list, recommendations).
 */
public class ModuleResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<T> items = new ArrayList<T>();

	public ArrayList<T> getItems() {
		return items;
	}
}
