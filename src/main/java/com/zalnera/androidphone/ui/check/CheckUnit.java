/*
 * Steps LogCollectTask can run, in whatever order the caller's array gives.
 */
package com.zalnera.androidphone.ui.check;

public enum CheckUnit {
    UNIT_COMMON,
    UNIT_SERVER_RECOMMEND,
    UNIT_SERVER_LIST,
    UNIT_PLAYER,
    UNIT_SDK,
}
