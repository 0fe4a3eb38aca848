package com.zalnera.androidphone.ui.live.reward;

import com.zalnera.androidphone.layout.SimpleDialog;

/**
 * The leave dialog of the pay screen: confirm closes the pay screen, cancel stays.
 */
class RewardPayDialogListener implements SimpleDialog.OnCustomDialogListener {

    private final RewardPayDialogActivity activity;

    RewardPayDialogListener(RewardPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
