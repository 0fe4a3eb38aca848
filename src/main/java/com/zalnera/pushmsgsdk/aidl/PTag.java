package com.zalnera.pushmsgsdk.aidl;

import java.io.Serializable;

/**
 * A push tag: the app receives what is pushed to "/sys/push/<name>".
 */
public class PTag implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;

	public PTag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
