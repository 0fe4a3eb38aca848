/*
 * SAX handler that builds a ReceiveRewardResult from a reward XML reply; the root element creates
 * the result, and the flag and message texts fill reward and the URL-decoded message.
 */
package com.zalnera.android.data.handler.task;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.model.task.ReceiveRewardParams;
import com.zalnera.android.data.model.task.ReceiveRewardResult;

import java.net.URLDecoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReceiveRewardHandler extends BaseXmlHandler<ReceiveRewardParams, ReceiveRewardResult> {

	@Override
	public String getUrl() {
		// Only delegates, so the url comes from the base class unchanged.
		return super.getUrl();
	}

	private StringBuilder buffer;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (buffer != null) {
			buffer.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Uses the local name when namespace processing supplies one, otherwise the qualified
		// name.
		String element = localName.length() > 0 ? localName : name;

		if ("flag".equals(element)) {
			result.reward = buffer.toString();
		} else if ("message".equals(element)) {
			result.message = URLDecoder.decode(buffer.toString());
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		String element = localName.length() > 0 ? localName : name;

		if ("root".equals(element)) {
			result = new ReceiveRewardResult();
		}
		// Cleared at each opening tag so that flag and message each read only their own text.
		buffer = new StringBuilder();
	}

	protected ReceiveRewardHandler() {
		super(null);

	}

}
