/*
 * A RelativeLayout that switches between an edit icon and a "finish" text label, showing one at a
 * time; both are built in code, and the icon shows first. setEditMode and setSelectionState are
 * named wrappers over showFinishText and setIconDisabled. Disabling swaps in the disabled icon and
 * forces the icon back into view, while enabling only restores the normal drawable and leaves the
 * current mode unchanged.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class EditButton extends RelativeLayout{
    Context context;
    TextView finishText;
    ImageView icon;

    public EditButton(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;

        icon = new ImageView(context);
        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_icon));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(icon);

        finishText = new TextView(context);
        finishText.setText(context.getString(R.string.finish));
        this.addView(finishText);
        finishText.setTextColor(context.getResources().getColor(R.color.new_blue));
        // A plain number passed to setTextSize is in scaled pixels (sp), TextView's default unit.
        finishText.setTextSize(18);
        showFinishText(false);

    }


    public void showFinishText(boolean yes){
        if(yes){
            finishText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        }else{
            finishText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        }

    }

    public void setIconDisabled(boolean disabled) {
        if (disabled) {
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_icon_disable));
            showFinishText(false);
        } else {
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_icon));
        }
    }

    /** Edit mode shows the "finish" label, otherwise the icon. */
    public void setEditMode(boolean editMode) {
        showFinishText(editMode);
    }

    /** With nothing to select the icon is disabled. */
    public void setSelectionState(boolean selectable) {
        setIconDisabled(!selectable);
    }

}
