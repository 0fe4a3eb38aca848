package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 频道详情 (EPG): a channel with its episodes and the sites that carry it, from an EPG host (the
 * "host" header names the EPG when the host is an IP):
 * &lt;v vid title type imgurl sloturl act content vip vt vsValue vsTitle infoid&gt;&lt;video vid title/&gt;...&lt;site id type name cldmode downloadflag/&gt;...&lt;/v&gt;
 * (sites and infoid only for a virtual channel, whose episodes come from the virtual service)
 */
public class EpgChannelHandler extends BaseXmlHandler<String, ChannelInfo2> {
	private final Bundle query = new Bundle();

	public EpgChannelHandler(Context context, String vid, String epgHost, Bundle headers) {
		super(vid);
		url = DataCommon.appendBaseParams(context, "http://" + epgHost + "/detail.api");
		requestParams = headers;
		dacId = 11;
	}

	/** A sports channel's details (isLive: the live match rather than its replays). */
	public EpgChannelHandler(Context context, String vid, boolean isLive) {
		this(context, vid, DataCommon.getDomainEPG(context), null);
		query.putString("sport", isLive ? "live" : "vod");
	}

	@Override
	public String getUrl() {
		String full = url + "&vid=" + param + DataCommon.getExtraParams(appContext);
		for (String key : query.keySet()) {
			full += "&" + key + "=" + query.getString(key);
		}
		return full;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		String name = TextUtils.isEmpty(localName) ? qName : localName;
		if ("v".equals(name)) {
			result = new ChannelInfo2();
			result.setVid(ParseUtil.parseLong(a.getValue("vid")));
			result.setTitle(a.getValue("title"));
			result.setType(a.getValue("type"));
			result.setImgurl(a.getValue("imgurl"));
			result.setSloturl(a.getValue("sloturl"));
			result.setAct(a.getValue("act"));
			result.setContent(a.getValue("content"));
			result.setVip(a.getValue("vip"));
			result.vt = a.getValue("vt");
			result.vsValue = a.getValue("vsValue");
			result.vsTitle = a.getValue("vsTitle");
			result.virtualInfo = result.virtualSite = a.getValue("infoid");
		} else if (result != null && "video".equals(name)) {
			Video video = new Video();
			video.setVid(ParseUtil.parseLong(a.getValue("vid")));
			video.setTitle(a.getValue("title"));
			video.durationSecond = ParseUtil.parseDouble(a.getValue("durationSecond"));
			result.getVideoList().add(video);
		} else if (result != null && "site".equals(name)) {
			ChannelDetail site = new ChannelDetail();
			site.siteId = ParseUtil.parseInt(a.getValue("id"));
			site.siteType = a.getValue("type");
			site.name = a.getValue("name");
			// the full screen's source label (PlayerControlLayout) reads sourceName
			site.title = site.sourceName = site.name;
			// a virtual channel's source: the detail picks it by its site id (type, index) and lists its episodes (videos)
			site.id = site.type = site.index = site.videos = site.siteId;
			// the site's play mode: "1" plays in the player (VideoPlayerFragment.setChannelDetail reads playFlag)
			site.cldMode = site.playFlag = a.getValue("cldmode");
			site.downloadFlag = a.getValue("downloadflag");
			result.siteList.add(site);
			result.channelDetails.add(site);
			if (result.defaultSiteId == 0) {
				result.defaultSiteId = result.selectedIndex = site.siteId;
			}
		}
	}
}
