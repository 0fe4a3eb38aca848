/*
 * Wraps a single final int field, type, fixed at 6.
 */
package com.zalnera.androidphone.ui.search;

class SearchResultTypeGame {

	final int type = 6;

}
