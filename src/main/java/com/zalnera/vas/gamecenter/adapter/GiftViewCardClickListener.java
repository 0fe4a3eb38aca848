/*
 * Opens the card dialog for a gift the user already holds, using the message and confirm text
 * prepared by the gift adapter, and copies the card if the user confirms.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalnera.vas.gamecenter.widget.GCDialog;

class GiftViewCardClickListener implements View.OnClickListener {
    final GCGameDetailGiftAdapter adapter;
    private final Bundle bundle;
    private final String card;

    GiftViewCardClickListener(GCGameDetailGiftAdapter adapter, Bundle bundle, String card) {
        this.adapter = adapter;
        this.bundle = bundle;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        new GCDialog(adapter.activity, new GiftViewCardDialogListener(this, card), bundle).show();
    }
}
