/*
 * Single-method callback; the load-more click calls expand() on the adapter's listener to ask for
 * more results.
 */
package com.zalnera.androidphone.ui.search;

public interface SearchExpandListener {

	public void expand();
}
