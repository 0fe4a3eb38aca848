/*
 * Parses the VIP recommendation XML into a list of RecommendNav tabs, each holding its ChannelInfo
 * entries. startElement opens a new tab, channel list or channel, and resets textBuilder.
 * endElement writes the collected text into the current tab or channel, adds finished channels to
 * their tab and adds finished tabs to result. inTab tracks whether the parser is in a tab's own
 * fields or inside its vlist, which decides where jumpkind and jumpurl go. The tags must nest as
 * tab, then vlist, then v, because the setters use currentTab and currentChannel without null
 * checks.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.RecommendNav;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VIPRecomListHandller extends BaseXmlHandler<Void, ArrayList<RecommendNav>>{
	private StringBuilder textBuilder;
	
	/**
	 * True from a tab's start until its vlist starts; the next tab sets it to true again.
	 */
	private boolean inTab = false;
	private RecommendNav currentTab;
	private ChannelInfo currentChannel;
	
	public VIPRecomListHandller(Context context, Void param){
		super(param);
		result = new ArrayList<RecommendNav>();
		// url is fixed here, and getUrl returns it unchanged.
		url = DataCommon.getVipRecommendUrl(context);
		dacId = 4;
	}

	@Override
	public String getUrl() {
		return url;
	}
	
	@Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text before the first start tag is dropped, because textBuilder is still null then.
        if(textBuilder != null) {
            String text = new String(ch, start, length);
            textBuilder.append(text);
        }
    }
	
    @Override
    public void endDocument() throws SAXException {
    	super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        // Store the end element, and clear the characters
    	String endTag = (localName.length() > 0) ? localName : name;
    	if("index".equals(endTag)) {
    		currentTab.setId(ParseUtil.parseInt(textBuilder.toString().trim()));
    	} else if ("name".equals(endTag)) {
    		currentTab.setName(textBuilder.toString().trim());
    	} else if ("clickname".equals(endTag)) {
    		currentTab.setClickname(textBuilder.toString().trim());
    	} else if ("jumpkind".equals(endTag.trim())) {
    		if(inTab) {
    			currentTab.setJumpkind(textBuilder.toString().trim());
    		} else {
    			currentChannel.setJumpkind(textBuilder.toString().trim());
    		}
    	} else if ("jumpurl".equals(endTag.trim())) {
    		if(inTab) {
    			currentTab.setJumpurl(textBuilder.toString().trim());
    		} else {
    			currentChannel.setJumpurl(textBuilder.toString().trim());
    		}
    	} else if ("clickid".equals(endTag)) {
    		currentTab.setClickid(textBuilder.toString().trim());
		} else if ("clickft".equals(endTag)) {
			currentTab.setClickFt(textBuilder.toString().trim());
    	} else if ("vid".equals(endTag)) {
    		currentChannel.setVid(ParseUtil.parseLong(textBuilder.toString().trim()));
    	} else if ("title".equals(endTag)) {
    		currentChannel.setTitle(textBuilder.toString().trim());
    	} else if ("subtitle".equals(endTag)) {
    		currentChannel.setSubtitle(textBuilder.toString().trim());
    	} else if ("cover_imgurl".equals(endTag)) {
    		currentChannel.setImgurl(textBuilder.toString().trim());
    	} else if ("tips".equals(endTag)) {
    		currentChannel.setTips(textBuilder.toString().trim());
    	} else if ("v".equals(endTag)) {
    		// The channel is finished, so it is added to the tab's list and cleared for the next
    		// v.
    		currentTab.channelInfos.add(currentChannel);
    		currentChannel = null;
    	}
    	
    	// This is a separate check from the chain above. A closing tab adds the filled tab to
    	// result, so tabs keep document order.
    	if ("tab".equals(endTag)) {
    		result.add(currentTab);
    		currentTab = null;
    	}
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    	String startTag = (localName.length() > 0) ? localName : name;
    	if ("tab".equals(startTag)) {
    		inTab = true;
    		currentTab = new RecommendNav();
        } else if ("vlist".equals(startTag)) {
        	inTab = false;
        	currentTab.channelInfos = new ArrayList<ChannelInfo>();
        } else if ("v".equals(startTag)) {
        	currentChannel = new ChannelInfo();
        }
        
        // Each start tag begins fresh text, so a parent's text never leaks into a nested tag's
        // value.
        textBuilder = new StringBuilder();
    }
}
