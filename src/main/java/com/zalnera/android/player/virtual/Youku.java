package com.zalnera.android.player.virtual;

/**
 * 优酷虚拟频道
 */
public class Youku extends BaseVirtualSite {

}
