/*
 * SAX handler that queries which third-party accounts are bound to a user. getUrl appends user
 * name, token and format, plus from and version when present, to the url field. While parsing, a
 * root element creates the result, text is buffered across chunks, and each end element stores the
 * trimmed text in message, errorCode or one of the bound-account fields, then clears the buffer.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.util.LogUtils;

import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlogboundQueryHandler extends BaseXmlHandler<BasePassportParams, BlogboundQueryHandler$BlogboundQueryInfo> {
	/**
	 * Element names are compared with localName case-sensitively.
	 */
	private static final String		ROOT	= "root";
	private static final String		MESSAGE			= "message";
	private static final String		ERROR_CODE					= "errorCode";

	@Override
	public String getUrl() {
		try {
			// The user name is UTF-8 URL-encoded and the token inserted raw; on failure the error
			// is logged and the segment skipped. Appends to the url field, so each call extends it
			// further.
			url += String.format("username=%s&token=%s&format=xml", URLEncoder.encode(param.username, "UTF-8"), param.token);
		} catch (Exception e) {
            LogUtils.error(e.getMessage());
		}
		// Optional parts are added only when non-empty and without encoding.
		if (!TextUtils.isEmpty(param.from))
			url += "&from=" + param.from;
		if (!TextUtils.isEmpty(param.version))
			url += "&version=" + param.version;
		return super.getUrl();
	}

	private StringBuilder	textBuffer = new StringBuilder();

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// Before the root element starts, no result exists and text is dropped.
		if (result != null) {
			if (MESSAGE.equals(localName)) {
				result.message = textBuffer.toString().trim();
			} else if (ERROR_CODE.equals(localName)) {
				result.errorCode = textBuffer.toString().trim();
			} else if (ERROR_CODE.equals(localName)) {
				result.errorCode = textBuffer.toString().trim();
			} else if ("boundApp".equals(localName)) {
				result.boundApp = textBuffer.toString().trim();
			} else if ("boundTypes".equals(localName)) {
				result.boundTypes = textBuffer.toString().trim();
			} else if ("octoken".equals(localName)) {
				result.octoken = textBuffer.toString().trim();
			} else if ("verify".equals(localName)) {
				result.verify = textBuffer.toString().trim();
			}
		}
		// Reset after every end tag so each element's text starts empty.
		textBuffer.setLength(0);
	}
	
	protected BlogboundQueryHandler() {
		super(null);
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Each root start creates a fresh result, replacing any earlier one.
		if (ROOT.equals(localName)) {
			result = new BlogboundQueryHandler$BlogboundQueryInfo();
		}
	}
}
