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

	@Override
	public void startDocument() throws SAXException {
		result = new ArrayList<MtbuMsg>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if ("msg".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			result.add(new MtbuMsg());
		}
	}
}
