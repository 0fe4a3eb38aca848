/*
 * Holds an int, a float and a string value filled by ParamBuilder. The package-private constructor
 * keeps creation inside this package, and intValue has no getter here.
 */
package com.zalnera.android.data.params;

/**
 * 在{@link ParamBuilder}中使用，保存参数值
 * 
 */
public class ParamValue {
	int intValue;
	float floatValue;
	String stringValue;

	ParamValue() {
	}

	public float getFloatValue() {
		return floatValue;
	}

	public String getStringValue() {
		return stringValue;
	}
}
