/*
 * An ImageView that shows the back-button drawable and, when built from attributes, attaches a
 * BackButtonClickListener built around itself, so no caller has to wire up the click.
 */
package com.zalnera.androidphone.layout;

import android.widget.ImageView;

import com.zalnera.vas.gamecenter.R;

public class BackButton extends ImageView {
    private android.content.Context context;

    public BackButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    private void setup() {
        this.setImageResource(R.drawable.back_button);
        this.setOnClickListener(new BackButtonClickListener(this));
    }
}
