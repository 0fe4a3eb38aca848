/*
 * Pairs a component instance with one of its methods and calls that method reflectively.
 */
package com.zalnera.androidphone.web;

import android.ppmedia.util.LogUtils;

import com.zalnera.androidphone.web.component.BaseWebComponent;

import java.lang.reflect.Method;

/**
 * A component together with one of its injected methods.
 */
class ComponentMethod {
	public BaseWebComponent component;
	public Method method;
	
	/**
	 * Returns true once the call returns; a missing component or method, or any exception, reports
	 * error 100 through the callback and returns false.
	 */
	public boolean invoke(String paramStr, WebComponentContext nativeContext, ComponentCallback callback){
		if(component != null && method != null){
			try {
				method.invoke(component, paramStr, nativeContext, callback);
				return true;
			} catch (Exception e) {
				LogUtils.error("weblog: excute native function fails, msg: " + e.getMessage());
			}
		}
		callback.onError(100, "调用本地方法报错");
		return false;
	}
}
