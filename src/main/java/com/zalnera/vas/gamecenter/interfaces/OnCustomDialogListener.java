package com.zalnera.vas.gamecenter.interfaces;

/**
 * The answer of the game centre's dialogs: confirm or cancel.
 */
public interface OnCustomDialogListener {

    void onConfirm();

    void onCancel();
}
