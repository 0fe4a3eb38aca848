package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.model.MtbuMsg;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * The messages of a partner's (mtbu) channel: one MtbuMsg per &lt;msg&gt;.
 */
public class MtbuMsgHandler extends BaseXmlHandler<String, ArrayList<MtbuMsg>> {

	public MtbuMsgHandler(String partnerId, Void unused) {
		super(partnerId);
		url = "http://app.aplus.videoapp.example/mtbu/msg/";
	}

	@Override
	public String getUrl() {
		return url + param;
	}

	private MtbuMsg current;
	private final StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {
		result = new ArrayList<MtbuMsg>();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		text.setLength(0);
		if ("msg".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			current = new MtbuMsg();
			current.id = attributes.getValue("id");
			current.title = attributes.getValue("title");
			current.time = attributes.getValue("time");
			result.add(current);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (current != null && "msg".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			current.content = text.toString().trim();
			current = null;
		}
	}
}
