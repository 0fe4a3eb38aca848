package com.zalnera.androidphone.utils;

/**
 * What a purchase pays for; its name is sent as the order's "buytype".
 */
public enum BuySource {
	VIP, SINGLE_MOVIE, REWARD
}
