package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelDetailInfo;
import com.zalnera.android.data.model.ChannelListDetailInfo;
import com.zalnera.android.data.model.VirtualSite;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a batch of channel details, one ChannelDetailInfo per v element, into a
 * ChannelListDetailInfo.
 */
public class ChannelListDetailHandler extends  BaseXmlHandler<ArrayList<String>,ChannelListDetailInfo>{
	private StringBuilder text ;
	private ChannelDetailInfo currentChannel;
	private VirtualSite currentSite;
	private final Context context;

	public ChannelListDetailHandler(Context context, ArrayList<String> list) {
		super(list);
		this.context = context;
		this.url = DataCommon.getChannelListDetailUrl(context);
	}
	
	@Override
	public String getUrl() {
		// Every id gets a trailing comma: ["1","2"] becomes "1,2,".
		StringBuilder ids = new StringBuilder("");
		
		for (String id : param) {
			ids.append(id).append(",");
		}
		
		return url+"&c=20&s=1"+"&virtual=1&ids="+ids;
	}

	@Override
	public void startDocument() throws SAXException {
		// A new result per parse keeps channels from a previous parse out.
		result = new ChannelListDetailInfo();
		super.startDocument();
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// startElement always allocates text and endElement never clears it. Text after a child's
		// end tag therefore lands in that child's buffer.
		text.append(ch,start,length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(localName.length() > 0) name = localName ;
		if("count".equals(name)){
			result.setTotalCount(ParseUtil.parseInt(text.toString().trim()));
		} else if("page_count".equals(name) 
				|| "countInPage".equals(name)
				|| "page".equals(name)){
			// Paging counters are recognised and deliberately ignored.
			;
		} else if("vid".equals(name)){
			currentChannel.setVid(ParseUtil.parseInt(text.toString().trim()));
		} else if("subChannel".equals(name)){
			currentChannel.setSubChannel(text.toString().trim());
		} else if("playlink".equals(name)){
			currentChannel.setPlayCode(text.toString().trim()) ;
		} else if("title".equals(name)){
			currentChannel.setTitle(text.toString().trim()) ;
		} else if("type".equals(name)){
			currentChannel.setType(text.toString().trim()) ;
		} else if ("virtualStatus".equals(name)) {
			currentChannel.virtualStatus = ParseUtil.parseInt(text.toString().trim());
		} else if("catalog".equals(name)){
			currentChannel.setCatalog(text.toString().trim());
		} else if("director".equals(name)){
			currentChannel.setDirector(text.toString().trim());
		} else if("act".equals(name)){
			currentChannel.setAct(text.toString().trim());
		} else if("year".equals(name)){
			currentChannel.setYear(text.toString().trim());
		} else if("area".equals(name)){
			currentChannel.setArea(text.toString().trim());
		} else if("imgurl".equals(name)){
			currentChannel.setImgurl(text.toString().trim());
		} else if("sloturl".equals(name)){
			currentChannel.setSloturl(text.toString().trim());
		} else if("state".equals(name)){
			// Falls back to state 1 if parsing throws.
			try {
				currentChannel.setState(ParseUtil.parseInt(text.toString().trim()));
			} catch (Exception e) {
				currentChannel.setState(1);
			}
		}else if("total_state".equals(name)){
			try {
				currentChannel.setTotalstate(ParseUtil.parseInt(text.toString().trim()));
			} catch (Exception e) {
				currentChannel.setTotalstate(1);
			}
		} else if("note".equals(name)){
			currentChannel.setNote(text.toString().trim());
		} else if("mark".equals(name)){
			try {
				currentChannel.setMark(ParseUtil.parseDouble(text.toString().trim()));
			} catch(Exception e) {
				// Falls back to a mark of 0.0 if parsing throws.
				currentChannel.setMark(0.0);
			}
		} else if("hot".equals(name)){
			currentChannel.setHot(text.toString().trim());
		} else if("pv".equals(name)) {
			currentChannel.setPv(ParseUtil.parseInt(text.toString().trim()));
		} else if("pv7".equals(name)) {
			currentChannel.pv7 = ParseUtil.parseInt(text.toString().trim());
		} else if("bitrate".equals(name)){
			currentChannel.setBitrate(ParseUtil.parseInt(text.toString().trim()));
		} else if("resolution".equals(name)){
			currentChannel.setResolution(text.toString().trim());
		} else if("flag".equals(name)){
			currentChannel.setFlags(text.toString().trim());
		} else if("duration".equals(name)){
			currentChannel.setDuration(ParseUtil.parseDuration(text.toString().trim()));
		} else if("vip".equals(name)){
			currentChannel.setVip(text.toString().trim());
		} else if("content".equals(name)){
			currentChannel.setContent(text.toString().trim());
		} else if("pay".equals(name)){
			currentChannel.pay=ParseUtil.parseInt(text.toString().trim());
		} else if("ftAll".equals(name)){
			currentChannel.ftAll=ParseUtil.parseInt(text.toString().trim());
		} else if("vsValue".equals(name)){
			currentChannel.vsValue=text.toString().trim();
		} else if("vsTitle".equals(name)){
			currentChannel.vsTitle=text.toString().trim();
		} else if("vt".equals(name)){
			currentChannel.vt=text.toString().trim();
		} else if("durationSecond".equals(name)){
			currentChannel.durationSecond=ParseUtil.parseInt(text.toString().trim());
		} else if("upHot".equals(name)){
			currentChannel.upHot=ParseUtil.parseInt(text.toString().trim());
		} else if("upHotAbsolute".equals(name)){
			currentChannel.upHotAbsolute=ParseUtil.parseInt(text.toString().trim());
		} else if ("contype".equals(name)) {
			currentChannel.contype = ParseUtil.parseInt(text.toString().trim()); 
		} else if("site".equals(name)) {
			// A site is attached to its channel when the site closes, with the attributes read at
			// its start.
			currentChannel.virtualSiteList.add(currentSite);
		} 
		
		// Committing on v's end means every field above must be nested inside v, where
		// currentChannel exists.
		if("v".equals(name)){
			result.addChannelInfo(currentChannel);
			currentChannel = null ;
		}
		// An err element aborts the whole parse, with its text as the exception message.
		if("err".equals(name)){
			throw new SAXException(text != null ? text.toString().trim() : "");
		}


	}
	
	
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(localName.length() > 0) name = localName ;
		if("site".equals(name)) {
			currentSite = new VirtualSite();
			currentSite.siteName = attributes.getValue("logo");;
			currentSite.siteUrl = attributes.getValue("title");;
			currentSite.siteType = ParseUtil.parseInt(attributes.getValue("siteid"));;
			currentSite.position = ParseUtil.parseInt(attributes.getValue("total"));
			currentSite.iconUrl = attributes.getValue("denydownload");
			currentSite.description = attributes.getValue("mode");;
			// A channel's sort is the siteid of its first site, or of the first site with a
			// nonzero siteid.
			if(currentChannel!=null&&currentChannel.sort==0){
				currentChannel.sort=currentSite.siteType;
			}
		} else if("v".equals(name)) {
			// Clearing the site keeps the previous channel's site from being reused.
			currentSite=null;
			currentChannel = new ChannelDetailInfo() ;
		}
		text = new StringBuilder();
	}

	
}
