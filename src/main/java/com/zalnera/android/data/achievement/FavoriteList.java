/*
 * Adds nothing of its own to ShareListBase; FavoriteDataParser fills it.
 */
package com.zalnera.android.data.achievement;

public class FavoriteList extends ShareListBase {
}
