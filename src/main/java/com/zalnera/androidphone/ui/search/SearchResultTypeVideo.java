/*
 * Wraps a single final int field, type, fixed at 1.
 */
package com.zalnera.androidphone.ui.search;

class SearchResultTypeVideo {

	final int type = 1;
}
