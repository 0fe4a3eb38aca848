package com.zalnera.android.player.virtual;

/**
 * 乐视虚拟频道
 */
public class Letv extends BaseVirtualSite {

}
