package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Holds the comment list's extra header (a view the host adds above the comments) and its footer:
 * the state view (no comments yet, no more comments) or another footer view.
 */
public class CommentHeaderControler {

    private final Context context;
    private final ListView listView;
    private FrameLayout headerContainer;
    private FrameLayout footerContainer;

    public CommentHeaderControler(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /** Adds the header and footer containers to the list; call before the adapter is set. */
    public void attachViews() {
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        listView.addHeaderView(headerContainer, null, false);
        listView.addFooterView(footerContainer, null, false);
    }

    public void setHeaderView(View view) {
        replace(headerContainer, view);
    }

    /** Shows the state view under the comments (null shows none). */
    public void setStateView(View view) {
        setFooterView(view);
    }

    public void setFooterView(View view) {
        replace(footerContainer, view);
        showFooter();
    }

    public void clearFooter() {
        replace(footerContainer, null);
    }

    public void hideFooter() {
        if (footerContainer != null) {
            footerContainer.setVisibility(View.GONE);
        }
    }

    public void showFooter() {
        if (footerContainer != null) {
            footerContainer.setVisibility(View.VISIBLE);
        }
    }

    private static void replace(FrameLayout container, View view) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}
