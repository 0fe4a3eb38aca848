package com.zalnera.androidphone.ui.tribe;

/**
 * view shows the grids only. editing allows follow changes, and leaving it saves the order.
 */
enum TribeListMode {
    view, /* 查看模式 */
    editing/* 编辑模式 */
}
