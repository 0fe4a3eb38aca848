package com.zalnera.android.player.virtual;

/**
 * 土豆虚拟频道
 */
public class Tudou extends BaseVirtualSite {

}
