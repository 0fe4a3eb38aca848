package com.zalnera.androidphone.ui.live.reward;

import android.view.View;

import com.zalnera.vas.gamecenter.R;

/**
 * The pay screen's taps: the pay button pays, a pay way becomes the only selected one, and a tap
 * outside the panel asks whether to leave.
 */
class RewardPayClickListener implements View.OnClickListener {

    private final RewardPayDialogActivity activity;

    RewardPayClickListener(RewardPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                activity.pay();
                break;
            case R.id.pay_way_alipay:
            case R.id.pay_way_uppay:
            case R.id.pay_way_wexin:
                activity.alipayView.setSelected(v == activity.alipayView);
                activity.uppayView.setSelected(v == activity.uppayView);
                activity.wexinView.setSelected(v == activity.wexinView);
                break;
            case R.id.placeholder:
            case R.id.bg:
                activity.showExitDialog();
                break;
            default:
                break;
        }
    }
}
