package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.EpisodeInfo2;
import com.zalnera.android.data.model.EpisodeIntro;
import com.zalnera.android.data.model.param.EpisodeRequest;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 分集介绍: the introductions of a channel's episodes (&lt;episode title name duration&gt; with a
 * &lt;content&gt; text each), kept by episode title.
 */
public class EpisodeIntroHandler extends BaseXmlHandler<EpisodeRequest, EpisodeIntro> {

	private EpisodeInfo2 current;
	private StringBuilder text = new StringBuilder();

	public EpisodeIntroHandler(EpisodeRequest request) {
		super(request);
		url = "http://" + DataCommon.getDomainEPG(appContext) + "/episode.api?platform=" + DataCommon.platform;
	}

	@Override
	public String getUrl() {
		return url + "&vid=" + param.vid + "&episode=" + param.episode;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new EpisodeIntro();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		text.setLength(0);
		if ("episode".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			current = new EpisodeInfo2();
			current.title = a.getValue("title");
			current.name = a.getValue("name");
			current.duration = a.getValue("duration");
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String name = TextUtils.isEmpty(localName) ? qName : localName;
		if (current == null) {
			return;
		}
		if ("content".equals(name)) {
			current.content = text.toString().trim();
		} else if ("episode".equals(name)) {
			result.addEpisode(current.title, current);
			current = null;
		}
	}
}
