/*
 * Declares two callbacks: one given a size and a delete flag, one with no arguments.
 */
package com.zalnera.vas.gamecenter.adapter;

public interface OnDeleteListener {

	public void onDeleteListChanged(int size, boolean deleteStatus);

	public void onDeleteAll();
}
