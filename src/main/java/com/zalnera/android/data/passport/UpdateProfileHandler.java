/*
 * Builds the profile-update request URL from its parameters and parses the XML reply into an
 * ApiResult with SAX. Text gathers in a buffer across callbacks. A root start tag creates the
 * result, and each closing errorCode or message tag copies the trimmed buffer into it.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UpdateProfileHandler extends
		BaseXmlHandler<UpdateProfileHandler$UpdateProfileParams, ApiResult> {

	private StringBuffer textBuffer = new StringBuffer();

	@Override
	public String getUrl() {
		String params = "";
		try {
			// Only the username is URL-encoded; token, from and version go in as given. If
			// encoding throws, the exception is swallowed and params keeps whatever was built so
			// far, possibly an empty string.
			params = String.format("?username=%s&token=%s&from=%s&version=%s",
					URLEncoder.encode(param.username, "UTF-8"), param.token,
					param.from, param.version);
			// only one profile field is sent per request
			if (!TextUtils.isEmpty(param.nickname)) {
				params += "&nickname="
						+ URLEncoder.encode(param.nickname, "UTF-8");
			} else if (!TextUtils.isEmpty(param.gender)) {
				params += "&gender=" + param.gender;
			} else if (!TextUtils.isEmpty(param.province) && !TextUtils.isEmpty(param.city)) {
				params += "&province="
						+ URLEncoder.encode(param.province, "UTF-8")
						+ "&city="
						+ URLEncoder.encode(param.city, "UTF-8");
			} else if (!TextUtils.isEmpty(param.birthday)) {
				params += "&birthday=" + param.birthday;
			}
		} catch (UnsupportedEncodingException e) {
		}
		
		// Extends the inherited url field with the query before the base class builds the final
		// address.
		this.url += params;
		return super.getUrl();
	}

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
		if (result != null) {
			if ("errorCode".equals(localName)) {
				result.errorCode = textBuffer.toString().trim();
			} else if ("message".equals(localName)) {
				result.message = textBuffer.toString().trim();
			}
		}
		// Cleared after every end tag so that one element's text does not run into the next.
		textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if ("root".equals(localName)) {
			result = new ApiResult();
		}
	}

	protected UpdateProfileHandler() {
		super(null);
	}

}
