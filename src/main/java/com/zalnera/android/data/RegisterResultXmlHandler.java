/*
 * Reads a registration response with SAX and copies State and Msg text into the supplied
 * RegisterResult. startElement opens a fresh buffer, characters fills it, and endElement reads it,
 * matching names case-insensitively.
 */
package com.zalnera.android.data;

import com.zalnera.android.data.model.User;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class RegisterResultXmlHandler extends DefaultHandler {
	
	   private User.RegisterResult registerResult;

	RegisterResultXmlHandler(User.RegisterResult registerResult) {
		this.registerResult = registerResult;
	}
	
	@Override
	public void characters(char[] ch, int start,int length) throws SAXException {
		if (text != null) {
			text.append(ch, start, length);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Uses the qualified name when the local name is empty, as it is without namespace
		// processing.
		String name = localName.length() > 0 ? localName : qName;
		if ("State".equalsIgnoreCase(name)) {
			int state = ParseUtil.parseInt(text.toString());
			registerResult.setRegisterStatus(state);
		}
		if ("Msg".equalsIgnoreCase(name)) {
			registerResult.setMessage(text.toString());
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (localName.length() <= 0) {
		}
		// A new buffer on each start tag keeps only the text after the latest opening tag.
		text = new StringBuilder();
	}

	StringBuilder text;
	
}
