/*
 * Outside observer of widgets being removed or selected on the board.
 */
package com.zalnera.androidphone.layout.graffiti;

public interface WidgetListener {
	
	void onWidgetRemoved(BaseWidget widget);
	
	void onWidgetSelected(BaseWidget widget);

}
