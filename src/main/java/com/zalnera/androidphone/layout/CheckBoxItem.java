/*
 * A FrameLayout that stacks a background image under a CheckBox, both taken from an inflated item
 * layout and moved into this view. The attribute constructor reads five styled attributes into
 * fields before init applies them; the other two constructors leave the defaults in place.
 * setChecked shows or hides the background to match the checked state when showBackgroundOnCheck
 * is set, and setBackgroundResource is redirected to that background image.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.Styleable;

public class CheckBoxItem extends FrameLayout {

    private Context context;
    private ImageView background;
    private CheckBox checkBox;
    private boolean showBackgroundOnCheck = true;
    private boolean backgroundVisible = false;
    /**
     * -1 means no resource was given; init skips each setter whose id is still -1.
     */
    private int backgroundResId = -1;
    private int checkBoxBackgroundResId = -1;
    private int buttonDrawableResId = -1;


    public CheckBoxItem(android.content.Context context) {
        super(context);
        init(context);
    }

    public CheckBoxItem(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {

            // Indices 0–4 are positions in Styleable.overlayAttrs: background image, checkbox
            // background, show-on-check, initially visible, and button drawable. recycle() hands
            // the array back once all five have been read.
            final android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, Styleable.overlayAttrs);
            backgroundResId = array.getResourceId(0, -1);
            checkBoxBackgroundResId = array.getResourceId(1, -1);
            showBackgroundOnCheck = array.getBoolean(2, true);
            backgroundVisible = array.getBoolean(3, false);
            buttonDrawableResId = array.getResourceId(4, -1);
            array.recycle();
        }
        init(context);
    }

    /**
     * This constructor does not read attrs into the custom fields, so the defaults apply.
     */
    public CheckBoxItem(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(android.content.Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.graffiti_selector_item, null);
        background = (ImageView) view.findViewById(R.id.bg);
        checkBox = (CheckBox) view.findViewById(R.id.button);
        if (backgroundResId != -1) {
            background.setImageResource(backgroundResId);
        }
        if (checkBoxBackgroundResId != -1) {
            checkBox.setBackgroundResource(checkBoxBackgroundResId);
        }
        if (backgroundVisible) {
            background.setVisibility(View.VISIBLE);
        } else {
            background.setVisibility(View.GONE);
        }
        if (buttonDrawableResId != -1) {
            checkBox.setButtonDrawable(buttonDrawableResId);
        }
        // A view may have only one parent, so both children are detached from the inflated
        // FrameLayout before being added here; that inflated container is then discarded.
        view.removeAllViews();
        addView(background);
        addView(checkBox);
    }

    public void setCheckBoxBackground(int resId) {
        if (checkBox != null) {
            checkBox.setBackgroundResource(resId);
        }
    }


    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Tapping the CheckBox directly does not go through this method, so the background follows
     * only the states set here.
     */
    public void setChecked(boolean isChecked) {
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
            if (background != null && showBackgroundOnCheck) {
                if (isChecked) {
                    background.setVisibility(View.VISIBLE);
                } else {
                    background.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isChecked() {
        if (checkBox != null) {
            return checkBox.isChecked();
        }
        return false;
    }


    public void setCheckBoxButtonDrawable(int resId) {
        if (checkBox != null) {
            checkBox.setButtonDrawable(resId);
        }
    }

    /**
     * Overrides the View method so that the resource becomes the background ImageView's image,
     * while this view's own background is left unchanged.
     */
    @Override
    public void setBackgroundResource(int resId) {

        if (background != null) {
            background.setImageResource(resId);
        }

    }
}
