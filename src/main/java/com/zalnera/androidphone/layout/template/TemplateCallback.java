package com.zalnera.androidphone.layout.template;

import android.os.Bundle;

import com.zalnera.android.data.model.BaseModel;

/*
 * common callback class for all the templates.
 * it can be used to do something like onAction if the template has some action.
 */
public abstract class TemplateCallback {
	/**
	 * Every hook here has an empty body, so a subclass overrides only the events it needs and the
	 * rest do nothing.
	 */
	public void onAction(String actionType, Bundle actionData){}
	public void onActionWithResult(String actionType, Bundle actionData, Object result, boolean success){}	
	public void onDataBound(BaseModel model){}
	public void onDataUpdated(BaseModel model){
		
	}

}
