/*
 * Opens the live detail page for the LiveProgram captured at construction, by delegating to
 * LiveRecomTemplate.openLiveDetail.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.LiveProgram;

class LiveRecomItemClickListener implements View.OnClickListener {

    final LiveRecomTemplate template;

    private final LiveProgram item;

    LiveRecomItemClickListener(LiveRecomTemplate template, LiveProgram item) {
        this.template = template;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        template.openLiveDetail(item);
    }
}
