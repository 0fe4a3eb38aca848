package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BoxPlay2;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 播放地址: asks a play host for a video's or live channel's play answer and parses it into a
 * BoxPlayResult (the same answer BoxPlayHandler2 reads into a BoxPlay2):
 * &lt;root&gt;&lt;channel id title type(3|4) vip status(3: a paid trial) share_slogan&gt;&lt;file&gt;&lt;item ft rid bitrate width height/&gt;...&lt;/file&gt;
 * or &lt;stream delay interval&gt;&lt;item ft rid bitrate/&gt;...&lt;/stream&gt;&lt;/channel&gt;
 * &lt;dt ft&gt;&lt;sh&gt;host&lt;/sh&gt;&lt;port/&gt;&lt;st&gt;server time&lt;/st&gt;&lt;key/&gt;&lt;bwt/&gt;&lt;/dt&gt;...
 * [&lt;logo align ax ay width&gt;&lt;url ext="png"&gt;picture&lt;/url&gt;...&lt;/logo&gt;, the channel's logo]&lt;/root&gt;,
 * or &lt;error code="..."/&gt;.
 */
public class VideoDetailXmlHandler extends RequestHandler2<Bundle, BoxPlayResult> {
	protected final Context context;

	private BoxPlayResult.Items currentItems;
	private BoxPlayResult.Dt currentDt;
	private String currentLogoExt;
	private StringBuilder text;

	/**
	 * @param playHost the play host (or address); null when a subclass builds its own address
	 * @param headers request headers ("host" when the play host is an IP)
	 * @param timeoutSeconds the request's timeout
	 */
	public VideoDetailXmlHandler(Context context, Bundle params, String playHost, Bundle headers, int timeoutSeconds) {
		super(params);
		this.context = context;
		this.url = playHost == null ? null : DataCommon.buildUrl(context, playHost);
		this.requestParams = headers;
		this.timeoutSeconds = timeoutSeconds;
		this.dacId = 15;
		this.keepRawXML = true;
	}

	@Override
	public void endDocument() throws SAXException {
		result.xml = rawXML;
	}

	@Override
	public String buildUrl() {
		return params == null || params.isEmpty() ? url : url + "&" + HttpUtils.buildQuery(params);
	}

	@Override
	public void startDocument() throws SAXException {
		result = new BoxPlayResult();
		if (params != null) {
			result.type = params.getString("type");
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
		String name = TextUtils.isEmpty(localName) ? qName : localName;
		text = new StringBuilder();
		if ("error".equalsIgnoreCase(name)) {
			result.errorCode = a.getValue("code");
			result.error = a.getValue("message");
		} else if ("channel".equalsIgnoreCase(name)) {
			result.channel = new BoxPlayResult.Channel();
			result.channel.id = a.getValue("id");
			result.channel.title = a.getValue("title");
			// the player's title and the share slogan (share_slogan, where the answer has one)
			result.info = result.boxInfo = new BoxPlayResult.ShareInfo();
			result.info.title = result.channel.title;
			result.info.slogan = result.info.shareSlogan = a.getValue("share_slogan");
			result.channel.type = a.getValue("type");
			result.status = a.getValue("status");
			result.danmu = a.getValue("danmu");
			result.channel.serverTime = System.currentTimeMillis();
			result.playInfo = new BoxPlayResult.PlayInfo();
			result.playInfo.streamType = result.channel.type;
		} else if ("file".equalsIgnoreCase(name) && result.channel != null) {
			currentItems = new BoxPlayResult.Items();
			result.channel.typeThreeData = currentItems;
			result.playInfo.streamInfo = currentItems;
		} else if ("stream".equalsIgnoreCase(name) && result.channel != null) {
			currentItems = new BoxPlayResult.Items();
			result.channel.typeFourData = currentItems;
			result.playInfo.streamInfo = currentItems;
			result.playInfo.liveInfo = new BoxPlayResult.LiveInfo();
			result.channel.playback = new BoxPlayResult.Playback();
			result.channel.playback.delay = a.getValue("delay");
			result.channel.playback.interval = a.getValue("interval");
		} else if ("item".equalsIgnoreCase(name) && currentItems != null) {
			BoxPlayResult.Item item = new BoxPlayResult.Item();
			item.ft = ParseUtil.parseInt(a.getValue("ft"));
			item.rid = a.getValue("rid");
			item.name = item.rid;
			item.bitrate = ParseUtil.parseInt(a.getValue("bitrate"));
			item.width = ParseUtil.parseInt(a.getValue("width"));
			item.height = ParseUtil.parseInt(a.getValue("height"));
			currentItems.items.add(item);
			result.items.add(item);
			if (result.playInfo.liveInfo != null) {
				BoxPlayResult.Stream stream = new BoxPlayResult.Stream();
				stream.key = item.rid;
				result.playInfo.liveInfo.streams.add(stream);
				result.streams.add(stream);
			}
		} else if ("dt".equalsIgnoreCase(name)) {
			currentDt = new BoxPlayResult.Dt();
			currentDt.ft = ParseUtil.parseInt(a.getValue("ft"));
			result.dts.add(currentDt);
		} else if ("logo".equalsIgnoreCase(name)) {
			result.logo = new BoxPlay2.Logo();
			result.logoConfig = new BoxPlayResult.LogoConfig();
			result.logoConfig.position = a.getValue("align");
			result.logo.x = result.logoConfig.marginX = ParseUtil.parseDecimal(a.getValue("ax"));
			result.logo.y = result.logoConfig.marginY = ParseUtil.parseDecimal(a.getValue("ay"));
			result.logo.scale = result.logoConfig.widthRatio = ParseUtil.parseDecimal(a.getValue("width"));
		} else if ("url".equalsIgnoreCase(name) && result.logoConfig != null) {
			currentLogoExt = a.getValue("ext");
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String name = TextUtils.isEmpty(localName) ? qName : localName;
		String value = text == null ? "" : text.toString().trim();
		if ("file".equalsIgnoreCase(name) || "stream".equalsIgnoreCase(name)) {
			currentItems = null;
		} else if ("dt".equalsIgnoreCase(name)) {
			currentDt = null;
		} else if ("url".equalsIgnoreCase(name) && currentLogoExt != null) {
			result.logoConfig.imageUrls.put(currentLogoExt, value);
			currentLogoExt = null;
		} else if (currentDt != null) {
			if ("sh".equalsIgnoreCase(name)) {
				currentDt.host = value;
			} else if ("port".equalsIgnoreCase(name)) {
				currentDt.port = value;
			} else if ("st".equalsIgnoreCase(name)) {
				currentDt.time = value;
			} else if ("key".equalsIgnoreCase(name)) {
				currentDt.key = value;
			} else if ("bwt".equalsIgnoreCase(name)) {
				currentDt.bwType = value;
			}
		}
		text = null;
	}
}
