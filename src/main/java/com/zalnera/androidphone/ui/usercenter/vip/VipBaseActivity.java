/*
 * Base screen for the VIP pages. It inflates a shared layout that has a title bar and a
 * vip_content frame, sends every subclass setContentView call into that frame, and sets the title
 * on each resume from the VIP state.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

public class VipBaseActivity extends BaseActivity {

    private FrameLayout contentContainer = null;

    /**
     * A user counts as VIP only when the login flag and the VIP flag are both set.
     */
    protected boolean isVip() {
        return AccountPreferences.getLogin(this)
                && AccountPreferences.isVip(this);
    }

    protected String getUsername() {
        return AccountPreferences.getUsername(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because the overrides below would otherwise
        // inflate into the not-yet-found container.
        super.setContentView(R.layout.activity_vip_base);
        contentContainer = (FrameLayout) findViewById(R.id.vip_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // The title is refreshed on each resume so it follows any change in VIP status.
        titleTv.setText(isVip() ? R.string.continue_buy_vip: R.string.buy_vip);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Subclasses must call super.onCreate before this, since contentContainer is found only
        // there.
        getLayoutInflater().inflate(layoutResID, contentContainer);
    }

    @Override
    public void setContentView(View view) {
        if (contentContainer != null) {
            contentContainer.addView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentContainer != null) {
            contentContainer.addView(view, params);
        }
    }

    /**
     * Writes the title into the layout's title bar view.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

}
