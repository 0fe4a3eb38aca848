package com.zalnera.android.player.virtual;

/**
 * 搜狐虚拟频道
 */
public class Sohu extends BaseVirtualSite {

}
