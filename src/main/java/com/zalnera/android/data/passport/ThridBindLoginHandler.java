/*
 * Builds a bind-login request URL and parses the XML reply into an ApiResult. getUrl URL-encodes
 * primaryInfo and extraInfo, joins them with "&" and passes them to ThreeDESUtil.encrypt with a
 * random index from 1 to 10. It appends a query carrying the plain user name, the ciphertext, the
 * index, token3, from, version and two fixed values. The result exists only after a root element
 * starts, and endElement writes to it only after that.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ThridBindLoginHandler extends BaseXmlHandler<ThridBindLoginHandler$PhoneCodeParam, ApiResult> {

	StringBuilder textBuffer = new StringBuilder();

	@Override
	public String getUrl() {
		try {
			// The one-argument URLEncoder.encode uses the platform default charset, unlike the
			// explicit UTF-8 used for the ciphertext.
			String userInfo = new StringBuilder()
					.append(URLEncoder.encode(param.primaryInfo))
					.append("&")
					.append(URLEncoder.encode(param.extraInfo))
					.toString();
			int random = new Random().nextInt(10) + 1;
			String index = random < 10 ? "0" + random : new StringBuilder(String.valueOf(random)).toString();
			String infovalue = URLEncoder.encode(
					(ThreeDESUtil.encrypt(userInfo, random)), "UTF-8");
			// The whole query is formatted before url is touched, so an exception anywhere in the
			// try leaves url as it was.
			String normalUserUrl = String.format("username=%s&infoValue=%s"
							+ "&index=%s&token=%s&from=%s&version=%s&type=pptvzc&department=mobile",
					URLEncoder.encode(param.userName), infovalue, index,
					param.token3, param.from, param.version);
			url = url + normalUserUrl;
		} catch (Exception e) {

		}
		return super.getUrl();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (null != result) {
			if ("errorCode".equals(localName)) {
				result.errorCode = textBuffer.toString().trim();
			} else if ("message".equals(localName)) {
				try {
					result.message = URLDecoder.decode(textBuffer.toString().trim(), "UTF-8");
				} catch (Exception e) {
					// A decode failure gives an empty message here, not null.
					result.message = "";
				}
			}
		}
		textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Each root element starts a fresh ApiResult, replacing any earlier one.
		if ("root".equals(localName)) {
			result = new ApiResult();
		}
	}

	protected ThridBindLoginHandler() {
		super(null);
	}
}
