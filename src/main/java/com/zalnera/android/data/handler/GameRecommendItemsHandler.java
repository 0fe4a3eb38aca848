package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.model.GameRecommendItem;
import com.zalnera.android.data.model.ModuleResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The recommended games of a section, with the statistics addresses of the section and of each
 * game: &lt;module&gt;&lt;tj show click/&gt;&lt;item show click download install start/&gt;...&lt;/module&gt;
 */
public class GameRecommendItemsHandler extends BaseXmlHandler<SectionHandler, ModuleResult<GameRecommendItem>> {

	/** host: the address the section's url is relative to ("" when the url is absolute) */
	public GameRecommendItemsHandler(String host, SectionHandler section) {
		super(section);
		url = host + section.url;
	}

	@Override
	public void startDocument() throws SAXException {
		result = new ModuleResult<GameRecommendItem>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		String name = TextUtils.isEmpty(localName) ? qName : localName;
		if ("tj".equals(name)) {
			ModuleResult.TrackInfo track = new ModuleResult.TrackInfo();
			track.setShowUrl(a.getValue("show"));
			track.setClickUrl(a.getValue("click"));
			result.setTrackInfo(track);
		} else if ("item".equals(name)) {
			GameRecommendItem item = new GameRecommendItem();
			item.showTrackUrl = a.getValue("show");
			item.clickTrackUrl = a.getValue("click");
			item.downloadTrackUrl = a.getValue("download");
			item.installTrackUrl = a.getValue("install");
			item.startTrackUrl = a.getValue("start");
			result.getItems().add(item);
		}
	}
}
