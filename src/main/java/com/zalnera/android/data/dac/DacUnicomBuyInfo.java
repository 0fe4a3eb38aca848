/*
 * buildQuery passes interface type and version through appendMeta as A and B. It passes client
 * type, imei, order name, order number and price as C to G. Price is turned into text by
 * String.valueOf, so 12.5 becomes "12.5".
 */
package com.zalnera.android.data.dac;

public class DacUnicomBuyInfo extends DacBaseInfo{
	
	public String orderNo;   //订单号
	public String orderName; //订单名称
	public double price;     //金额
	
	@Override
	public String buildQuery() {
		appendMeta("A", Integer.toString(interfaceType), null);
		appendMeta("B", Integer.toString(interfaceVer), null);
		appendParam("C", Integer.toString(clientType), null);
		appendParam("D", imei, null);
		appendParam("E", orderName, null);
		appendParam("F", orderNo, null);
		appendParam("G", String.valueOf(price), null);
		return null;
	}
}
