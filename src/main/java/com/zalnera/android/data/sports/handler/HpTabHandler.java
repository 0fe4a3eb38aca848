/*
 * Acts as a SAX handler that builds a list of home-page tabs from XML. A tabs start tag creates
 * the result list. Each tab start tag creates an info object and adds it to the list right away,
 * so the list holds the object before its fields are filled. End tags copy the trimmed buffered
 * text into the matching field of the current tab. A tab end tag then detaches the current tab.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.sports.model.HpTabInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HpTabHandler extends BaseXmlHandler<String[], List<HpTabInfo>> {

	private HpTabInfo currentTab;
	private StringBuilder textBuffer = new StringBuilder();

	protected HpTabHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		// The query is appended only when the param holds exactly two entries: appid from the
		// first, sv from the second, and userlevel fixed at 1.
		if (param != null && param.length == 2) {
			url += "appid=" + param[0] + "&userlevel=" + "1" + "&sv="
					+ param[1];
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
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// Text outside a tab is ignored, because the field copies happen only while a tab is open.
		if (currentTab != null) {
			if ("guid".equals(localName)) {
				currentTab.hpTitle = textBuffer.toString().trim();
			} else if ("target_type".equals(localName)) {
				currentTab.targetType = textBuffer.toString().trim();
			} else if ("target_content".equals(localName)) {
				currentTab.targetContent = textBuffer.toString().trim();
			} else if ("iphone_normal_pic".equals(localName)) {
				currentTab.hpUrl = textBuffer.toString().trim();
			} else if ("name".equals(localName)) {
				currentTab.name = textBuffer.toString().trim();
			} else if ("tab".equals(localName)) {
				currentTab = null;
			}
		}
		// The buffer is cleared after every end tag, so each field receives only the text read
		// since the previous end tag. Trimming removes the whitespace between tags.
		textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if ("tabs".equals(localName)) {
			result = new ArrayList<HpTabInfo>();
		} else if ("tab".equals(localName)) {
			currentTab = new HpTabInfo();
			// This relies on an earlier tabs element having created the result list.
			result.add(currentTab);
		}
	}
}
