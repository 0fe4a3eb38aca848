/*
 * Callback pair for reference lookups. The nested listener adapts HttpGeter callbacks: it parses
 * success bodies with RefModel.parse and forwards them to the GetRefs it holds.
 */
package com.zalnera.android.data.comments.reference;

import com.zalnera.android.util.HttpGeter;

public abstract class GetRefs {

	public abstract void onSuccess(RefModel refModel);

	public abstract void onError(Exception e);
	
	static class HttpGetterListener implements HttpGeter.HttpGetListener {

		/**
		 * Must be assigned before a callback fires.
		 */
		GetRefs refs;

		@Override
		public void onError(Throwable t) {
			// Null throwables are ignored, so onError is not called.
			if (null != t) {
				refs.onError((Exception) t);
			}

		}

		@Override
		public void onSuccess(String t) {
			refs.onSuccess(RefModel.parse(t));
		}

	}
}
