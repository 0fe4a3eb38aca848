/*
 * Template container for one tribe's detail page: module pages are fetched from the data service
 * for the activity's tribeId, with the refresh and async-load flags passed through unchanged. No
 * tab name is treated as the main tab.
 */
package com.zalnera.androidphone.ui.tribe;

import android.app.Activity;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;

/**
 * 圈子详情模板容器
 */
class TribeIndexContainer extends TemplateContainerImpl {

    /**
     * Held apart from the context given to super; serves both as the data-service context and as
     * the source of the tribe id.
     */
    final TribeDetailActivity activity2;

    TribeIndexContainer(TribeDetailActivity activity, Activity context, String listPathBase, int tableSize) {
        super(context, listPathBase, tableSize);
        this.activity2 = activity;
    }

    @Override
    public PageResult fetchModules(boolean refresh, boolean asyncLoad) {
        return DataService.get(activity2).getTribeIndexModuleLists(activity2.tribeId, refresh, asyncLoad);
    }

    @Override
    public boolean isMainTab(String tabName) {
        return false;
    }
}
