/*
 * Loads a fixed list of web component classes once, indexes their URL patterns and injectable
 * methods, and offers them to pages in two ways. Script can call callFunc on the ppexternal
 * object, which looks up a method by name and replies through ppsdk._emit with the caller's event
 * id. A page can also navigate to a URL that a component pattern matches, and shouldHandleUrl
 * routes it to that component. Both handshakes announce the callable names through ppsdk._init.
 * The maps are filled in the constructor and only read after that.
 */
package com.zalnera.androidphone.web;

import android.app.Activity;
import android.net.Uri;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zalnera.androidphone.web.component.BaseWebComponent;
import com.zalnera.androidphone.web.component.JsExternal;
import com.zalnera.androidphone.ui.category.js.PlayerObj;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class WebComponentManager{
	
	private static WebComponentManager instance = null;
	
	/**
	 * 所有Component组件
	 * */
	private Map<String, BaseWebComponent> components;
	/**
	 * 所有Component方法
	 * */
	Map<String, ComponentMethod> methodMap;
	/**
	 * 所有定义的Component的类名
	 * */
	private String[] componentClassNames = new String[]{
			"com.zalnera.androidphone.web.component.MultiMediaComponent",
			"com.zalnera.androidphone.web.component.CommunicationComponent",
			"com.zalnera.androidphone.web.component.LocalInfoComponent",
			"com.zalnera.androidphone.web.component.PassportComponent",
			"com.zalnera.androidphone.web.component.ShareComponent",
			"com.zalnera.androidphone.web.component.CommonUtilComponent",
			"com.zalnera.androidphone.web.component.OpenMsgBoard",
			"com.zalnera.androidphone.web.component.UploadPicComponent",
			"com.zalnera.androidphone.web.component.CustomSizeBtnComponent",
			"com.zalnera.androidphone.web.component.PayComponent",
			"com.zalnera.androidphone.web.component.DownloadComponent"
	};
	
	private WebComponentManager(){
		components = new HashMap<String, BaseWebComponent>();
		methodMap = new HashMap<String, ComponentMethod>();
		// Each class is loaded by name and used only if its direct superclass is BaseWebComponent.
		// It needs a no-argument constructor; a class that fails to load or instantiate is logged
		// and skipped, and the rest still load.
		for(int i = 0; i < componentClassNames.length; i++){
			String className = componentClassNames[i];
			try {
				Class<?> spuerClass = BaseWebComponent.class;
				Class<?> sonclass = Class.forName(className);
				if(spuerClass.equals(sonclass.getSuperclass())){
					BaseWebComponent component = (BaseWebComponent) sonclass.newInstance();
					ComponentInfo componentInfo = component.getComponentInfo();
					// Components without info are skipped; an empty pattern still lets their
					// methods register, just without URL handling.
					if(componentInfo == null)continue;
					if(!TextUtils.isEmpty(componentInfo.getUrlPattern())){
						components.put(componentInfo.getUrlPattern(), component);
					}
					
					Map<String, Method> methodMap = componentInfo.getInjectMethods();
					for(Map.Entry<String, Method> item: methodMap.entrySet()){
						if(TextUtils.isEmpty(item.getKey())
								|| item.getValue() == null) continue;
						
						ComponentMethod componentMethod = new ComponentMethod();
						componentMethod.component = component;
						componentMethod.method = item.getValue();
						// Keyed by the name pages pass as funcName; a later component's method
						// with the same name replaces an earlier one.
						this.methodMap.put(item.getKey(), componentMethod);
					}
				}
			} catch (Exception e) {
				LogUtils.error("weblog: init commponent " + className + " fails, msg: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Built on first call; the constructor does all the reflective loading, so the first call is
	 * the costly one.
	 */
	public static WebComponentManager getInstance(){
		if(instance == null){
			synchronized (WebComponentManager.class) {
				if(instance == null){
					instance = new WebComponentManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 注册Native方法
	 * */
	public void registerJsInterfaces(final Activity activity, final WebView view, final WebComponentContext nativeContext){
		// A null view is ignored. Three objects are added: ppexternal for component calls,
		// player_obj and external.
		if(view != null){
			view.addJavascriptInterface(new Object(){
				
				@android.webkit.JavascriptInterface
				public void callFunc(final String eventId, final String funcName, final String paramJsonStr) {
					// Page script calls this on a WebView background thread, so the work moves to
					// the UI thread, where getUrl and loadUrl are used.
					if(activity.isFinishing()) return;
					
					activity.runOnUiThread(new Runnable() {
						
						public void run() {
							// 只有界面所打开网站的页面才能调用Native组件
							if (!isOpenedSite(view.getUrl(), nativeContext.pageUrl)) return;
							ComponentMethod method = methodMap.get(funcName);
							if (method != null) {
								LogUtils.info("weblog: call native func, funcName: " + funcName);
								// Each outcome loads a javascript: URL calling ppsdk._emit with
								// the event id, so the page can match the reply to its request.
								method.invoke(paramJsonStr, nativeContext, new ComponentCallback() {
									
									public void onSuccess(String result) {
										view.loadUrl("javascript:ppsdk._emit('success', '" + eventId + "', '" + result + "');");
									}
									
									public void onError(int errorCode, String errorMsg) {
										String errorInfo = "{\"errorCode\": " + errorCode + ", \"errorMsg\": \"" + errorMsg + "\"}";
										view.loadUrl("javascript:ppsdk._emit('error', '" + eventId + "', '" + errorInfo + "');");
									}
									
									public void onCancel() {
										view.loadUrl("javascript:ppsdk._emit('cancel', '" + eventId + "');");									
									}
								});
							} else {
								// An unknown function name gets error code 4.
								view.loadUrl("javascript:ppsdk._emit('error', '" + eventId + "', '{\"errorCode\": 4, \"errorMsg\": \"方法不存在\"}');");		
							}
						}
					});
				}
				
				@android.webkit.JavascriptInterface
				public void onJsSdkLoaded(String paramJsonStr) {
					activity.runOnUiThread(new Runnable() {
						
						public void run() {
							LogUtils.info("weblog: js sdk loaded, call by func mode");
							// The method names become the third argument of ppsdk._init; keys a
							// and b give ["a","b"].
							JSONArray array = new JSONArray(methodMap.keySet());
							view.loadUrl("javascript:ppsdk._init(1, 'aph', '" + array.toString() + "');");
						}
					});
					
				}
			}, "ppexternal");
			view.addJavascriptInterface(new PlayerObj(activity), "player_obj"); // 调用播放器注册的js 方法接口
			view.addJavascriptInterface(new JsExternal(activity, view), "external"); // Android提供给JS的接口
		}
	}
	/**
	 * 调用页面与界面所打开的页面是否同一网站（主机）
	 * */
	private static boolean isOpenedSite(String callerUrl, String openedUrl) {
		// Hosts compare case-insensitively, so A.test and a.test match; a null URL or a missing
		// caller host counts as another site.
		if (callerUrl == null || openedUrl == null) return false;
		String host = Uri.parse(callerUrl).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(openedUrl).getHost());
	}
	
	/**
	 * 判断是否被Component处理
	 * 
	 * @param view webview
	 * @param context Activity
	 * @param url the url to open
	 * @param callback callback for url processing.
	 * 
	 * @return whether the url is handled
	 * */
	public boolean shouldHandleUrl(WebView view, WebComponentContext context, String url, ComponentCallback callback){
		// URL form of the SDK handshake: a URL whose host is jssdk_onJsSdkLoaded is taken as
		// handled and answered with ppsdk._init.
		if("jssdk_onJsSdkLoaded".equals(Uri.parse(url).getHost())){
			LogUtils.info("weblog: js sdk loaded, call by url mode");
			JSONArray array = new JSONArray(methodMap.keySet());
			view.loadUrl("javascript:ppsdk._init(1, 'aph', '" + array.toString() + "');");
			return true;
		}
		
		for(Map.Entry<String, BaseWebComponent> entry: components.entrySet()){
			String regex = entry.getKey();
			// matches requires the whole URL to fit the pattern; the first match in HashMap order
			// takes the URL.
			if(url != null && url.matches(regex)){
				LogUtils.info("weblog: url be handle by native: " + url);
				// While the activity is closing, the URL still counts as handled, so the WebView
				// does not navigate, but the component is not called.
				if(((Activity)context.context).isFinishing()) return true;
				entry.getValue().handleUrl(context, url, callback);
				return true;
			}
		}
		return false;
	}
}
