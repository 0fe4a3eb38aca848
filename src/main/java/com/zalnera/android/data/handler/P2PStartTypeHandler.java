/*
 * Parses an XML reply into a single P2PStartType that says whether and how p2p should start. The
 * result object is created at document start. Each start tag resets the text buffer, and at each
 * end tag the trimmed text of flag, msg, level, playmode or player is stored in the matching
 * field. The public constructor builds the request URL.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import com.zalnera.android.data.common.DataCommon;
import android.text.TextUtils;

import com.zalnera.android.data.model.P2PStartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * p2p判断是否启动handler
 * 
 */
public class P2PStartTypeHandler extends BaseXmlHandler<Void, P2PStartType> {

	private StringBuilder textBuffer;

	public P2PStartTypeHandler(Void param, Context context, String platform) {
		super(param);
		// The platform value and the string from DataCommon.getExtraParams are appended directly
		// to the query.
		url = "http://android.config.example/p2p?platform=" + platform + DataCommon.getExtraParams(context);
	}

	protected P2PStartTypeHandler() {
		super(null);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A parser that is not namespace aware may report an empty localName, so the qualified
		// name is used then and matching works either way.
		if (TextUtils.isEmpty(localName) == false) {
			qName = localName;
		}

		// Tags other than the five listed are ignored, and setters here rely on startDocument
		// having already created result.
		if (textBuffer != null) {
			if ("flag".equals(qName)) {
				result.setFlag(textBuffer.toString().trim());
			} else if ("msg".equals(qName)) {
				result.setMsg(textBuffer.toString().trim());
			} else if ("level".equals(qName)) {
				result.setLevel(textBuffer.toString().trim());
			} else if ("playmode".equals(qName)) {
				result.setPlaymode(textBuffer.toString().trim());
			} else if ("player".equals(qName)) {
				result.type = textBuffer.toString().trim();
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new P2PStartType();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		textBuffer = new StringBuilder();
	}

}
