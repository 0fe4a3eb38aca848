/*
 * Declares an empty package-private class whose private constructor prevents instantiation.
 */
package com.zalnera.android.data.handler;

class CatalogHandler$Constants {
	private CatalogHandler$Constants() {}
}
