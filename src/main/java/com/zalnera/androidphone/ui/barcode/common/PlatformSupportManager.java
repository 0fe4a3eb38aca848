package com.zalnera.androidphone.ui.barcode.common;

import android.os.Build;

import com.zalnera.android.util.LogUtils;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Picks the implementation of an interface that fits the running API level: the class added for the
 * highest level not above Build.VERSION.SDK_INT that can be loaded, else the default one.
 */
public abstract class PlatformSupportManager<T> {

	private final Class<T> managedInterface;
	private final T defaultImplementation;
	private final SortedMap<Integer, String> implementations = new TreeMap<Integer, String>();

	protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
		if (!managedInterface.isInterface() || !managedInterface.isInstance(defaultImplementation)) {
			throw new IllegalArgumentException();
		}
		this.managedInterface = managedInterface;
		this.defaultImplementation = defaultImplementation;
	}

	protected final void addImplementationClass(int minVersion, String className) {
		implementations.put(minVersion, className);
	}

	public final T build() {
		Integer[] versions = implementations.keySet().toArray(new Integer[0]);
		for (int i = versions.length - 1; i >= 0; i--) {
			if (Build.VERSION.SDK_INT >= versions[i]) {
				String className = implementations.get(versions[i]);
				try {
					Class<? extends T> clazz = Class.forName(className).asSubclass(managedInterface);
					return clazz.getConstructor().newInstance();
				} catch (Exception e) {
					LogUtils.error("no " + className + ": " + e);
				}
			}
		}
		return defaultImplementation;
	}
}
