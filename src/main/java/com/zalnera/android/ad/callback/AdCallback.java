package com.zalnera.android.ad.callback;

/**
 * Base of the app's ad loaders (the detail screen's subset ad); the app overrides none of its members.
 */
public abstract class AdCallback {
}
