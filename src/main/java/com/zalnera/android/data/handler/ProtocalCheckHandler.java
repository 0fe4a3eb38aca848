/*
 * Builds a protocol-check request address and parses the XML reply into a ProtocalCheckResult.
 * getUrl packs five param fields into a query, Base64-encodes its UTF-8 bytes and appends the
 * result to the base address. While parsing, startElement creates the result at protocolResponse,
 * characters gathers text, and endElement stores the trimmed text of flag, msg and playtype.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.ProtocalCheckResult;
import com.zalnera.android.data.model.param.ProtocalParam;
import com.zalnera.android.util.Base64;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import android.util.Log;


public class ProtocalCheckHandler extends
		BaseXmlHandler<ProtocalParam, ProtocalCheckResult> {
	private StringBuilder textBuffer = new StringBuilder();

	@Override
	public String getUrl() {
		try {
			// The placeholders are filled in order from extra, channel, platform, lang and
			// version.
			String tmp = String
					.format("deviceid=%s&platform=%s&devicetype=%s&osv=%s&sv=%s",
							param.extra,
							param.channel,
							param.platform,
							param.lang,
							param.version);
			tmp = new String(Base64.encode(tmp.getBytes("UTF-8")));
			// url is left unchanged, so a second call builds the same address.
			return super.getUrl() + tmp;
		} catch (Exception e) {
			// If building the query fails, the error is logged and the base address is returned
			// with no query.
			Log.e("ProtocalCheckHandler", "Failed to build protocol-check query", e);
		}
		return super.getUrl();
	}

	protected ProtocalCheckHandler() {
		super(null);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if ("flag".equals(localName)) {
			result.flag = textBuffer.toString().trim();
		} else if ("msg".equals(localName)) {
			result.msg = textBuffer.toString().trim();
		} else if ("playtype".equals(localName)) {
			result.playType = textBuffer.toString().trim();
		}
		// The buffer is cleared after every end tag, so each value holds only the text since the
		// previous end tag. The trim drops the whitespace between tags.
		textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// The result exists only once protocolResponse opens, so flag, msg and playtype must
		// appear inside it.
		if ("protocolResponse".equals(localName)) {
			result = new ProtocalCheckResult();
		}
	}

}
