/*
 * Object the loader exposes to page scripts under the name stub.
 */
package com.zalnera.androidphone.utils.playlink;

class PlayLinkBridge {
    final PlayLinkLoader owner;

    PlayLinkBridge(PlayLinkLoader playLinkLoader) {
        this.owner = playLinkLoader;
    }
}
