/*
 * Collects the activity, list view, adapter and edit button for a list's edit mode through chained
 * setters that each return this.
 */
package com.zalnera.androidphone.ui;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.vas.gamecenter.R;

public class EditModeBinder {
	Activity activity;
	View view;
	BaseAdapter adapter;
	EditButton editButton;
	TextView deleteSelectedText;
	TextView selectAllText;
	public EditModeBinder setActivity(Activity activity){
		this.activity = activity;
		return this;
	}
	public EditModeBinder setView(View view){
		this.view = view;
		// setView also looks up the delete-selected and select-all labels, so the view must
		// contain those ids or the fields end up null.
		deleteSelectedText = ((TextView) (view.findViewById(R.id.delete_has_selected)));
		selectAllText = ((TextView) (view.findViewById(R.id.del_select_all)));
		return this;
	}
	public EditModeBinder setAdapter(BaseAdapter adapter){
		this.adapter = adapter;
		return this;
	}
	public EditModeBinder setEditButton(EditButton editButton){
		this.editButton = editButton;
		return this;
	}
}
