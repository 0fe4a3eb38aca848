/*
 * Requests one page of the virtual library for a channel and parses the XML reply into a
 * VirtualChannelResult. Most data comes from attributes in startElement: request gives paging
 * info, each site becomes a ChannelDetail, and each episode becomes a Video added to the open
 * site's list. endElement only attaches episodes when a site closes, stores maxTotal, and
 * publishes the collected sites when root closes. startDocument resets the result and both lists
 * for every parse.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.VirtualChannelResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 获取虚拟库接口请求类 connect the virtual service
 */
public class VirtualChannelHandler extends RequestHandler2<Bundle, VirtualChannelResult> {

	private StringBuilder textBuffer;

	private ChannelDetail currentSite;
	/**
	 * Sites collected during the parse; they become result.sites only when root closes.
	 */
	private ArrayList<ChannelDetail> sites;
	/**
	 * Episodes for the open site, replaced with a new list after each site closes so every site
	 * owns its own list.
	 */
	private ArrayList<Video> episodes;

	/**
	 * initialize the class
	 */
	public VirtualChannelHandler(String type, Bundle param, Bundle data) {
		// The data Bundle becomes params, which buildUrl turns into the query string; param holds
		// the request headers ("host" when type, the EPG host, is an IP).
		super(data);
		url = type;
		requestParams = param;
		mode = mode;
	}

	@Override
	public String buildUrl() {
		// The url field is overwritten with the resolved path, so each call resolves the value
		// left by the previous call.
		url = DataCommon.getVirtualChannelPath(url);
		if (params != null && !params.isEmpty()) {
			// No "?" is inserted here; the encoded query is appended directly to the resolved
			// path.
			StringBuffer sb = new StringBuffer(url);
			sb.append(HttpUtils.generateQuery(params));
			String target = sb.toString().trim();
			return target;
		} else {
			return url;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (textBuffer != null)
			textBuffer.append(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		String tag = localName.length() > 0 ? localName : name;

		try {
			if (textBuffer == null)
				return;

			if ("site".equalsIgnoreCase(tag)) {
				// Hands the collected episodes to the closing site and adds the site.
				currentSite.episodes = episodes;
				sites.add(currentSite);

				episodes = new ArrayList<Video>();
			} else if ("root".equalsIgnoreCase(tag)) {
				result.sites = sites;
			} else if ("maxTotal".equalsIgnoreCase(tag)) {
				// The text is passed to ParseUtil without trimming.
				result.maxTotal = ParseUtil.parseInt(textBuffer.toString());
			}

		} catch (Exception re) {
			LogUtils.error(re.toString().trim(), re);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		result = new VirtualChannelResult();
		episodes = new ArrayList<Video>();
		sites = new ArrayList<ChannelDetail>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		int length = localName.length();
		try {
			String tag = length > 0 ? localName : name;

			if ("request".equalsIgnoreCase(tag) && attributes != null) {
				// Absent attributes give null from getValue, which goes straight to ParseUtil;
				// platform is left null.
				result.infoId = ParseUtil.parseLong(attributes.getValue("infoid"));
				result.nowPage = ParseUtil.parseInt(attributes.getValue("nowpage"));
				result.pageSize = ParseUtil.parseInt(attributes.getValue("pagesize"));
				result.siteId = ParseUtil.parseInt(attributes.getValue("siteid"));
				result.platform = attributes.getValue("platform");

			} else if ("site".equalsIgnoreCase(tag)) {
				currentSite = new ChannelDetail();
				if (attributes != null) {
					currentSite.logo = attributes.getValue("logo");
					currentSite.title = attributes.getValue("title");
					currentSite.siteId = ParseUtil.parseInt(attributes.getValue("siteid"));
					currentSite.total = ParseUtil.parseInt(attributes.getValue("total"));
					// A missing denydownload or mode gives null from getValue, and that field is
					// then left null.
					String denyDownload = attributes.getValue("denydownload");
					currentSite.denyDownload = denyDownload == null ? null : denyDownload.trim();
					String siteMode = attributes.getValue("mode");
					currentSite.mode = siteMode == null ? null : siteMode.trim();
				}

			} else if ("episode".equalsIgnoreCase(tag)) {
				Video currentEpisode;
				currentEpisode = new Video();
				currentEpisode.setVirtual(true);
				// Episodes take the open site's siteId, or 0 before any site; an episode outside a
				// site is still collected and attached to the next site that closes.
				currentEpisode.siteId = (currentSite == null ? 0 : currentSite.siteId);
				if (attributes != null) {
					currentEpisode.setVirtualID(attributes.getValue("vid"));
					currentEpisode.title = attributes.getValue("title");
					currentEpisode.url = attributes.getValue("url");
					currentEpisode.swfUrl = attributes.getValue("swfUrl");
					currentEpisode.m3u8Url = attributes.getValue("m3u8Url");
					currentEpisode.extid = attributes.getValue("extid");
					// An episode is added only when attributes are present.
					episodes.add(currentEpisode);
				}

			}

		} catch (Exception re) {
			LogUtils.error(re.toString().trim(), re);
		}

		// Runs after every start tag, even one that threw, so maxTotal sees only its own text.
		textBuffer = new StringBuilder();
	}
}
