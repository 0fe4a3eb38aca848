/*
 * Builds the getToken request URL from TokenParam and parses the XML reply into a TokenResult
 * using SAX callbacks. A TokenResult is created on the getTokenResponse element, and text between
 * tags collects in textBuffer. Each flag, token or msg end tag copies the trimmed text into the
 * result and clears the buffer. Unlike the authenticate handler, it defines no fetch method of its
 * own.
 */
package com.zalnera.android.data.stb;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class STBTokenHandler extends BaseXmlHandler<TokenParam, TokenResult> {
	
	@Override
	public String getUrl(){
		// Only type, uid and serial are sent, with no encrypted data or channel parameter.
		return String.format(baseUrl + "?type=%s&uid=%s&serial=%s", 
				param.type,param.uid,param.serial);
	}

	/**
	 * Cleared at every end tag, so each field receives only the text gathered since the previous
	 * closing tag.
	 */
	private StringBuilder textBuffer;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if (!TextUtils.isEmpty(localName)) {
			name = localName;
		}
		// Requires getTokenResponse to have opened first, because result is created only there.
		if ("flag".equals(name)) {
			this.result.flag =  textBuffer.toString()
					.trim();
		}else if ("token".equals(name)) {
			this.result.token = textBuffer.toString()
					.trim();
		}else if ("msg".equals(name)) {
			this.result.msg =  textBuffer.toString()
					.trim();
		}
		this.textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (!TextUtils.isEmpty(localName)) {
			name = localName;
		}
		if ("getTokenResponse".equals(name)) {
			this.result = new TokenResult();
		}
	}

	protected  STBTokenHandler() {
		super(null);

		this.textBuffer = new StringBuilder();
	}

}
