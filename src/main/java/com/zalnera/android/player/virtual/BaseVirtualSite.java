package com.zalnera.android.player.virtual;

import com.zalnera.android.player.ErrorCode;

/**
 * 虚拟频道基类
 */
public abstract class BaseVirtualSite implements ErrorCode, PlayInterface {

}
