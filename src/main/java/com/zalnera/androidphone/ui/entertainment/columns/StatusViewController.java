/*
 * Switches between a content view and an error view found inside a status view, and turns taps on
 * the error view into calls to the subclass's onRetry. The first showError shows the error view
 * without a toast; every later call also shows a network-failure toast.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

public abstract class StatusViewController {
    private Context context;
    /**
     * Cleared by the first showError and never set back to true.
     */
    private boolean firstLoad = true;
    private View exceptionView;
    private View contentView;
    
    public StatusViewController(Context context, View statusView, View contentView) {
        this.context = context;
        this.contentView = contentView;
        bindExceptionView(statusView);
    }
    
    private void bindExceptionView(View rootView) {
        if (rootView != null) {
            // Looked up by id inside statusView. If it is not found, no retry listener is set and
            // neither show method changes anything.
            exceptionView = rootView.findViewById(R.id.exceptionView);
            if (exceptionView != null) {
                exceptionView.setOnClickListener(new RetryClickListener(this));
            }
        }
    }
    
    protected abstract void onRetry();
    
    public void showError() {
        if (firstLoad) {
            firstLoad = false;
        } else if (context != null) {
            Toast.makeText(context, context.getString(R.string.hit_network_failure), Toast.LENGTH_SHORT).show();
        }
        // Both views must exist; otherwise visibility is left unchanged.
        if (exceptionView != null && contentView != null) {
            exceptionView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }
    
    public void showContent() {
        if (exceptionView != null && contentView != null) {
            exceptionView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }
    
}
