package com.zalnera.android.ad.core;

/**
 * Base of the app's ad adapters (the player's front-ad and overlay adapters); the app overrides none of its members.
 */
public abstract class AdAdapter {
}
