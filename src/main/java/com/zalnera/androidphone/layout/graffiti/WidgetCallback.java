/*
 * Events a face widget reports to the board that owns it.
 */
package com.zalnera.androidphone.layout.graffiti;

/*
 * 元素（FaceView）触发的回调处理接口
 */
public interface WidgetCallback {
	void onWidgetRemoved(BaseWidget widget);
	void onWidgetSelected(BaseWidget widget);
}
