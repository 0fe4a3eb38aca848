/*
 * Base class for web components that expose Java methods to H5 pages. Subclasses supply a URL
 * pattern and a handleUrl action. getComponentInfo bundles the pattern with the methods found by
 * reflection on the concrete subclass, keyed by their WebMethod names.
 */
package com.zalnera.androidphone.web.component;

import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.ComponentInfo;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

abstract public class BaseWebComponent {

	public abstract String getUrlPattern();

	/**
	 * Runs the reflection scan again on every call; nothing is cached.
	 */
	public ComponentInfo getComponentInfo() {
		ComponentInfo info = new ComponentInfo();

		info.setUrlPattern(getUrlPattern());
		info.setInjectMethods(getInjectMethods());

		return info;
	}

	/**
	 * 获取组件中能够注入到h5页面的方法
	 * 
	 * 方法必须满足以下条件： <li>带WebMethod注解且注解值不为空</li>
	 * <li>参数列表为(String, WebComponentContext, ComponentCallback)</li>
	 * 
	 * @return 注解值到方法的映射
	 */
	protected Map<String, Method> getInjectMethods() {
		Map<String, Method> injectMethods = new HashMap<String, Method>();

		try {
			// getMethods returns only public methods, inherited ones included, so an annotated
			// method must be public to be found.
			Method[] methods = this.getClass().getMethods();

			for (Method method : methods) {
				WebMethod webMethod = method.getAnnotation(WebMethod.class);

				if (webMethod != null) {
					// A non-empty name takes priority over value; @WebMethod("copy") with no name
					// registers under the key copy.
					String webMethodName = webMethod.name().length() > 0 ? webMethod.name() : webMethod.value();

					Class[] cls = method.getParameterTypes();

					// The parameter types must match exactly and in order, so a method taking
					// Object or a subtype is skipped without notice.
					if (!TextUtils.isEmpty(webMethodName) && cls.length == 3
							&& String.class.equals(cls[0])
							&& WebComponentContext.class.equals(cls[1])
							&& ComponentCallback.class.equals(cls[2])) {
						// A later method with the same key overwrites an earlier one, and
						// getMethods order is unspecified, so which duplicate wins is not fixed.
						injectMethods.put(webMethodName, method);
					}
				}
			}
		} catch (Exception e) {
			// On a reflection failure the error is logged and the methods collected so far are
			// still returned.
			LogUtils.error("weblog: get inject method fails, msg: "
					+ e.getMessage());
		}

		return injectMethods;
	}

	/**
	 * 根据webview的url来做处理。
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            当前webview的url
	 * @param callback
	 *            当前方法接口回调
	 * @return 是否处理成功
	 */
	public abstract boolean handleUrl(WebComponentContext context, String url,
			ComponentCallback callback);
}
