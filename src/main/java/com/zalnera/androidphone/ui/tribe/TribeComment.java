/*
 * Shows a recommendation reason under a tribe entry, splitting long text across two TextViews and
 * hiding itself when there is nothing to show or no width yet. The layout is inflated once in the
 * constructor, and each measure pass re-runs updateReasonLayout against the freshly measured
 * width. Text width is estimated with a standalone Paint at the first reason view's text size, so
 * both lines are assumed to share that size.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * 部落评论样式
 *
 */
public class TribeComment extends RelativeLayout {
    
    private TextView reason1View;
    private TextView reason2View;
    private TextView tribeNameView;
    /**
     * Empty by default, and an empty reason makes updateReasonLayout hide the whole view.
     */
    private String reasonText = "";
    private String tribeName = "";
    private Context context;
    
    public TribeComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    /**
     * Returns 0 for null or empty text; otherwise measures with a fresh Paint and rounds to the
     * nearest pixel, e.g. 103.4 becomes 103 and 103.6 becomes 104.
     */
    private int measureTextWidth(String text, float textSize) {
        int textWidth = 0;
        if (TextUtils.isEmpty(text)) {
            return textWidth;
        }
        final Paint paint = new Paint();
        paint.setTextSize(textSize);
        float width = paint.measureText(text);
        textWidth = (int)(width + 0.5);
        LogUtils.error("comment: textsize: " + reason1View.getTextSize() + " width: " + width);
        return textWidth;
    }
    
    private void initViews() {
        // With a null parent the layout's root width and height attributes are not applied, so
        // addView gives the inflated root default layout params.
        final View root = LayoutInflater.from(context).inflate(R.layout.tribe_comment, null);
        reason1View = (TextView)root.findViewById(R.id.reson1);
        reason2View = (TextView)root.findViewById(R.id.reson2);
        tribeNameView = (TextView)root.findViewById(R.id.tribe_name);
        addView(root);
    }

    /**
     * Visibility is reset to VISIBLE first so a view hidden on an earlier pass can reappear once
     * the reason and width allow it.
     */
    public void updateReasonLayout() {
        setVisibility(View.VISIBLE);
        reason1View.setVisibility(View.VISIBLE);
        reason2View.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(reasonText)) {
            setVisibility(View.GONE);
            return;
        }
        // Only meaningful after measurement; onMeasure calls this right after super.onMeasure, so
        // the value is current.
        final int parentW = getMeasuredWidth();
        final int resonW = measureTextWidth(reasonText, reason1View.getTextSize());
        LogUtils.error("comment: resonW: " + resonW + " parentW: " + parentW);
        // The two views together are treated as holding at most twice the parent width of text.
        if (resonW > parentW * 2 && parentW > 0) {
            final int charW = measureTextWidth("我", reason1View.getTextSize());
            // Characters per two lines are estimated from the width of one full-width CJK glyph,
            // e.g. parentW 300 and charW 30 give count 20, so the first 20 characters go to line
            // one and the rest to line two.
            final int count = parentW * 2 / charW;
            LogUtils.error("comment: count: " + count + " parentW: " + parentW + " charW: " + charW);
            final String reson1Str = reasonText.substring(0, count);
            final String reson2Str = reasonText.substring(count);
            LogUtils.error("comment: reson1Str: " + reson1Str + " reson2Str: " + reson2Str);
            reason1View.setText(reson1Str);
            reason2View.setText(reson2Str);
            tribeNameView.setText(tribeName);
        } else if (resonW > 0 && resonW <= parentW * 2 && parentW > 0) {
            reason1View.setText(reasonText);
            reason2View.setVisibility(View.GONE);
            tribeNameView.setText(tribeName);
        } else {
            setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateReasonLayout();
    }
    

}
