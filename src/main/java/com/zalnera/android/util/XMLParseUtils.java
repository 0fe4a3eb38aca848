package com.zalnera.android.util;

import android.text.TextUtils;

/** The name of a SAX element: the local name, or the qualified name when the parser gives no local name. */
public class XMLParseUtils {

	public static String getTagName(String localName, String qName) {
		return TextUtils.isEmpty(localName) ? qName : localName;
	}

	public static String getElementName(String localName, String qName) {
		return getTagName(localName, qName);
	}
}
