package com.zalnera.android.data.comments;

/**
 * 专栏详情请求类
 */
public class ColumnDetail {

}
