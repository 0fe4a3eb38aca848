/*
 * Holds one OverlapItem with its index and the owning container, as processed by
 * TemplateDataThread.
 */
package com.zalnera.androidphone.layout.template.container;

import com.zalnera.android.data.model.page.OverlapItem;

public class TemplateItem {
	OverlapItem data;

	public int index;

	final TemplateContainerImpl container;

	public TemplateItem(TemplateContainerImpl container) {
		this.container = container;
	}
}
