/*
 * Parses XML of tabs into a list of ChannelGroup, where each tab has its own fields and a vlist of
 * v entries that become ChannelInfo. startElement opens the tab, the vlist or the v and resets the
 * text buffer. endElement writes the buffered text to the open tab or channel and appends finished
 * channels and tabs. The shared names jumpkind and jumpurl go to the tab before its vlist starts
 * and to the channel after.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VipRecommendHandler extends RequestHandler2<Void, ArrayList<ChannelGroup>> {

	/**
	 * Must be open (a tab element started) whenever a tab-level field, vlist or v end tag is
	 * reached.
	 */
	private ChannelGroup currentTab;
	private StringBuilder textBuffer;
	private ChannelInfo currentChannelInfo;

	/**
	 * True from a tab start until its vlist starts, then false until the next tab; only jumpkind
	 * and jumpurl consult it.
	 */
	private boolean tabLevel = false;

	public VipRecommendHandler(Context context, Void params) {
		super(params);
		// The list is created once per handler, not per document, so parsing twice with the same
		// handler appends to the same list.
		result = new ArrayList<ChannelGroup>();
		url = DataCommon.getVIPRecomUrl(context);
		requestType = 4;
	}

	@Override
	public String buildUrl() {
		return url;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (textBuffer != null) {
			String tmpString = new String(ch, start, length);
			textBuffer.append(tmpString);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {

		String curTag = localName.length() > 0 ? localName : name;

		// textBuffer is reset at every start tag, so at a leaf end tag it holds exactly that
		// element's text.
		if ("index".equals(curTag)) {
			currentTab.setIndex(ParseUtil.parseInt(textBuffer.toString().trim()));

		} else if ("name".equals(curTag)) {
			currentTab.setName(textBuffer.toString().trim());

		} else if ("clickname".equals(curTag)) {
			currentTab.setClickName(textBuffer.toString().trim());
		} else if ("jumpkind".equals(curTag.trim())) {

			if (tabLevel) {
				currentTab.setJumpKind(textBuffer.toString().trim());
			} else {
				currentChannelInfo.setJumpkind(textBuffer.toString().trim());
			}

		} else if ("jumpurl".equals(curTag.trim())) {
			if (tabLevel) {
				currentTab.setJumpUrl(textBuffer.toString().trim());
			} else {
				currentChannelInfo.setJumpurl(textBuffer.toString().trim());
			}

		} else if ("clickid".equals(curTag)) {
			currentTab.setClickId(textBuffer.toString().trim());
		} else if ("clickft".equals(curTag)) {
			currentTab.setClickFt(textBuffer.toString().trim());
		} else if ("vid".equals(curTag)) {
			currentChannelInfo.setVid(ParseUtil.parseLong(textBuffer.toString().trim()));

		} else if ("title".equals(curTag)) {
			currentChannelInfo.setTitle(textBuffer.toString().trim());

		} else if ("subtitle".equals(curTag)) {
			currentChannelInfo.setSubtitle(textBuffer.toString().trim());

		} else if ("cover_imgurl".equals(curTag)) {
			currentChannelInfo.setImgurl(textBuffer.toString().trim());

		} else if ("tips".equals(curTag)) {
			currentChannelInfo.setTips(textBuffer.toString().trim());

		} else if ("v".equals(curTag)) {
			// Closing v appends the channel and clears it, so a channel field after this and
			// before the next v would hit null.
			currentTab.channels.add(currentChannelInfo);
			currentChannelInfo = null;
		}

		// Checked on its own after the chain above; since tab matches none of those names, closing
		// tab appends the group and clears it.
		if ("tab".equals(curTag)) {
			result.add(currentTab);
			currentTab = null;
		}

	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		String curTag = localName.length() > 0 ? localName : name;

		if ("tab".equals(curTag)) {
			tabLevel = true;
			currentTab = new ChannelGroup();
		} else if ("vlist".equals(curTag)) {
			tabLevel = false;
			// The channel list is created only here, so a tab without a vlist keeps channels
			// unset.
			currentTab.channels = new ArrayList<ChannelInfo>();
		} else if ("v".equals(curTag)) {
			currentChannelInfo = new ChannelInfo();
		}

		textBuffer = new StringBuilder();
	}
}
