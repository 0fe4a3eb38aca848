/*
 * Builds an email registration request URL and parses the XML reply into an ApiResult. getUrl
 * URL-encodes the email and check code, joins them with "&", and passes them to
 * ThreeDESUtil.encrypt together with a random number from 1 to 10. It appends that ciphertext, the
 * number as an index and the plain query fields to url. The SAX callbacks share textBuffer:
 * characters collects text and endElement moves it into result.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleMailRegHandler extends BaseXmlHandler<PhoneRegParam, ApiResult>{

	StringBuilder textBuffer = new StringBuilder();

	@Override
	public String getUrl() {
		try {
			// A null email or check code becomes an empty string, so a missing code still yields a
			// trailing "&".
			String userInfo = String.format("%s&%s",URLEncoder.encode(param.email == null ? "" : param.email, "UTF-8"), URLEncoder.encode(param.checkCode == null ? "" : param.checkCode, "UTF-8"));
			// The same number is given to encrypt and sent as index, zero-padded to two digits: 3
			// becomes "03", while 10 stays "10".
			int random = new Random().nextInt(10) + 1;
			url = url + "infovalue=" + URLEncoder.encode(ThreeDESUtil.encrypt(userInfo, random), "UTF-8") + 
					"&index=" + (random < 10 ? "0" + random : random);
			url = url + "&from=" + param.from2 + "&version=" + param.version + 
					"&appid=" + param.realName + "&appplt=" + param.idCard + "&appver=" + param.address;
		}
		catch(Exception e) {
		}
		return super.getUrl();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if ("errorCode".equals(localName)) {
			result.errorCode = textBuffer.toString().trim();
		} else if("message".equals(localName)) {
			try {
				result.message = URLDecoder.decode(textBuffer.toString().trim(),
						"UTF-8");
			} catch (Exception e) {
				result.message = null;
			}
		}
		// Cleared after every element so one element's text is not carried into the next.
		textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Created on the first element so that endElement has an object to write into.
		if (result == null) {
			result = new ApiResult();
		}
	}

	protected SimpleMailRegHandler() {
		super(null);
	}
}
