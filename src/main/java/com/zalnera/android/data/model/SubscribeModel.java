package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A subscription (of updates of a channel): the request and the subscription's state.
 */
public class SubscribeModel {

	/** The request of a subscription. */
	public static class SubscribeParams implements Serializable {
		private static final long serialVersionUID = 1L;

		/** The subscriber (appName, sent as cid), the kind (type, uid), the platform (value), extra and time (id). */
		public String appName;
		public String type;
		public String id;
		public String value;
		public String extra;
	}

	/** The state of a subscription as the server answers it. */
	public static class SubscribeInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		/** The subscription's status, and the error text when it failed. */
		public String key;
		public String err;
	}
}
