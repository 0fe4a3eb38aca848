/*
 * Parses a flat XML list of cover entries into a list of VipCoverItem. startElement records the
 * tag name, starts a fresh buffer, and creates a new item when a c element opens. endElement
 * stores the buffered text in the current item according to the recorded tag, and appends the item
 * when c closes. startDocument creates a new list for each parse.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VipCoverHandler extends RequestHandler2<Void, ArrayList<VipCoverItem>> {

	/**
	 * Name of the most recent start tag; cleared to "" after each end tag, so only a leaf end tag
	 * that directly follows its own start tag stores a value.
	 */
	private String currentTag = "";

	private VipCoverItem currentCover;
	/**
	 * Set to null after each field end tag, so text between an end tag and the next start tag is
	 * dropped.
	 */
	private StringBuilder textBuffer;

	public VipCoverHandler(Context context, Void param) {
		super(param);
		url = DataCommon.getVIPCoverUrl(context);
		requestType = 3;
	}

	@Override
	public String buildUrl() {
		return url;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (textBuffer != null) {
			String tmpString = new String(ch, start, length);
			textBuffer.append(tmpString);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentTag = null;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {

		// Closing c appends the current item; field end tags are expected only inside a c, because
		// currentCover is otherwise still the previous item or null.
		if ("c".equals(localName.length() > 0 ? localName : name)) {
			result.add(currentCover);
			currentTag = "";

		} else {
			if ("title".equals(currentTag)) {
				currentCover.setTitle(textBuffer.toString().trim());
			} else if ("vid".equals(currentTag)) {
				currentCover.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
			} else if ("cover_imgurl".equals(currentTag)) {
				currentCover.setImgurl(textBuffer.toString().trim());
			} else if ("jumpkind".equals(currentTag)) {
				// jumpkind "0" is stored as "5" and "1" is stored unchanged; any other value
				// leaves jumpkind as it was.
				if ("0".equals(textBuffer.toString().trim()))
					currentCover.setJumpkind("5");
				else if ("1".equals(textBuffer.toString().trim()))
					currentCover.setJumpkind(textBuffer.toString().trim());
			} else if ("url".equals(currentTag)) {
				currentCover.setJumpurl(textBuffer.toString().trim());
			}

			textBuffer = null;
			currentTag = "";
		}

	}

	@Override
	public void startDocument() throws SAXException {
		result = new ArrayList<VipCoverItem>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		String curTag = localName.length() > 0 ? localName : name;
		if ("c".equals(curTag)) {
			currentCover = new VipCoverItem();
		}

		currentTag = curTag;
		textBuffer = new StringBuilder();

	}
}
