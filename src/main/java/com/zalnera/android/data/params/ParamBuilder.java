/*
 * Fluent builder for a ParamValue. Each setter writes into one shared instance and returns the
 * builder for chaining. build returns that same instance, so setter calls made after build still
 * change it.
 */
package com.zalnera.android.data.params;

/**
 * 参数的建造器，用于生成{@link ParamValue}
 * 
 */
public class ParamBuilder {
	private ParamValue value = new ParamValue();

	public ParamValue build() {
		return value;
	}
	
	public ParamBuilder setFloatValue(float floatValue) {
		this.value.floatValue = floatValue;
		return this;
	}
	
	public ParamBuilder setIntValue(int intValue) {
		this.value.intValue = intValue;
		return this;
	}
	
	public ParamBuilder setStringValue(String stringValue) {
		this.value.stringValue = stringValue;
		return this;
	}

}
