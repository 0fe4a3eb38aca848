/*
 * Opens a link in whatever app handles it: run parses the stored link into a Uri and starts an
 * ACTION_VIEW intent from the PlayerObj's activity.
 */
package com.zalnera.androidphone.ui.category.js;

import android.content.Intent;
import android.net.Uri;

class PlayLinkOpenRunnable implements Runnable {
    final PlayerObj playerObj;
    private final String  playlink;

    PlayLinkOpenRunnable(PlayerObj playerObj, String playlink) {
        this.playerObj = playerObj;
        this.playlink = playlink;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playlink));
        playerObj.act.startActivity(intent);
    }
}
