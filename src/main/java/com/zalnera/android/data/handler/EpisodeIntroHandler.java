package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.EpisodeIntro;
import com.zalnera.android.data.model.param.EpisodeRequest;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 分集介绍: the introduction of an episode of a channel (an &lt;episode&gt; answer).
 */
public class EpisodeIntroHandler extends BaseXmlHandler<EpisodeRequest, EpisodeIntro> {

	public EpisodeIntroHandler(EpisodeRequest request) {
		super(request);
		url = "http://" + DataCommon.getDomainEPG(appContext) + "/episode.api?platform=" + DataCommon.platform;
	}

	@Override
	public String getUrl() {
		return url + "&vid=" + param.vid + "&episode=" + param.episode;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		if ("episode".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			result = new EpisodeIntro();
		}
	}
}
