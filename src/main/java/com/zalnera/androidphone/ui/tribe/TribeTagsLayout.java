/*
 * Container that inflates the tag layout, hides its retry view, and starts loading tags on a new
 * thread during construction. getTags returns the tag selected in the inner tags view. Retry
 * clicks go to TribeTagsRetryListener, and the handler wraps TribeTagsHandler.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.vas.gamecenter.R;

public class TribeTagsLayout extends LinearLayout {

    Context context;
    TribeTagsView tagsView;
    View retryView;
    private LayoutInflater inflater;
    Handler handler = new TribeTagsHandler(this);

    public TribeTagsLayout(Context context) {
        this(context, null);
    }

    /**
     * initViews runs before loadTags, so tagsView and retryView exist before the loader starts.
     */
    public TribeTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
        loadTags();
    }

    private void initViews() {
        // -1 is MATCH_PARENT, so the inflated layout fills this container in both directions.
        addView(inflater.inflate(R.layout.tribe_tag_layout, null, false), -1, -1);
        tagsView = (TribeTagsView) findViewById(R.id.tribe_tags);
        retryView = findViewById(R.id.tribe_tags_retry);
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(new TribeTagsRetryListener(this));
    }

    /**
     * Each call starts a new thread, so calling it again while a load is running runs two loaders
     * at once.
     */
    final void loadTags() {
        new Thread(new TribeTagsLoader(this)).start();
    }

    public TribeInfo getTags() {
        return tagsView.getSelectedTag();
    }
}
