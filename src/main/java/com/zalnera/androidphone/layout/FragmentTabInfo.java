/*
 * Plain holder pairing a tab tag with a fragment class, its arguments and instance.
 */
package com.zalnera.androidphone.layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 
 * 主要用于wrap fragment
 *
 */
final class FragmentTabInfo {	
	String tag;
	Class<?> clazz;
	Bundle args;
	Fragment fragment;
}
