/*
 * SAX handler that asks for a refreshed third-party token using an app id and refresh token, then
 * reads errorCode, a URL-decoded message and thirdPartyToken from the XML reply into a
 * ThirdSimplePassportResult. The result is created at the first start element and filled as each
 * end element arrives, with the text buffer cleared after every end tag.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;

import java.net.URLDecoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 支付宝获取token信息
 * 
 *
 */
public class AlipayUpdateTokenHandler extends
		BaseXmlHandler<ThirdSimpleRegParam, ThirdSimplePassportResult> {
	@Override
	public String getUrl() {

		if (!TextUtils.isEmpty(param.aliAppId)) {
			// Values are appended raw, without URL encoding, and each only when non-empty.
			url += "aliApp_id=" + param.aliAppId;
		}
		if (!TextUtils.isEmpty(param.aliRefreshToken)) {
			url += "&aliRefresh_token=" + param.aliRefreshToken;
		}
		return super.getUrl();
	}

	StringBuilder textBuffer = new StringBuilder();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if ("errorCode".equals(localName)) {
			// result is already set here, since startElement creates it on the first element and
			// any end element follows a start.
			result.errorCode = textBuffer.toString().trim();
		} else if ("message".equals(localName)) {
			try {
				// The message arrives percent-encoded; a decoding failure leaves message null
				// instead of the raw text.
				result.message = URLDecoder.decode(textBuffer.toString().trim(),
						"UTF-8");
			} catch (Exception e) {
				result.message = null;
			}
		} else if ("thirdPartyToken".equals(localName)) {
			result.thirdPartyToken = textBuffer.toString().trim();
		}
		// Cleared after every end tag so each element's text starts empty.
		textBuffer.setLength(0);
	}

	protected AlipayUpdateTokenHandler() {
		super(null);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Created once, on whichever element comes first, not on a named root.
		if (result == null) {
			result = new ThirdSimplePassportResult();
		}
	}
}
