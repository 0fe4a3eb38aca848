/*
 * Callback that receives a non-empty media link found by the loader.
 */
package com.zalnera.androidphone.utils.playlink;

public interface PlayLinkListener {
    public void onPlayLink(String link);
}
