/*
 * Holds what a web component exposes: the URL pattern it registers for, and a map from web method
 * names to reflected methods. BaseWebComponent.getComponentInfo builds it.
 */
package com.zalnera.androidphone.web;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ComponentInfo {

	/**
	 * url匹配规则
	 */
	private String urlPattern;
	
	/** web组件方法列表 */
	private Map<String, Method> injectMethods = new HashMap<String, Method>();

	public String getUrlPattern() {
		return urlPattern;
	}

	public void setUrlPattern(String urlPattern) {
		this.urlPattern = urlPattern;
	}

	/**
	 * Replaces the map reference, so the default empty map is dropped.
	 */
	public void setInjectMethods(Map<String, Method> injectMethods) {
		this.injectMethods = injectMethods;
	}

	public Map<String, Method> getInjectMethods() {
		return injectMethods;
	}
	
}
