package com.zalnera.android.data.passport;

import com.zalnera.android.data.handler.RequestHandler2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A passport request whose answer is &lt;root&gt;&lt;errorCode/&gt;&lt;message/&gt;...&lt;/root&gt;; errorCode "0"
 * is success. The message stays URL-encoded, as the callers decode it. A result with more fields
 * reads them in element().
 */
public abstract class PassportXmlHandler<P, R extends ApiResult> extends RequestHandler2<P, R> {
	private final StringBuilder text = new StringBuilder();

	protected PassportXmlHandler(P params) {
		super(params);
		timeout = 30 * 1000;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if ("root".equals(localName)) {
			result = newResult();
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (result != null && "errorCode".equals(localName)) {
			result.errorCode = text.toString().trim();
		} else if (result != null && "message".equals(localName)) {
			result.message = text.toString().trim();
		} else if (result != null) {
			element(localName, text.toString().trim());
		}
		text.setLength(0);
	}

	protected abstract R newResult();

	/** an element of the answer other than errorCode and message */
	protected void element(String name, String text) {
	}
}
