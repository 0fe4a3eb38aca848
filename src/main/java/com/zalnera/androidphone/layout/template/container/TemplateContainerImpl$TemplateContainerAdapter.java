/*
 * Backs the container's list with its module data and gives each module a view type that it shares
 * with modules whose views it can reuse. setData copies the modules, empties the cover cache and
 * recomputes the types, so ListView only passes getView a recycled view built for a matching
 * module. Slide modules get a RecommendCover, which is tracked by list position in viewCache so
 * that updateCoverVisibility can start or stop its auto play while scrolling. Every other module
 * gets a BaseView from TemplateViewFactory, and each getView reports the view to the container's
 * listener.
 */
package com.zalnera.androidphone.layout.template.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.layout.template.TemplateViewFactory;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.ui.recommend.RecommendCover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TemplateContainerImpl$TemplateContainerAdapter extends BaseAdapter {
    /**
     * Holds one entry per module in data, pairing the module with its view type index, and is
     * rebuilt by rebuildViewTypes.
     */
    private ArrayList<AdapterItem> itemInfos = new ArrayList<AdapterItem>();
    
    /**
     * Number of distinct types found by the last rebuild, which stays 0 until setData runs.
     */
    private int viewTypeCount = 0;
    
    /**
     * Maps a list position to the RecommendCover last returned for it, and only slide modules are
     * stored here.
     */
    private HashMap<Integer, View> viewCache;
    
    
    ArrayList<OverlapItem> data;
    private Context context;
    final TemplateContainerImpl container;
    
    public TemplateContainerImpl$TemplateContainerAdapter(TemplateContainerImpl container, Context context) {
        super();
        this.container = container;
        this.data = new ArrayList<OverlapItem>();
        this.viewCache = new HashMap<Integer, View>();
        this.context = context;
    }
    
    @Override
    public Object getItem(int pos) {
        return data == null ? null : data.get(pos);
    }
    
    /**
     * Gives each module the index of the first earlier representative it matches, or a new index.
     * Example: A (t_x, 2 entries), B (t_x, 3 entries) and C (t_x, 2 entries), none with extras,
     * give types [A, B], indices 0, 1 and 0, and a count of 2.
     */
    private void rebuildViewTypes() {
        this.itemInfos.clear();
        ArrayList<OverlapItem> types = new ArrayList<OverlapItem>();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            AdapterItem item = new AdapterItem(this);
            OverlapItem dt = data.get(i);
            item.data = dt;
            int size = types.size();
            if (size != 0) {
                boolean isSame = false;
                for (int j = 0; j < size; j++) {
                    OverlapItem data = types.get(j);
                    if (isSameType(data, dt)) {
                        isSame = true;
                        item.index = j;
                        break;
                    }
                }
                if (!isSame) {
                    types.add(dt);
                    item.index = types.size() - 1;
                }
            } else {
                types.add(dt);
                item.index = 0;
            }
            this.itemInfos.add(item);
        }
        this.viewTypeCount = types.size();
    }
    
    /**
     * Covers from one before the first visible item through the last visible one play, so first 3
     * and last 5 cover keys 2 to 5, and all others stop. The pause checks keep a cover already in
     * the right state untouched.
     */
    void updateCoverVisibility(int firstVisibleItem, int lastVisibleItem) {
        if(this.viewCache!=null) for (Integer key : this.viewCache.keySet()) {
            RecommendCover p = (RecommendCover)this.viewCache.get(key);
            if (p != null){
                if (key >= firstVisibleItem - 1 && key <= lastVisibleItem) {
                    if (p.isPaused()){
                        p.startAutoPlay();
                    }
                } else {
                    if (!p.isPaused()){
                        p.stopAutoPlay();
                    }
                }
            }
        }
    }

    /**
     * Matches by identity and removes every entry holding the view, because a recycled cover is
     * about to be cached under its new position.
     */
    private void removeFromCache(View key) {
        Iterator<Map.Entry<Integer, View>> itr = this.viewCache.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<Integer, View> entry = itr.next();
            if (entry.getValue() == key) {
                itr.remove();
            }
        }
    }

    
    /**
     * Two slide modules always share a type. Other modules match when their template ids are equal
     * and their entries and extras are each both null or of equal size, so a null list differs
     * from an empty one. A null on either side never matches.
     */
    private boolean isSameType(OverlapItem d1, OverlapItem d2) {
        if (d1 != null && d2 != null) {
            boolean isSame = d1.templateId.equals(d2.templateId)
                    && ("t_slide_1".equals(d1.templateId)
                            || (((d1.entries == null && d2.entries == null)
                                    || ((d1.entries != null && d2.entries != null)
                                            && d1.entries.size() == d2.entries.size()))
                                && ((d1.extras == null && d2.extras == null)
                                    || ((d1.extras != null && d2.extras != null)
                                            && d1.extras.size() == d2.extras.size()))));
            return isSame;
        } else {
            return false;
        }
    }
    
    /**
     * A null list keeps the current modules but still clears the cache and rebuilds the types,
     * because cached positions may now point at other modules.
     */
    public void setData(ArrayList<OverlapItem> items) {
        if (items != null) {
            int size = items.size();
            this.data.clear();
            for (int i = 0; i < size; i++) {
                OverlapItem item = items.get(i);
                data.add(item);
            }
        }
        viewCache.clear();
        rebuildViewTypes();
    }
    
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the module by reference in itemInfos, so the result comes from the last rebuild, and a
     * module not found falls back to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (data != null && data.get(position) != null && this.itemInfos != null) {
            int count = this.itemInfos.size();
            for (int i = 0; i < count; i++) {
                AdapterItem info = this.itemInfos.get(i);
                if (info != null && data.get(position) == info.data) {
                    return info.index;
                }
            }
        }
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup currentView = null;
        if (this.data != null && this.data.size() != 0) {
            OverlapItem item = this.data.get(position);
            // All slide modules share one type, so a recycled view in this branch is a
            // RecommendCover.
            if ("t_slide_1".equals(item.templateId)) {
                RecommendCover currentView2 = null;
                if (convertView != null){
                    currentView2 = (RecommendCover)convertView;
                    removeFromCache(convertView);
                } else {
                    currentView2 = new RecommendCover(context);
                }
                currentView = currentView2;
                this.viewCache.put(position, currentView2);
                currentView2.setChannelId(item.channelId);
                ArrayList lists = item.entries;
                // The ratio, the data and the listener call are applied only when the module has
                // entries, but the cover is cached and returned either way.
                if (lists != null && !lists.isEmpty()){
                    currentView2.setRatio(item.ratio);
                    currentView2.setData(lists);
                    if(container.listener!=null)
                        container.listener.onViewAction(currentView, item.templateId);
                }
            } else {
                BaseView baseView;
                // A recycled view was built for a module of the same type, so refreshData rebinds
                // it, and setViewFrom runs only when a view is first created.
                if (convertView != null) {
                    baseView = (BaseView)convertView;
                    baseView.setPosition(container.pageType);
                    baseView.setLoaded(container.refreshing);
                    baseView.refreshData(this.data.get(position));
                } else {
						baseView = TemplateViewFactory.createView(this.context, item.templateId);
                        baseView.setViewFrom(container.moduleId);
						baseView.setPosition(container.pageType);
						baseView.setLoaded(container.refreshing);
						baseView.bindData(this.data.get(position));
					}
				currentView = baseView;
				if(container.listener!=null)
					container.listener.onViewAction(currentView, this.data.get(position).templateId);
			}
		}
        return currentView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView rejects a view type count below 1, so an empty adapter reports 1.
        return this.viewTypeCount > 0 ? this.viewTypeCount : 1;
    }
}
