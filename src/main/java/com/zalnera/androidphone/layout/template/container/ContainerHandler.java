/*
 * Applies load results to the shared TemplateContainerImpl state on the looper of the thread that
 * built the container's handler. Depending on the message code, it builds one template view for
 * the listener, updates or drops entries in owner.items before the list is filled, binds a page of
 * modules, or ends a pending refresh or load-more. After any message, unless the activity is
 * finishing, loadTask is cleared so that startDataLoad may start a new load.
 */
package com.zalnera.androidphone.layout.template.container;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.layout.template.TemplateViewFactory;
import com.zalnera.androidphone.layout.template.views.BaseView;

import java.util.ArrayList;

class ContainerHandler extends Handler {
	final TemplateContainerImpl owner;
	
	ContainerHandler(TemplateContainerImpl container) {
		super();
		owner = container;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity starts finishing are dropped, and loadTask is
		// then left unchanged.
		if (owner.activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			OverlapItem item = (OverlapItem) msg.obj;
			if (item == null || owner.listener == null) {
				break;
			}
			// Unlike code 9, the view built here is kept as owner.currentView.
			owner.currentView = TemplateViewFactory.createView(owner.activity, item.templateId);
            owner.currentView.setViewFrom(owner.moduleId);
            owner.currentView.setPosition(owner.pageType);
			owner.currentView.bindData(item);
			if (owner.listener != null) {
				owner.listener.onViewAction(owner.currentView, item.templateId);
			}
			break;
		case 7:
		    // Each item's index is checked against owner.items before use, and an item with null
		    // data removes the module at that index instead of replacing it.
		    ArrayList<TemplateItem> models = (ArrayList<TemplateItem>) msg.obj;
	        if (models == null) {
	            if (owner.listener != null) {
	                owner.listener.onIndexChanged(6);
	            }
	            if (owner.refreshing) {
	                owner.refreshing = false;
	                owner.listView.stopRefresh();
	            }
	            break;
	        }
	        int count = models.size();
	        for (int i = 0; i < count; i++) {
	            TemplateItem dt = models.get(i);
	            if (dt.index >= 0 && dt.index < owner.items.size()) {
	                if (dt != null && dt.data != null) {
	                    owner.items.set(dt.index, dt.data);
	                } else {
	                    owner.items.remove(dt.index);
	                }
	            }
	        }
            // An arg1 of 1 selects the cache mode of loadNativeAd, matching the index that
            // loadItems received.
            owner.loadNativeAd(msg.arg1 == 1);
            break;
		case 1:
			// arg1 is the index passed on through bindModules to loadItems, and the old header and
			// footer views are detached first so the new page is not added on top of them.
			ArrayList<OverlapItem> items = (ArrayList<OverlapItem>) msg.obj;
			int index = msg.arg1;
			if (items != null) {
				if (owner.listener != null) {
					owner.listener.onDataLoaded(items);
				}
				owner.removeHeaderViews();
				owner.removeFooterViews();
				owner.bindModules(items, index);
			} else {
				if (owner.refreshing) {
					owner.refreshing = false;
					owner.listView.stopRefresh();
				}
			}
			break;
		case 2:
			owner.reload();
			break;
		case 10: 
			if (owner.loadingMore) {
				owner.loadingMore = false;
				owner.listView.stopLoadMore();
			}
			break;
		case 9:
			OverlapItem program = (OverlapItem) msg.obj;
			if (program != null && owner.listener != null) {
			    BaseView views = TemplateViewFactory.createView(owner.activity, program.templateId);
                views.setViewFrom(owner.moduleId);
                views.setPosition(owner.pageType);
				views.bindData(program);
				if (owner.listener != null) {
					owner.listener.onViewAction(views, program.templateId);
				}
			}
			break;
		default:
			break;
		}
		owner.loadTask = null;
	}
}
