/*
 * Parses a tab XML feed into a list of TabInfo. Opening tabs creates the result list, and opening
 * tab creates a TabInfo that is appended at once. As name, target_content, target_type and
 * more_pic close, their trimmed text fills that TabInfo, and closing tab detaches it.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.sports.model.TabInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 更多 tab
 */
public class TabMoreHandler extends BaseXmlHandler<String, List<TabInfo>> {

	private TabInfo currentTab;
	private StringBuilder text;

	public TabMoreHandler(String param) {
		super(param);
		text = new StringBuilder();
		url = "http://sports.media.example/ios_sports/tab_more/";
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if(currentTab != null){
			// Matches on localName only, which SAX fills in when the parser is namespace-aware.
			if("name".equals(localName)){
				currentTab.tabName = text.toString().trim();
			}else if("target_content".equals(localName)){
				currentTab.tabUrl = text.toString().trim();
			}else if("target_type".equals(localName)){
				currentTab.tabType = text.toString().trim(); 
			}else if("more_pic".equals(localName)){
				currentTab.tabIcon = text.toString().trim();
			}else if("tab".equals(localName)){
				currentTab = null;
			}
		}
		// Cleared after every end tag, so the next field's text is whatever arrived since then,
		// trimmed before use.
		text.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if ("tabs".equals(localName)) {
			result = new ArrayList<TabInfo>();
		} else if ("tab".equals(localName)) {
			currentTab = new TabInfo();
			// result must already exist, so tab elements must come after tabs opens.
			result.add(currentTab);
		}
	}
}
