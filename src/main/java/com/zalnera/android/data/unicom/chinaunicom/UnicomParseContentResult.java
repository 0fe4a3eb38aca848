/*
 * Holds the contents of unicom_parsecontent.txt as UnicomService.parseParseContentResult fills
 * them: top-level status ints and texts, an optional data block carrying mobile, order, request
 * parameters and the signing fields that UnicomConfig reads, and optional order and cancel URL
 * sets.
 */
package com.zalnera.android.data.unicom.chinaunicom;

import android.os.Bundle;

public class UnicomParseContentResult {

	public int step;

	public int action = 0;

	public int originType;

	public int from = 0;

	public String description;
	public String desSimple;
	public Data data;
	public OrderInfo orderInfo;
	public CancelInfo cancelInfo;

	public String originalUrl;

	/**
	 * The -1 default only holds for objects built directly, because the parser assigns result
	 * through optInt, which gives 0 when the key is absent.
	 */
	public int result = -1;

	public static class Data {
		public int order = -1;

		/**
		 * 联通号码
		 */
		public String mobile;

		public String url;
		public Bundle getParameters = new Bundle();
		public Bundle postParameters = new Bundle();
		public String parseUrl;

		public String unicomLb;
		public String userHost;
		public String spId; // 服务提供商
		public String pid; // 产品id
		public String portalId; // SP门户ID
		public String spKey; // 用于请求签名的密钥

	}

	public static class OrderInfo {
		public String url;
		public String successUrl;
		public String submitUrl;
		public String cancelUrl;
	}

	public static class CancelInfo {
		public String url;
		public String successUrl;
		public String submitUrl;
		public String cancelUrl;
	}

	@Override
	public String toString() {
		return "UnicomParseContentResult [result="+result+", action="+action+", step="+step+", from="+from+",description="+description+",desSimple="+desSimple+", data="+data+"]";
	}
}
