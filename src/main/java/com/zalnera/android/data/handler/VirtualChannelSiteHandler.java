/*
 * Parses a virtual channel XML reply into a VirtualChannel holding its sites and each site's
 * episodes. startDocument creates a fresh result, episode list and site list. startElement reads
 * the request attributes into result, opens a VirtualSite on site, and adds a Video to the pending
 * episode list on episode. endElement gives the pending episodes to the site when it closes,
 * stores the site list on root and sets status from maxTotal. An exception in either element
 * callback is logged, and parsing continues.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.VirtualChannel;
import com.zalnera.android.data.model.VirtualSite;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VirtualChannelSiteHandler extends BaseXmlHandler<Bundle, VirtualChannel> {

    private VirtualSite currentSite;
	private ArrayList<Video> episodes;
	private ArrayList<VirtualSite> sites;
	
	private StringBuilder textBuilder;

	/**
	 * Each call runs url through DataCommon.formatUrl. When param holds entries, it then appends
	 * the query built from them.
	 */
	@Override
	public String getUrl() {
        url = DataCommon.formatUrl(url);
		if (param != null && !param.isEmpty()) {
	        StringBuffer urlBuilder = new StringBuffer();
	        urlBuilder.append(url).append(HttpUtils.buildQuery(param));
	        return urlBuilder.toString().trim();
		}
        return url;
	}
	
	@Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // textBuilder is null until the first start tag, so leading text is ignored.
        if(textBuilder != null) {
        	textBuilder.append(ch, start, length);
        }
    }

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
    	String endTag = (localName.length() > 0) ? localName : name;
    	try {
	        // Skipped while no start tag has been seen, because textBuilder is still null then.
	        if(textBuilder != null) {
		    	if ("site".equalsIgnoreCase(endTag)) {
		    		// The episodes gathered since the previous site closed go to this site, and a
		    		// new list starts for the next site.
		    		currentSite.videos = episodes;
		    		sites.add(currentSite);
		    		episodes = new ArrayList<Video>();
		    	} else if ("root".equalsIgnoreCase(endTag)) {
		    		result.sites = sites;
		    	} else if ("maxTotal".equalsIgnoreCase(endTag)) {
		    		// Only the text since the most recent start tag is read, because startElement
		    		// resets textBuilder.
		    		result.status = ParseUtil.parseInt(textBuilder.toString());
		    	}
	        }
    	} catch (Exception e) {
    		LogUtils.error(e.toString().trim(), e);
    	}
	}
	
	@Override
    public void startDocument() throws SAXException {
		// Fresh objects for each document stop one parse from mixing with another when the handler
		// is reused.
		result = new VirtualChannel();
		episodes = new ArrayList<Video>();
		sites = new ArrayList<VirtualSite>();
		super.startDocument();
    }

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    	int len = localName.length();
    	try {
	    	String startTag = (len > 0) ? localName : name;
	    	// Attributes map to fields as written here. The numeric ones go through ParseUtil.
	    	if ("request".equalsIgnoreCase(startTag) && attributes != null) {
	    		result.channelId = ParseUtil.parseLong(attributes.getValue("infoid"));
	    		result.channelType = ParseUtil.parseInt(attributes.getValue("nowpage"));
	    		result.order = ParseUtil.parseInt(attributes.getValue("pagesize"));
	    		result.count = ParseUtil.parseInt(attributes.getValue("siteid"));
	    		result.name = attributes.getValue("platform");
	    	} else if ("site".equalsIgnoreCase(startTag)) {
	    		currentSite = new VirtualSite();
	    		if (attributes != null) {
	    			currentSite.siteName = attributes.getValue("logo");
		    		currentSite.siteUrl = attributes.getValue("title");
		    		currentSite.siteType = ParseUtil.parseInt(attributes.getValue("siteid"));
		    		currentSite.position = ParseUtil.parseInt(attributes.getValue("total"));
		    		// When "denydownload" or "mode" is absent, getValue gives null and the field
		    		// stays null.
		    		String iconUrl = attributes.getValue("denydownload");
		    		currentSite.iconUrl = (iconUrl == null) ? null : iconUrl.trim();
		    		String description = attributes.getValue("mode");
		    		currentSite.description = (description == null) ? null : description.trim();
	    		}
	    	} else if ("episode".equalsIgnoreCase(startTag)) {
	    		Video video = new Video();
	    		video.setVirtual(true);
	    		// An episode outside any site gets site ID 0; otherwise it takes the open site's
	    		// siteType.
	    		video.siteId = (currentSite == null) ? 0 : currentSite.siteType;
	    		// The Video is added to the pending list only when attributes exist.
	    		if (attributes != null) {
		    		video.setVirtualID(attributes.getValue("vid"));
		    		video.title = attributes.getValue("title");
		    		video.url = attributes.getValue("url");
		    		video.swfUrl = attributes.getValue("swfUrl");
		    		video.m3u8Url = attributes.getValue("m3u8Url");
		    		video.extid = attributes.getValue("extid");
		    		episodes.add(video);
	    		}
	    	}
    	} catch (Exception e) {
    		LogUtils.error(e.toString().trim(), e);
    	}
    	// The reset runs for every element, even one whose handling threw, so the closing tag sees
    	// only its own text.
    	textBuilder = new StringBuilder();
	}

	protected VirtualChannelSiteHandler() {
		super(null);
	}
}
