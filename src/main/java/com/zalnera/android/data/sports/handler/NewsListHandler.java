/*
 * Parses a paged channel-list XML into a ChannelList. count, page_count, countInPage and page go
 * to the list itself, and each v element becomes a ChannelInfo appended to getAllChannelInfos when
 * it closes. startElement creates the ChannelInfo at v and a fresh text buffer for every element,
 * and endElement reads that buffer into the matching field. An err element aborts the parse by
 * throwing a SAXException that carries its text. getUrl builds the request from the base address,
 * the sv value for the stored Context and the query built from the Bundle.
 */
package com.zalnera.android.data.sports.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NewsListHandler extends BaseXmlHandler<Bundle, ChannelList> {

	private ChannelInfo currentChannel;

	private StringBuilder text;
	
	private Context context;

	/**
	 * Leaves context and params null, so getUrl has neither a Context for sv nor a Bundle for the
	 * query.
	 */
	protected NewsListHandler() {
		super(null);
	}

	public NewsListHandler(Context context, Bundle params) {
		super(params);
		this.context = context;
		url = "http://cover.media.example/news/list";
	}

	@Override
	public String getUrl() {
		// Result is the base address, then ?sv= and the sv value for context, then & and
		// HttpUtils.buildQuery of params, trimmed.
		StringBuffer url = new StringBuffer();
		url.append(new StringBuilder(String.valueOf(this.url))
				.append("?sv=")
				.append(DataService.getSv(context))
				.toString());

		url.append("&" + HttpUtils.buildQuery(param));
		return url.toString().trim();
	}

	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {
		// No null check: character data only occurs inside an element, so startElement has always
		// created the buffer first.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// localName is preferred; the qualified name is used when the parser leaves localName
		// empty.
		name = TextUtils.isEmpty(localName) ? name : localName;

		// The paging fields write to the list itself and are accepted anywhere; the channel fields
		// below need an open v, because currentChannel is set only between a v start and end.
		if ("count".equals(name)) {
			result.setTotalCount(ParseUtil.parseInt(text.toString().trim()));
		} else if ("page_count".equals(name)) {
			result.setPage_count(ParseUtil.parseInt(text.toString().trim()));
		} else if ("countInPage".equals(name)) {
			result.setCountInPage(ParseUtil.parseInt(text.toString().trim()));
		} else if ("page".equals(name)) {
			result.setPage(ParseUtil.parseInt(text.toString().trim()));
		} else if ("vid".equals(name)) {
			// The buffer is reset at each start tag, so a field's text is what followed its own
			// start tag.
			currentChannel.setVid(ParseUtil.parseInt(text.toString().trim()));
		} else if ("playlink".equals(name)) {
			currentChannel.setPlayCode(text.toString().trim());
		} else if ("title".equals(name)) {
			currentChannel.setTitle(text.toString().trim());
		} else if ("type".equals(name)) {
			currentChannel.setType(text.toString().trim());
		} else if ("catalog".equals(name)) {
			currentChannel.setCatalog(text.toString().trim());
		} else if ("director".equals(name)) {
			currentChannel.setDirector(text.toString().trim());
		} else if ("act".equals(name)) {
			currentChannel.setAct(text.toString().trim());
		} else if ("year".equals(name)) {
			currentChannel.setYear(text.toString().trim());
		} else if ("area".equals(name)) {
			currentChannel.setArea(text.toString().trim());
		} else if ("imgurl".equals(name)) {
			currentChannel.setImgurl(text.toString().trim());
		} else if ("sloturl".equals(name)) {
			currentChannel.setSloturl(text.toString().trim());
		} else if ("virtualStatus".equals(name)) {
			currentChannel.virtualStatus = ParseUtil.parseInt(text
					.toString().trim());
		} else if ("state".equals(name)) {
			// If parsing state throws, state falls back to 1; total_state does the same, and mark
			// falls back to 0.0.
			try {
				currentChannel.setState(ParseUtil
						.parseInt(text.toString().trim()));
			} catch (Exception e) {
				currentChannel.setState(1);
			}
		} else if ("total_state".equals(name)) {
			try {
				currentChannel.setTotalstate(ParseUtil
						.parseInt(text.toString().trim()));
			} catch (Exception e) {
				currentChannel.setTotalstate(1);
			}
		} else if ("note".equals(name)) {
			currentChannel.setNote(text.toString().trim());
		} else if ("mark".equals(name)) {
			try {
				currentChannel.setMark(ParseUtil.parseDouble(text
						.toString().trim()));
			} catch (Exception e) {
				currentChannel.setMark(0.0);
			}
		} else if ("hot".equals(name)) {
			currentChannel.setHot(text.toString().trim());
		} else if ("pv".equals(name)) {
			currentChannel.setPv(ParseUtil.parseInt(text.toString()
					.trim()));
		} else if ("pv7".equals(name)) {
			currentChannel.pv7 = ParseUtil.parseInt(text.toString().trim());
		} else if ("bitrate".equals(name)) {
			currentChannel.setBitrate(ParseUtil.parseInt(text
					.toString().trim()));
		} else if ("resolution".equals(name)) {
			currentChannel.setResolution(text.toString().trim());
		} else if ("flag".equals(name)) {
			currentChannel.setFlags(text.toString().trim());
		} else if ("duration".equals(name)) {
			currentChannel.setDuration(ParseUtil.parseNumber(text
					.toString().trim()));
		} else if ("vip".equals(name)) {
			currentChannel.setVip(text.toString().trim());
		} else if ("content".equals(name)) {
			currentChannel.setContent(text.toString().trim());
		} else if ("pay".equals(name)) {
			currentChannel.pay = ParseUtil.parseInt(text.toString()
					.trim());
		} else if ("ftAll".equals(name)) {
			currentChannel.ftAll = ParseUtil.parseInt(text.toString().trim());
		} else if ("vsValue".equals(name)) {
			currentChannel.vsValue = text.toString().trim();
		} else if ("vsTitle".equals(name)) {
			currentChannel.vsTitle = text.toString().trim();
		} else if ("durationSecond".equals(name)) {
			currentChannel.durationSecond = ParseUtil.parseInt(text.toString()
					.trim());
		} else if ("onlinetime".equals(name)) {
			currentChannel.onlineTime = text.toString().trim();
		} else if ("upHot".equals(name)) {
			currentChannel.upHot = ParseUtil.parseInt(text.toString()
					.trim());
		} else if ("upHotAbsolute".equals(name)) {
			currentChannel.upHotAbsolute = ParseUtil.parseInt(text.toString()
					.trim());
		} else if ("contype".equals(name)) {
			currentChannel.contype = ParseUtil.parseInt(text.toString()
					.trim());
		}  else if ("v".equals(name)) {
			// Closing v appends the finished channel and clears currentChannel until the next v
			// opens.
			result.getAllChannelInfos().add(currentChannel);
			currentChannel = null;
		} else if ("err".equals(name)) {
			// Its trimmed text becomes the exception message, so the parse stops and the caller
			// sees the error text.
			throw new SAXException(text != null ? text.toString().trim() : "");
		}
	}

	@Override
	public void startDocument() throws SAXException {
		// A new list is made on every document start, so each parse of this handler begins empty.
		result = new ChannelList();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		name = TextUtils.isEmpty(localName) ? name : localName;

		if ("v".equals(name)) {
			currentChannel = new ChannelInfo();
		} 
		text = new StringBuilder();
	}

}
