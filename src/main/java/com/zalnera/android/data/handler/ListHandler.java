/*
 * Parses the channel list response with SAX into a ChannelList, and startDocument creates a fresh
 * one for each parse. startElement opens a ChannelInfo for each v element. For each p it opens a
 * top-level SportChannelTag, and for each item a child tag, reading their ids and titles from
 * attributes; it also resets the shared text buffer. endElement routes the buffered text by
 * element name into the page counters on the result or into fields of the open channel, and
 * commits a finished channel, item or tag to its list. getUrl builds the request from the list
 * URL, the Bundle params and the app parameters.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.SportChannelTag;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ListHandler extends BaseXmlHandler<Bundle, ChannelList> {
	/**
	 * Returns a fragment that starts with '&' so it can follow existing query parameters; appid is
	 * the package name and appplt is a fixed value.
	 */
	public static final String buildAppParams(Context context) {
		return "&appid=" + context.getPackageName() + "&appplt=aph";
	}

	/**
	 * Channel being filled between a v start tag and its end tag; it is set to null again when v
	 * closes.
	 */
	private ChannelInfo currentChannel;

	/**
	 * Open item of the current sport tag; it is committed to that tag when item closes.
	 */
	private SportChannelTag currentSportItem;

	/**
	 * Open tag from a p start; while it is non-null, item and p ends go to the sport branch.
	 */
	private SportChannelTag currentSportTag;

	private Context context;

	/**
	 * Text gathered since the most recent start tag, because every startElement replaces it.
	 */
	private StringBuilder textBuffer;

	public ListHandler(Context context, Bundle params) {
		super(params);
		this.context = context;
		dacId = 6;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
        // Prefers the local name and falls back to the qualified name when the parser gives an
        // empty one.
        if (! TextUtils.isEmpty(localName)) {
            name = localName;
        }

        // The first matching name wins; only names not listed here reach the v, sport and err
        // branches.
        if ("count".equals(name)) {
			result.setTotalCount(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("page_count".equals(name)) {
			result.setPage_count(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("countInPage".equals(name)) {
			result.setCountInPage(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("page".equals(name)) {
			result.setPage(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("vid".equals(name)) {
			currentChannel.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("playlink".equals(name)) {
			currentChannel.setPlayCode(textBuffer.toString().trim());
		} else if ("title".equals(name)) {
			currentChannel.setTitle(textBuffer.toString().trim());
		} else if ("subtitle".equalsIgnoreCase(name)) {
			currentChannel.setSubtitle(textBuffer.toString().trim());
		} else if ("type".equals(name)) {
			currentChannel.setType(textBuffer.toString().trim());
		} else if ("catalog".equals(name)) {
			currentChannel.setCatalog(textBuffer.toString().trim());
		} else if ("director".equals(name)) {
			currentChannel.setDirector(textBuffer.toString().trim());
		} else if ("act".equals(name)) {
			currentChannel.setAct(textBuffer.toString().trim());
		} else if ("year".equals(name)) {
			currentChannel.setYear(textBuffer.toString().trim());
		} else if ("area".equals(name)) {
			currentChannel.setArea(textBuffer.toString().trim());
		} else if ("imgurl".equals(name)) {
			currentChannel.setImgurl(textBuffer.toString().trim());
		} else if ("sloturl".equals(name)) {
			// 全部修改小竖图图尺寸
			String sloturl = textBuffer.toString().trim().replaceFirst("(?<=/)cp\\d+(?=/)", "cp308");
			// The regex replaces only the first path segment made of cp plus digits between two
			// slashes, so a/cp120/b.jpg becomes a/cp308/b.jpg; a URL with no such segment is
			// stored unchanged.
			currentChannel.setSloturl(sloturl);
		} else if ("virtualStatus".equals(name)) {
			currentChannel.virtualStatus = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("state".equals(name)) {
			// If parsing the state text throws, state falls back to 1; total_state below does the
			// same, and mark falls back to 0.0.
			try {
				currentChannel.setState(ParseUtil.parseInt(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setState(1);
			}
		} else if ("total_state".equals(name)) {
			try {
				currentChannel.setTotalstate(ParseUtil.parseInt(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setTotalstate(1);
			}
		} else if ("note".equals(name)) {
			currentChannel.setNote(textBuffer.toString().trim());
		} else if ("mark".equals(name)) {
			try {
				currentChannel.setMark(ParseUtil.parseDouble(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setMark(0.0);
			}
		} else if ("hot".equals(name)) {
			currentChannel.setHot(textBuffer.toString().trim());
		} else if ("pv".equals(name)) {
			currentChannel.setPv(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("pv7".equals(name)) {
			currentChannel.pv7 = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("bitrate".equals(name)) {
			currentChannel.setBitrate(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("resolution".equals(name)) {
			currentChannel.setResolution(textBuffer.toString().trim());
		} else if ("flag".equals(name)) {
			currentChannel.setFlags(textBuffer.toString().trim());
		} else if ("duration".equals(name)) {
			currentChannel.setDuration(ParseUtil.parseFloat(textBuffer.toString().trim()));
		} else if ("vip".equals(name)) {
			currentChannel.setVip(textBuffer.toString().trim());
		} else if ("content".equals(name)) {
			currentChannel.setContent(textBuffer.toString().trim());
		} else if ("pay".equals(name)) {
			currentChannel.pay = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("ftAll".equals(name)) {
			currentChannel.ftAll = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("vsValue".equals(name)) {
			currentChannel.vsValue = textBuffer.toString().trim();
		} else if ("vsTitle".equals(name)) {
			currentChannel.vsTitle = textBuffer.toString().trim();
		} else if ("durationSecond".equals(name)) {
			currentChannel.durationSecond = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("upHot".equals(name)) {
			currentChannel.upHot = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("upHotAbsolute".equals(name)) {
			currentChannel.upHotAbsolute = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("contype".equals(name)) {
			currentChannel.contype = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("v".equals(name)) {
			// Closing v commits the filled channel to the result's list and clears it for the next
			// v.
			result.getAllChannelInfos().add(currentChannel);
			currentChannel = null;
		} else if (currentSportTag != null) {
			// 体育M除频道tag特殊处理
			if ("item".equals(name)) {
				// An item end adds the open item to the open tag's content list; a p end adds the
				// whole tag to the result and closes the sport branch.
				currentSportTag.getSportChannelTagContentlist().add(currentSportItem);
				currentSportItem = null;
			} else if ("p".equals(name)) {
				result.getSportChannelTagList().add(currentSportTag);
				currentSportTag = null;
			}
		} else if ("err".equals(name)) {
			// err is reached only when no sport tag is open; its text becomes the exception
			// message, which ends the parse.
			throw new SAXException(textBuffer != null ? textBuffer.toString().trim() : "");
		}
	}

	@Override
	public void startDocument() throws SAXException {
		// A new ChannelList is made for each document, before the base startDocument runs.
		result = new ChannelList();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        if (! TextUtils.isEmpty(localName)) {
            name = localName;
        }

        if ("v".equals(name)) {
			currentChannel = new ChannelInfo();
		}
		if ("p".equals(name)) {
			currentSportTag = new SportChannelTag(true);
			currentSportTag.setId(ParseUtil.parseInt(attributes.getValue("id").trim()));
			currentSportTag.setTitle(attributes.getValue("title").trim());
		}
		if ("item".equals(name)) {
			currentSportItem = new SportChannelTag(false);
			currentSportItem.setId(ParseUtil.parseInt(attributes.getValue("id").trim()));
			currentSportItem.setTitle(attributes.getValue("title").trim());
		}
		// Cleared on every start tag so that endElement sees only the text after this element's
		// start.
		textBuffer = new StringBuilder();
	}

	@Override
	public String getUrl() {
		// Joins the list URL, an '&', the Bundle encoded by HttpUtils.buildQuery and the app
		// parameters, then trims the whole string.
		return new StringBuffer().append(DataCommon.getListUrl(context)).append('&').append(HttpUtils.buildQuery(param)).append(buildAppParams(context)).toString().trim();
	}
}
