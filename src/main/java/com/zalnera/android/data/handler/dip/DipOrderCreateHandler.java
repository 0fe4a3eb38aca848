package com.zalnera.android.data.handler.dip;

//订单创建接口
public class DipOrderCreateHandler extends BaseDipHandler {
}
