package com.zalnera.androidphone.push;

/**
 * The kinds of in-house push that PushManager2 hands to its listeners.
 */
public enum PushType {
	/** live bullet comments: a JSON payload whose "name" starts with "live_" */
	DANME_LIVE
}
