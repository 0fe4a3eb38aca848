/*
 * Single no-argument notification interface used to report a click to a listener.
 */
package com.zalnera.androidphone.web;

/**
 * web组件回调
 */
public interface ClickCallback {

	public void onClick();
	
}
