/*
 * Reads the whole live list from attributes, so no text or end tags are handled. The lives start
 * tag creates the result with its page counters, and each later live tag adds one LiveVideo to it.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.LiveChannelList;
import com.zalnera.android.data.model.LiveListQuery;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * 直播列表: one page of the live channels (of a tag), each with what plays now and next:
 * &lt;lives page pagecount total&gt;&lt;live id vid title img nowplay willplay start end/&gt;...&lt;/lives&gt;
 */
public class LiveListHandler extends BaseXmlHandler<LiveListQuery, LiveChannelList> {

	public LiveListHandler(Context context, LiveListQuery param) {
		super(param);
		// Base URL on the EPG domain with the platform and extra params; getUrl adds the paging.
		url = "http://" + DataCommon.getDomainEPG(context) + "/live.api?platform=" + DataCommon.platform
				+ DataCommon.getExtraParams(context);
	}

	@Override
	public String getUrl() {
		String query = url + "&s=" + param.pageNo + "&c=" + param.pageSize;
		// A negative tagId omits the tag filter: pageNo 2, pageSize 20 and tagId -1 give
		// &s=2&c=20.
		return param.tagId < 0 ? query : query + "&tag=" + param.tagId;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		String name = TextUtils.isEmpty(localName) ? qName : localName;
		if ("lives".equals(name)) {
			result = new LiveChannelList();
			result.channels = new ArrayList<LiveVideo>();
			result.page = ParseUtil.parseInt(a.getValue("page"));
			result.pageCount = ParseUtil.parseInt(a.getValue("pagecount"));
			result.total = ParseUtil.parseInt(a.getValue("total"));
		} else if ("live".equals(name) && result != null) {
			LiveVideo live = new LiveVideo();
			live.id = a.getValue("id");
			live.vid = ParseUtil.parseInt(a.getValue("vid"));
			// vid, title and img are copied into the alias fields, so readers of either name get
			// the same value.
			live.channelId = live.vid;
			live.title = a.getValue("title");
			live.name = live.title;
			live.channelName = live.title;
			live.imageUrl = a.getValue("img");
			live.iconUrl = live.imageUrl;
			live.nowPlay = a.getValue("nowplay");
			live.willPlay = a.getValue("willplay");
			live.startTime = a.getValue("start");
			live.endTime = a.getValue("end");
			result.channels.add(live);
		}
	}
}
