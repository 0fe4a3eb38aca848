/*
 * Serializable bean for one page of an app listing: an id and name, the total count, the start
 * index for the next request, and the AppDetail entries.
 */
package com.zalnera.android.data.appchina.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int id;
	private String name;
	private int total;
	private int nextIndexStart;
	/**
	 * The setter stores the caller's list reference, and the getter returns it directly.
	 */
	private ArrayList<AppDetail> list;
	
	/**
	 * A separate field, not derived from list, so it isn't updated when the list or its contents
	 * change.
	 */
	private int listSize;
	
	public int getId() {
		return id;
	}

	public ArrayList<AppDetail> getList() {
		return list;
	}

	public int getListSize() {
		return listSize;
	}

	public String getName() {
		return name;
	}
	
	public int getNextIndexStart() {
		return nextIndexStart;
	}
	
	public int getTotal() {
		return total;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setList(ArrayList<AppDetail> list) {
		this.list = list;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextIndexStart(int nextIndexStart) {
		this.nextIndexStart = nextIndexStart;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
}
