/*
 * Parses a play-information XML response with SAX into a BoxPlay2 object that the constructor
 * creates and seeds from the request Bundle. startElement builds model objects from attributes and
 * records the enclosing section in currentTag, while characters collects text into a buffer that
 * every start tag replaces. endElement then writes the trimmed text of leaf elements into the
 * object of the section that is still open, so items, dt entries, programs, logo URLs and lang
 * bounds all depend on that section tracking. endDocument hands rawXML to the result, and getUrl
 * builds the request address from the base URL plus the query parameters.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BoxPlay2;
import com.zalnera.android.data.model.BoxPlay2.Channel;
import com.zalnera.android.data.model.BoxPlay2.Channel.File;
import com.zalnera.android.data.model.BoxPlay2.Channel.Point;
import com.zalnera.android.data.model.BoxPlay2.Channel.Stream;
import com.zalnera.android.data.model.BoxPlay2.Drag;
import com.zalnera.android.data.model.BoxPlay2.Drag.Sgm;
import com.zalnera.android.data.model.BoxPlay2.Dt;
import com.zalnera.android.data.model.BoxPlay2.Image;
import com.zalnera.android.data.model.BoxPlay2.LangItem;
import com.zalnera.android.data.model.BoxPlay2.Logo;
import com.zalnera.android.data.model.BoxPlay2.Programs;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BoxPlayHandler2 extends BaseXmlHandler<Bundle, BoxPlay2> {
	/**
	 * Used only to build the URL in getUrl; the result receives its own reference in the
	 * constructor.
	 */
	private Context context;
	
	/**
	 * Holds the text seen since the most recent start tag; it is null until the first element
	 * opens, so characters arriving before that are dropped.
	 */
	private StringBuilder textBuffer;
	/**
	 * Name of the most recently opened section element; only another section start changes it and
	 * end tags never reset it, so after </dt> a later element still sees "dt".
	 */
	private String currentTag;
	/**
	 * Latest Dt added to result.dtList; endElement fills its text fields while currentTag is "dt".
	 */
	private Dt currentDt;
	/**
	 * Latest Programs added to result.programsList, filled from liveEndTime and sectionID text.
	 */
	private Programs currentPrograms;
	/**
	 * Latest Drag in result.dragList; sgm elements are appended to it.
	 */
	private Drag currentDrag;
	/**
	 * ext attribute of the last url element opened inside logo, used as the map key when that
	 * url's text arrives.
	 */
	private String currentLogoExt;

	/**
	 * Seeds the result before parsing: type, vvid and sv come from the param Bundle, and
	 * requestTime uses elapsedRealtime, a monotonic clock counted from boot, so it can only be
	 * compared with other elapsedRealtime readings.
	 */
	public BoxPlayHandler2(Context context, Bundle param, String url, Bundle defaultDLSParams, int requestTimeoutSeconds) {
		super(param);
		// Enabled because endDocument copies rawXML onto the result.
		keepRawXML = true;
		this.context = context;

		result = new BoxPlay2();
		result.context = context;
		result.type = getParam().getString("type");
		result.vvid = getParam().getString("vvid");
		result.sv = getParam().getString("sv");
		result.requestTime = SystemClock.elapsedRealtime();
		dacId = 15;
		this.url = url;
		this.requestParams = defaultDLSParams;
		this.timeoutSeconds = requestTimeoutSeconds;
	}

	@Override
	public String getUrl() {
		// Joins the URL from DataCommon.buildUrl and the encoded param Bundle with "&", logs it at
		// debug level and trims whitespace from both ends.
		final StringBuffer buffer = new StringBuffer();
		buffer.append(DataCommon.buildUrl(context, url));
		buffer.append("&" + HttpUtils.buildQuery(param));
		LogUtils.debug(buffer.toString());
		return buffer.toString().trim();
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		result.setRawXML(rawXML);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Prefers the namespace-local name and falls back to the qualified name when the parser
		// reports no local name.
		qName = localName.length() > 0 ? localName : qName;

		if (textBuffer != null) {
			// Leaf text is routed by the open section: for <dt><sh>x</sh></dt>, at </sh>
			// currentTag is still "dt" and the buffer was reset at <sh>, so currentDt.sh becomes
			// "x".
			if (currentTag != null && "dt".equalsIgnoreCase(currentTag) && currentDt != null) {
				if ("sh".equalsIgnoreCase(qName)) {
					currentDt.sh = textBuffer.toString().trim();
				} else if ("st".equalsIgnoreCase(qName)) {
					currentDt.st = textBuffer.toString().trim();
				} else if ("bwt".equalsIgnoreCase(qName)) {
					currentDt.bwt = textBuffer.toString().trim();
				} else if ("bh".equalsIgnoreCase(qName)) {
					currentDt.bh = textBuffer.toString().trim();
				} else if ("port".equalsIgnoreCase(qName)) {
					currentDt.port = textBuffer.toString().trim();
				} else if ("key".equalsIgnoreCase(qName)) {
					currentDt.key = textBuffer.toString().trim();
				}
			} else if(currentTag != null && "e".equalsIgnoreCase(currentTag) && currentPrograms != null){
				if("liveEndTime".equalsIgnoreCase(qName)){
					currentPrograms.liveEndTime = textBuffer.toString().trim();
				} else if("sectionID".equalsIgnoreCase(qName)){
					currentPrograms.sectionId = textBuffer.toString().trim();
				}
			} else if("logo".equalsIgnoreCase(currentTag) && "url".equalsIgnoreCase(qName) && currentLogoExt != null && result.logo != null){
				result.logo.urls.put(currentLogoExt, textBuffer.toString().trim());
			} else if(currentTag != null && "lang".equalsIgnoreCase(currentTag)){
				if("start".equalsIgnoreCase(qName))
					result.langStart = textBuffer.toString().trim();
				else if("end".equalsIgnoreCase(qName))
					result.langEnd = textBuffer.toString().trim();
			}
			
			// uh is taken in any section, even while currentTag is null.
			if ("uh".equalsIgnoreCase(qName)) {
				result.uh = textBuffer.toString().trim();
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Same name choice as endElement, but TextUtils.isEmpty also treats a null localName as
		// empty.
		qName = TextUtils.isEmpty(localName) ? qName : localName;

		// The chain is exclusive and keyed on the element name first; item elements are told apart
		// only by currentTag, the section they sit in.
		if ("error".equalsIgnoreCase(qName)) {
			result.errorCode = attributes.getValue("code");
			result.pay = attributes.getValue("pay");
		} else if ("channel".equalsIgnoreCase(qName)) {
			Channel channel = new Channel();
			result.channel = channel;

			channel.id = attributes.getValue("id");
			channel.duration = ParseUtil.parseInt(attributes.getValue("dur"));
			channel.vt = attributes.getValue("vt");
			channel.name = attributes.getValue("nm");
			channel.mv = attributes.getValue("mv");
			// ts is multiplied by 1000L, so a ts of 1700000000 yields 1700000000000.
			channel.timestamp = ParseUtil.parseLong(attributes.getValue("ts"))*1000L;
			channel.shareSlogan = attributes.getValue("share_slogan");
		} else if("point".equalsIgnoreCase(qName)){
			// point, file and stream attach to result.channel, so a channel element must have
			// opened earlier in the document.
			result.channel.point = new Point();
		} else if (currentTag != null && "point".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)){
			Point.Item pointItem = new Point.Item();
			pointItem.type = attributes.getValue("type");
			pointItem.time = ParseUtil.parseInt(attributes.getValue("time"));
			pointItem.title = attributes.getValue("title");
			result.channel.point.items.add(pointItem);
		} else if ("file".equalsIgnoreCase(qName)) {
			result.channel.file = new File();
			result.channel.file.cur = ParseUtil.parseInt(attributes.getValue("cur"));
		} else if (currentTag != null && "file".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)){
			Channel.Item channelItem = new Channel.Item();
			channelItem.bitrate = attributes.getValue("bitrate");
			channelItem.ft = ParseUtil.parseInt(attributes.getValue("ft"));
			channelItem.rid = attributes.getValue("rid");
			channelItem.width = ParseUtil.parseInt(attributes.getValue("width"));
			channelItem.height = ParseUtil.parseInt(attributes.getValue("height"));
			channelItem.vip = ParseUtil.parseInt(attributes.getValue("vip"));
			result.channel.file.items.add(channelItem);
		} else if ("stream".equalsIgnoreCase(qName)) {
			Stream stream = new Stream();
			stream.delay = attributes.getValue("delay");
			stream.interval = attributes.getValue("interval");
			stream.cft = ParseUtil.parseInt(attributes.getValue("cft"));
			result.channel.stream = stream;
		} else if (currentTag != null && "stream".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)){
			Channel.Item channelItem = new Channel.Item();
			channelItem.rid = attributes.getValue("rid");
			channelItem.bitrate = attributes.getValue("bitrate");
			channelItem.ft = ParseUtil.parseInt(attributes.getValue("ft"));
			result.channel.stream.items.add(channelItem);
		} else if ("dt".equalsIgnoreCase(qName)) {
			currentDt = new Dt();
			// ft is parsed only when the attribute is present, so a dt without it keeps the Dt
			// default.
			if(attributes.getValue("ft")!=null){
				currentDt.ft = ParseUtil.parseInt(attributes.getValue("ft"));
			}
			// Added to dtList now, before its child text arrives; endElement fills the same object
			// through currentDt.
			result.dtList.add(currentDt);
		}else if("img".equalsIgnoreCase(qName)){
			Image image = new Image();
			image.cValue = ParseUtil.parseInt(attributes.getValue("c"));
			image.hValue = ParseUtil.parseInt(attributes.getValue("h"));
			image.rValue = ParseUtil.parseInt(attributes.getValue("r"));
			image.iValue = ParseUtil.parseInt(attributes.getValue("i"));
			result.image = image;
		} else if("logo".equalsIgnoreCase(qName)){
			Logo logo = new Logo();
			result.logo = logo;
			logo.align = attributes.getValue("align");
			logo.ax = ParseUtil.parseDecimal(attributes.getValue("ax"));
			logo.ay = ParseUtil.parseDecimal(attributes.getValue("ay"));
			logo.width = ParseUtil.parseDecimal(attributes.getValue("width"));
		} else if("logo".equalsIgnoreCase(currentTag) && "url".equalsIgnoreCase(qName)){
			currentLogoExt = attributes.getValue("ext");
		} else if ("drag".equalsIgnoreCase(qName)) {
			currentDrag = new Drag();
			currentDrag.ft =  ParseUtil.parseInt(attributes.getValue("ft"));
			result.dragList.add(currentDrag);
		} else if ("drag".equalsIgnoreCase(currentTag) && "sgm".equalsIgnoreCase(qName)){
			if(currentDrag != null){
				Sgm segment = new Sgm();
				segment.no = attributes.getValue("no");
				segment.hl = attributes.getValue("hl");
				segment.dur = attributes.getValue("dur");
				segment.fs = attributes.getValue("fs");
				currentDrag.sgms.add(segment);
			}
		} else if ("e".equals(qName)) {
			// The Programs is listed now and completed by liveEndTime and sectionID at their end
			// tags.
			currentPrograms = new Programs();
			result.programsList.add(currentPrograms);
		} else if (currentTag != null && "lang".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)){
			LangItem item = new LangItem();
			item.title = attributes.getValue("title");
			item.cid = attributes.getValue("cId");
			result.langItems.add(item);
		} else if ("barrage".equalsIgnoreCase(qName)) {
			result.barrageDefaultDisplay = attributes.getValue("default_display");
		}
		
		// A fresh buffer at every start tag means endElement sees only text after the latest start
		// tag, which for a leaf element is exactly its content.
		textBuffer = new StringBuilder();
		// remember the enclosing section so nested elements are assigned to it
		if ("file".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("channel".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("dt".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("drag".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("stream".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("point".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("logo".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("drag".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("e".equalsIgnoreCase(qName)) {
			currentTag = qName;
		} else if ("lang".equalsIgnoreCase(qName)) {
			currentTag = qName;
		}
	}
}
