/*
 * Confirm action for the dialog of a gift already obtained: copies the card to the clipboard
 * through the gift adapter's activity and shows a short toast, while cancelling does nothing.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.widget.Toast;

import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.utils.Strings;

class GiftViewCardDialogListener implements OnCustomDialogListener {
    final GiftViewCardClickListener outer;
    private final String card;

    GiftViewCardDialogListener(GiftViewCardClickListener outer, String card) {
        this.outer = outer;
        this.card = card;
    }

    @Override
    public void onConfirm() {
        Strings.copyToClipboard(card, outer.adapter.activity);
        Toast.makeText(
                outer.adapter.activity,
                outer.adapter.activity
                        .getString(2131165256),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }
}
