/*
 * Builds a list of NoteItem objects from streamed XML. A note start tag creates a fresh result
 * list, and each item start tag begins a new NoteItem. The trimmed text of type and content tags
 * fills that item's fields, and the item is added to the list when its end tag closes.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.NoteItem;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NoteItemHandler extends
		BaseXmlHandler<Void, ArrayList<NoteItem>> {
	
	private String url2;

	private NoteItem currentItem;

	private StringBuilder textBuffer;

	protected NoteItemHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		return url2;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			textBuffer.append(ch, start, length);
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Clearing the buffer makes characters ignore any text reported after the document has
		// ended.
		textBuffer = null;
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		// Type and content are only read once some item has started, since currentItem stays null
		// until then.
		if ("item".equals(localName)) { // 一项结束
			result.add(currentItem);
		} else if (currentItem != null && textBuffer != null) {
			if ("type".equals(localName)) {
				currentItem.type = ParseUtil.parseInt(textBuffer.toString().trim());
			} else if ("content".equals(localName)) {
				currentItem.content = textBuffer.toString().trim();
			}
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		if ("note".equals(localName)) {
			result = new ArrayList<NoteItem>();
		} else if ("item".equals(localName)) {
			currentItem = new NoteItem();
		}

		// Recreated at every start tag, so at an end tag it holds only text since the latest start
		// tag, which for leaf tags like type or content is exactly their body.
		textBuffer = new StringBuilder();
	}

}
