/*
 * Holds one OverlapItem together with its index in the adapter's list and the adapter that owns
 * it.
 */
package com.zalnera.androidphone.layout.template.container;

import com.zalnera.android.data.model.page.OverlapItem;

class AdapterItem {
	public OverlapItem data;
	public int index;

	final TemplateContainerImpl$TemplateContainerAdapter adapter;

	AdapterItem(TemplateContainerImpl$TemplateContainerAdapter adapter) {
		this.adapter = adapter;
	}
}
