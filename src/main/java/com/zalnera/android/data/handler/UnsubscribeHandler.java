package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.model.UnsubscribeRequest;
import com.zalnera.android.data.model.UnsubscribeResponse;

import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Ends the push subscription of a channel (tag) for this client: &lt;root&gt;&lt;result&gt;1&lt;/result&gt;&lt;/root&gt;
 * when the server dropped it.
 */
public class UnsubscribeHandler extends BaseXmlHandler<UnsubscribeRequest, UnsubscribeResponse> {
	private final StringBuilder text = new StringBuilder();

	public UnsubscribeHandler(UnsubscribeRequest request) {
		super(request);
		url = "http://subscribe.push.video.example/subscribe?";
	}

	@Override
	public String getUrl() {
		return url + "action=" + param.action + "&tag=" + param.tag + "&platform=" + param.platform + "&time="
				+ param.time + "&clientid=" + URLEncoder.encode(param.clientId == null ? "" : param.clientId);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new UnsubscribeResponse();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ("result".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			result.result = text.toString().trim();
		}
	}
}
