/*
 * Builds the login request and parses its XML reply into a LoginResult holding errorCode, message
 * and token. The username and password are escaped with Uri.encode. The SAX callbacks collect
 * element text in textBuffer, create the result at root, and copy each known element's text into
 * it at its end tag.
 */
package com.zalnera.android.data.passport;

import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 登录接口
 * 
 */
@Deprecated
public class LoginHandler extends BaseXmlHandler<LoginHandler$LoginParams, LoginHandler$LoginResult> {

	private StringBuilder textBuffer = new StringBuilder();
	@Override
	public String getUrl() {
		// Uri.encode writes a space as %20, whereas URLEncoder in the other handlers writes +.
		url += String.format("username=%s&password=%s", Uri.encode(param.username), Uri.encode(param.password));
		if (!TextUtils.isEmpty(param.from))
			url += "&from=" + param.from;
		if(!TextUtils.isEmpty(param.version))
			url += "&version=" +param.version;
		return super.getUrl();
	}
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Until root opens, result is null and element text is discarded.
		if(result != null){
			if("errorCode".equals(localName))
				result.errorCode = textBuffer.toString().trim();
			else if("message".equals(localName))
				result.message = textBuffer.toString().trim();
			else if("token".equals(localName))
				result.token = textBuffer.toString().trim();
		}
		// Cleared at every end tag, so the next value starts empty.
		textBuffer.setLength(0);
	}
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if("root".equals(localName))
			result = new LoginHandler$LoginResult();
	}

	protected LoginHandler() {
		super(null);
	}
}
