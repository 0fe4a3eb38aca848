/*
 * A placeholder for empty lists, made of an inflated icon with a primary and a secondary text
 * line. The attribute constructor can set the icon drawable (index 0) and primary text (index 1)
 * from Styleable.indicatorAttrs, and supplying text hides the secondary line. The setters change
 * the primary text and the secondary visibility afterwards.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.Styleable;

public class EmptyView extends RelativeLayout {
    private Context context;
    private ImageView iconView;
    private TextView primaryText;
    private TextView secondaryText;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

        if (attrs != null) {
            android.content.res.TypedArray array = this.context.obtainStyledAttributes(attrs, Styleable.indicatorAttrs);
            Drawable drawable = array.getDrawable(0);
            String text = array.getString(1);
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }

            if (text != null) {
                primaryText.setText(text);
                secondaryText.setVisibility(View.GONE);
            }


            array.recycle();
        }
    }

    private void initViews() {
        // Inflating with this view as parent but attachToRoot false resolves the stub's layout
        // params for a RelativeLayout before it is added; the lookups then find the stub's
        // children.
        addView(LayoutInflater.from(context).inflate(R.layout.download_empty_stub, this, false));
        iconView = (ImageView) findViewById(R.id.download_empty_icon);
        primaryText = (TextView) findViewById(R.id.download_empty_text1);
        secondaryText = (TextView) findViewById(R.id.download_empty_text2);
    }

    public void setSecondaryVisibility(int visibility) {
        secondaryText.setVisibility(visibility);
    }

    public void setPrimaryText(CharSequence text) {
        primaryText.setText(text);
    }


}
