/*
 * Turns a navigation-recommendation XML feed into a list of RecommendNav objects using SAX
 * callbacks. startElement creates a RecommendNav for each nav element and a fresh text buffer for
 * navid, name, image and count. characters fills that buffer while one of these four is current.
 * endElement stores the trimmed text through the matching setter and appends the object when nav
 * closes.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.RecommendNav;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CoverRecommendNavHandler extends BaseXmlHandler<String, ArrayList<RecommendNav>> {

	private StringBuilder textBuffer;
	private String currentElement;
	private RecommendNav currentNav;

	/**
	 * The list is built once, here, so each parse on the same instance appends to it; mode is sent
	 * as a query parameter.
	 */
	public CoverRecommendNavHandler(Context context, String mode) {
		super(mode);
		result = new ArrayList<RecommendNav>();
		url = DataCommon.getCoverRecommendNavUrl(context) + "&mode=" + mode;
		dacId = 0x0000000c;
	}

	@Override
	public String getUrl() {
		// The common parameters are appended at request time, after the mode parameter.
		return url + DataCommon.commonParams;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// only collect text for the elements that carry values
		if ("navid".equals(currentElement) || "name".equals(currentElement)
		        || "image".equals(currentElement) || "count".equals(currentElement)) {
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentElement = null;
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		// Namespace-unaware parsers may report an empty localName, so the qualified name is used
		// in that case.
		if (localName.length() > 0) {
			qName = localName;
		}

		if ("navid".equals(qName)) {
			currentNav.setId(ParseUtil.parseInt(textBuffer.toString().trim()));

		} else if ("name".equals(qName)) {
			currentNav.setName(textBuffer.toString().trim());

		} else if ("image".equals(qName)) {
			currentNav.setImageUrl(textBuffer.toString().trim());

		} else if ("count".equals(qName)) {
			currentNav.setCount(ParseUtil.parseInt(textBuffer.toString().trim()));
		}

		if ("nav".equals(qName)) {
			result.add(currentNav);
		}

		// Clearing the current element stops text after a closing tag, such as whitespace before
		// the next sibling, from reaching the buffer.
		currentElement = "";
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	        throws SAXException {

		if (localName.length() > 0) {
			qName = localName;
		}

		if ("nav".equals(qName)) {
			currentNav = new RecommendNav();

		} else if ("navid".equals(qName) || "name".equals(qName) || "image".equals(qName)
		        || "count".equals(qName)) {

			textBuffer = new StringBuilder();
		}

		this.currentElement = qName;
	}

}
