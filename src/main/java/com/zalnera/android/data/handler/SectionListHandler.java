package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.data.model.section.SectionRequest;
import com.zalnera.android.data.model.section.SectionResult;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * 直播节目单 (live sections): the matches or programmes of a channel type, each with its channel:
 * &lt;sections&gt;&lt;section id title start end paytype viplevel channelid vid name/&gt;...&lt;/sections&gt;
 */
public class SectionListHandler extends BaseXmlHandler<SectionRequest, SectionResult> {

	public SectionListHandler(SectionRequest request) {
		super(request);
		url = "http://" + DataCommon.getDomainEPG(appContext) + "/sections.api?type=" + request.type + "&platform=" + request.platform;
	}

	@Override
	public String getUrl() {
		StringBuilder full = new StringBuilder(url);
		append(full, "key", param.key);
		append(full, "flag", param.flag);
		append(full, "page", param.page);
		append(full, "version", param.version);
		return full.toString();
	}

	private static void append(StringBuilder url, String name, String value) {
		if (value != null) {
			url.append('&').append(name).append('=').append(java.net.URLEncoder.encode(value));
		}
	}

	@Override
	public void startDocument() throws SAXException {
		result = new SectionResult();
		result.sectionItems = new ArrayList<SectionItem>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		if (!"section".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			return;
		}
		SectionItem item = new SectionItem();
		item.id = a.getValue("id");
		item.sectionId = item.id;
		item.scp_video_id = item.id;
		item.title = a.getValue("title");
		item.startTime = a.getValue("start");
		item.endTime = a.getValue("end");
		item.payType = ParseUtil.parseInt(a.getValue("paytype"));
		item.vipLevel = ParseUtil.parseInt(a.getValue("viplevel"));
		item.sectionInfo = new SectionInfo();
		item.sectionInfo.channelId = a.getValue("channelid");
		item.sectionInfo.vid = a.getValue("vid");
		item.sectionInfo.name = a.getValue("name");
		result.sectionItems.add(item);
	}
}
