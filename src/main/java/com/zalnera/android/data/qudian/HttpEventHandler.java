package com.zalnera.android.data.qudian;

/**
 * @desc : http请求结果返回的数据处理。
 */
public abstract class HttpEventHandler<T> {
}
