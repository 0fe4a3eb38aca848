package com.zalnera.androidphone.ui.detail.orientation;

/**
 * Play mode of a screen that hosts the player: half play (portrait, player above the page) or
 * full play (landscape, player fills the screen).
 */
public enum PlayMode {
    MODE_HALFPLAY,
    MODE_FULLPLAY
}
