/*
 * Empty-state view for lists. It inflates an image-and-text layout that fills itself, optionally
 * taking an image and text from XML attributes, and treats a click as a retry that restarts the
 * hosting activity. Subclasses hook in through onContentReady and isRetryEnabled. refreshContent
 * pushes the stored drawable and text into the views.
 */
package com.zalnera.androidphone.layout.empty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.Styleable;

/**
 * 列表的空页面显示Layout
 */
public class EmptyLayout extends RelativeLayout implements View.OnClickListener {

    protected final Context context;
    protected Drawable drawable;
    protected String text;

    private View contentView;
    protected ImageView imageView;
    protected TextView textView;

    /**
     * retry button click listener
     */
    private RetryListener listener;

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            // Attribute index 0 supplies the drawable and index 1 the text; neither is shown until
            // refreshContent is called.
            TypedArray a = this.context.obtainStyledAttributes(attrs,Styleable.indicatorAttrs);
            drawable = a.getDrawable(0);
            text = a.getString(1);
            a.recycle();
        }
        this.initViews();
    }

    private void initViews() {
        // Inflated without attaching, then added with match-parent params so the content fills
        // this layout.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.empty_v4_layout, this, false);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, param);
        imageView = (ImageView) contentView.findViewById(R.id.image);
        textView = (TextView) contentView.findViewById(R.id.text);
        // This goes through the overridden setOnClickListener, so clicks land on contentView;
        // contentView must already be assigned at this point.
        this.setOnClickListener(this);
        onContentReady(contentView);
    }

    /**
     * Called once at the end of initViews during construction, so a subclass override runs before
     * the subclass's own field initializers.
     */
    protected void onContentReady(View contentView) {
    }

    /**
     * A subclass can return false to make clicks do nothing.
     */
    protected boolean isRetryEnabled() {
        return true;
    }

    /**
     * A null drawable or empty text leaves the inflated layout's current image or text in place.
     */
    void refreshContent() {
        if (null != drawable) {
            imageView.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Retry needs an Activity context: the activity finishes and restarts itself with its own
        // intent, and transitions are suppressed on both sides.
        if (isRetryEnabled() && this.context instanceof Activity) {
            if (listener != null)
                listener.onBeforeRetry();
            Activity activity = (Activity) context;
            Intent intent = activity.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            // This runs as soon as startActivity returns, which is before the new activity
            // instance appears.
            if (listener != null)
                listener.onAfterRetry();
        }
    }

    /**
     * Listeners are set on contentView rather than on this layout, which contentView covers;
     * calling this before initViews would fail on a null contentView.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.contentView.setOnClickListener(listener);
    }

}
