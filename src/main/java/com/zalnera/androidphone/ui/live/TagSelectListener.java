/*
 * Receives the category chosen in the filter template and switches the live activity to it.
 */
package com.zalnera.androidphone.ui.live;

import android.os.Bundle;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.template.TemplateCallback;

class TagSelectListener extends TemplateCallback {

    final LiveTemplateCallback owner;

    TagSelectListener(LiveTemplateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onActionWithResult(String action, Bundle data, Object result, boolean hasChoose) {
        // A null result is ignored. Any other result is cast to CategoryItem, and its id is stored
        // as categoryId before either branch runs.
        if (result != null) {
            CategoryItem tagItem = (CategoryItem) result;
            LogUtils.error("Tag_id:" + tagItem.id + ",title:" + tagItem.title);
            owner.activity.categoryId = tagItem.id;
            // Without hasChoose, the category is applied and the other tab is shown. With
            // hasChoose, firstLoad is set, the template container reloads, the player stops, and
            // the recommend tab comes up.
            if (!hasChoose) {
                owner.activity.firstLoad = false;
                owner.activity.applyCategory();
                owner.activity.showOtherTab();
            } else {
                owner.activity.firstLoad = true;
                owner.activity.templateContainer.start(owner.activity.templateListener);
                owner.activity.stopPlayer();
                owner.activity.showRecommendTab();
            }
        }
    }

    @Override
    public void onAction(String action, Bundle data) {

    }

    @Override
    public void onDataUpdated(BaseModel model) {

    }

    @Override
    public void onDataBound(BaseModel model) {

    }
}
