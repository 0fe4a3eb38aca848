/*
 * Parses a channel detail XML response with SAX into one ChannelDetailInfo, and builds the request
 * URL for a given video id. startElement opens objects from attributes (videos, virtual sites with
 * their episodes, series entries, items) and starts a fresh text buffer, which characters fills.
 * endElement copies the buffered text into the open object or the top-level info, then drops the
 * buffer. A series block switches endElement into a separate mode that fills Series fields only.
 * getResultCode then grades the finished info against the requested id.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelDetailInfo;
import com.zalnera.android.data.model.ChannelDetailInfo.Item;
import com.zalnera.android.data.model.ChannelDetailInfo.Series;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.VirtualSite;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelInfoDetailXmlHandler extends BaseXmlHandler<String, ChannelDetailInfo> {
	/**
	 * Text of the element being read. It is null from an element's end until the next start tag,
	 * so text lying outside leaf elements is dropped.
	 */
	private StringBuilder text ;
	/**
	 * Name of the last element opened, or "" after any element closes. characters only buffers
	 * while it is non-empty.
	 */
	private String currentElement = "";
	private VirtualSite currentSite;
	private Video currentVideo;
	private Video currentEpisode;
	private Series currentSeries;
	/**
	 * True from a series start tag until its end tag; while set, endElement routes text only into
	 * currentSeries.
	 */
	private boolean inSeries;
	private Item currentItem;
	public ChannelInfoDetailXmlHandler(Context context , String param , String url , Bundle bundle){
		super(param);
		result=new ChannelDetailInfo();
		this.url = normalizeUrl(url);
		this.requestParams = bundle;
		this.dacId = 11;
	}
	
	@Override
	protected int getResultCode(ChannelDetailInfo info) {
		// Returns 3 when nothing was parsed or the parsed vid, compared as a string, differs from
		// the requested one. A virtual info passes with 0 even without videos; otherwise a missing
		// or empty video list gives 4. Example: param "42", parsed vid 42, not virtual, no videos
		// gives 4, while param "042" against vid 42 gives 3.
		if (info != null && param.equals(info.getVid()+"")) {
			if(info.isVirturl())
				return 0;
			else if(info.getVideoList() == null || info.getVideoList().isEmpty()) {
				return 4;
			}
			return 0;
		} else {
			return 3;
		}
	}

	@Override
	public String getUrl() {
		String baseUrl = DataCommon.appendBaseParams(appContext, url);
		baseUrl += DataCommon.getExtraParams(appContext);
		// The requested vid and fixed series and virtual flags come after the base and extra
		// parameters, then the shared suffix closes the URL.
		String requestUrl = baseUrl + "&vid=" + param +"&series=1&virtual=1";
		return requestUrl + DataCommon.URL_SUFFIX;
	}


	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(!currentElement.equals("")) {
			String temp = new String(ch,start,length);
			text.append(temp);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentElement = null;
	}
	
	

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(localName.length() > 0) name = localName ;
		ChannelDetailInfo tmpInfo = result ;
		// Inside a series, each child's text goes to the Series opened by the latest v tag. The
		// early return skips all top-level handling, so a title or vid here never reaches the info
		// itself.
		if(inSeries){
			if("vid".equals(name))
				currentSeries.id=text.toString().trim();
			else if ("title".equals(name))
				currentSeries.title = text.toString().trim()  ;
			else if ("imgurl".equals(name))
				currentSeries.image = text.toString().trim() ;
			else if("ftAll".equals(name))
				currentSeries.link = text.toString().trim() ;
			else if("vsValue".equals(name))
				currentSeries.description = text.toString().trim() ;
			else if("vsTitle".equals(name))
				currentSeries.count = text.toString().trim();
			else if("series".equals(name)){
				inSeries=false;
			}
			// Reset as on the normal path below, so text between series children is not buffered.
			currentElement = "" ;
			text = null ;
			return;
		}
		// A video element closes with its text as play code and is then added to the info's video
		// list.
		if("video".equals(name)){
			currentVideo.setPlayCode(text.toString().trim());
			tmpInfo.getVideoList().add(currentVideo) ;
			currentVideo = null ;
		} 
		// A playlink2 is added as built from its attributes and any source child.
		if("playlink2".equals(name)){
			tmpInfo.getVideoList().add(currentVideo);
			currentVideo = null ;
		}
		// The site opened in startElement, with the episodes added while it was open, joins the
		// list only at its end tag.
		if("site".equals(name)) {
			result.virtualSiteList.add(currentSite);
		}
		// The source text becomes the play code of the video currently open.
		if("source".equals(name)){
			currentVideo.setPlayCode(text.toString().trim());
		}
		// These branches test currentElement, which still equals name only for a leaf element,
		// since any child's end resets it to "". A few later branches test name or localName
		// instead.
		if("vid".equals(currentElement)){
			tmpInfo.setVid(ParseUtil.parseInt(text.toString().trim()));
		} else if("playlink".equals(currentElement)){
			tmpInfo.setPlayCode(text.toString().trim()) ;
		} else if("title".equals(currentElement)){
			tmpInfo.setTitle(text.toString().trim()) ;
		} else if("type".equals(currentElement)){
			tmpInfo.setType(text.toString().trim()) ;
		}else if("cataId".equals(currentElement)){
			tmpInfo.cataId=text.toString().trim();
		} else if("catalog".equals(currentElement)){
			tmpInfo.setCatalog(text.toString().trim());
		} else if("director".equals(currentElement)){
			tmpInfo.setDirector(text.toString().trim());
		} else if("act".equals(currentElement)){
			tmpInfo.setAct(text.toString().trim());
		} else if("year".equals(currentElement)){
			tmpInfo.setYear(text.toString().trim());
		} else if("area".equals(currentElement)){
			tmpInfo.setArea(text.toString().trim());
		} else if("imgurl".equals(currentElement)){
			tmpInfo.setImgurl(text.toString().trim());
		} else if("state".equals(currentElement)){
			tmpInfo.setState(ParseUtil.parseInt(text.toString().trim(), 1));
		} else if("note".equals(currentElement)){
			tmpInfo.setNote(text.toString().trim());
		} else if("mark".equals(currentElement)){
			tmpInfo.setMark(ParseUtil.parseDouble(text.toString().trim()));
		} else if("hot".equals(currentElement)){
			tmpInfo.setHot(text.toString().trim());
		} else if("vip".equals(name)){
			tmpInfo.setVip(text.toString().trim());
		} else if("bitrate".equals(currentElement)){
			tmpInfo.setBitrate(ParseUtil.parseInt(text.toString().trim()));
		} else if("resolution".equals(currentElement)){
			tmpInfo.setResolution(text.toString().trim());
		} else if("flag".equals(currentElement)){
			tmpInfo.setFlags(text.toString().trim());
		} else if("duration".equals(currentElement)){
			tmpInfo.setDuration(ParseUtil.parseDuration(text.toString().trim()));
		} else if("content".equals(currentElement)){
			tmpInfo.setContent(text.toString().trim());
		} else if("video_list_count".equals(currentElement)){
			tmpInfo.setVideo_list_count(ParseUtil.parseInt(text.toString().trim()));
		} else if("video_list_page_count".equals(currentElement)){
			tmpInfo.setVideo_list_page_count(ParseUtil.parseInt(text.toString().trim()));
		} else if("pay".equals(name)){
			tmpInfo.pay=ParseUtil.parseInt(text.toString().trim());
		} else if("ftAll".equals(name)){
			tmpInfo.ftAll=ParseUtil.parseInt(text.toString().trim());
		} else if("vsValue".equals(name)){
			tmpInfo.vsValue=text.toString().trim();
		} else if("vsTitle".equals(name)){
			tmpInfo.vsTitle=text.toString().trim();
		} else if("share_slogan".equals(name)){
			tmpInfo.shareSlogan=text.toString();
		} else if("durationSecond".equals(name)){
			tmpInfo.durationSecond=ParseUtil.parseInt(text.toString().trim());
		} else if("upHot".equals(name)){
			tmpInfo.upHot=ParseUtil.parseInt(text.toString().trim());
		} else if("upHotAbsolute".equals(name)){
			tmpInfo.upHotAbsolute=ParseUtil.parseInt(text.toString().trim());
		} else if ("contype".equals(name)) {
			tmpInfo.contype = ParseUtil.parseInt(text.toString().trim());
		} else if ("pv".equals(localName)){
			tmpInfo.setPv(ParseUtil.parseInt(text.toString().trim()));
		} else if("sloturl".equals(localName)) {
			tmpInfo.setSloturl(text.toString().trim());
		} else if("vt".equals(localName)) {
			tmpInfo.vt = text.toString().trim();
		} else if("infoId".equals(localName)){
			tmpInfo.url = text.toString().trim();
		} else if("programNO".equals(localName)){
			tmpInfo.name = text.toString().trim();
		} else if("denyDownload".equals(localName)) {
			tmpInfo.status = ParseUtil.parseInt(text.toString().trim());
		}else if("item".equals(localName)) {
			// Only the first end of an item after it opens stores its text; the field is then
			// cleared.
			if(currentItem != null){
				currentItem.values=text.toString().trim();
				currentItem=null;
			}
		}
		
		
		// Cleared after every element, so characters ignores text until the next start tag creates
		// a new buffer.
		currentElement = "" ;
		text = null ;
		
	
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(localName.length() > 0) name = localName ;

		// A playlink2 carries its metadata as attributes; the Video stays open until its end tag
		// adds it to the list.
		if ("playlink2".equals(name)){
			
			String title = attributes.getValue("title") ;
			double duration = ParseUtil.parseDouble(attributes.getValue("duration"));
			double durationSecond = ParseUtil.parseDouble(attributes.getValue("durationSecond"));
			String sloturl = attributes.getValue("sloturl");
			String id = attributes.getValue("id");
			String date = attributes.getValue("date");
			String pay = attributes.getValue("pay");
			
			currentVideo = new Video() ;
			currentVideo.setTitle(title) ;
			currentVideo.sloturl = sloturl ;
			currentVideo.duration = duration ;
			currentVideo.durationSecond = durationSecond;
			currentVideo.setVid(ParseUtil.parseLong(id));
			currentVideo.date = date;
			currentVideo.pay = pay;
		}
			
		if("source".equals(name)){
			
			// Expects an open video, so source must sit inside playlink2 or video.
			currentVideo.setFileLength(ParseUtil.parseLong(attributes.getValue("filelength")));
		}
		if("video".equals(name)){
			currentVideo = new Video() ;
			String title = attributes.getValue("title") ;
			currentVideo.setTitle(title) ;
		} else if ("video_list".equals(name) || "video_list2".equals(name)){
			String maxChars = attributes.getValue("maxChars") ;
			String isNumber = attributes.getValue("isNumber") ;
			
			result.setMaxChars(ParseUtil.parseInt(maxChars));
			// isNumber "1" gives true and "0" gives false; any other value, such as "true", goes
			// to ParseUtil.parseBoolean.
			boolean flag = isNumber.equalsIgnoreCase("1")?true:isNumber.equalsIgnoreCase("0")?false:ParseUtil.parseBoolean(isNumber);
			result.setVideoTitleNumber(flag);
		}
		if("site".equals(name)) {
			currentSite = new VirtualSite();
			currentSite.siteName = attributes.getValue("logo");;
			currentSite.siteUrl = attributes.getValue("title");;
			currentSite.siteType = ParseUtil.parseInt(attributes.getValue("siteid"));;
			currentSite.position = ParseUtil.parseInt(attributes.getValue("total"));
			currentSite.iconUrl = attributes.getValue("denydownload");
			currentSite.description = attributes.getValue("mode");;
			// While sort is still 0, the first site whose mode is "1" sets it to its siteid.
			// Example: sites with siteid 5 mode 0, 7 mode 1 and 9 mode 1 give sort 7.
			if(result.sort==0&&"1".equals(currentSite.description)){
				result.sort=currentSite.siteType;
			}
		} else if("episode".equals(name)) {
			currentEpisode = new Video();
			
			// Episodes belong to the latest site start tag. They take its siteid, or 0 when no
			// site was opened, and are added to its video list at once.
			currentEpisode.siteId = currentSite == null ? 0 : currentSite.siteType;
			currentEpisode.setVirtual(true);
			currentEpisode.setVirtualID(attributes.getValue("vid"));
			// The vid attribute is kept both as the virtual id string and parsed as the numeric
			// vid.
			currentEpisode.setVid(ParseUtil.parseLong(currentEpisode.getVirtualID()));
			currentEpisode.virtualTitle = attributes.getValue("title");
			currentEpisode.url = attributes.getValue("url");
			currentEpisode.extid = attributes.getValue("extid");
			
			currentEpisode.swfUrl = attributes.getValue("swfUrl");
			currentEpisode.m3u8Url = attributes.getValue("m3u8Url");
			
			currentSite.videos.add(currentEpisode);
		}else if("series".equals(name)){
			inSeries=true;
		}else if("v".equals(name)){
			// A v outside a series opens nothing here. Inside one, the new Series joins the list
			// before its fields are filled at the children's ends.
			if(inSeries){
				currentSeries=new Series();
				result.series.add(currentSeries);
			}
		}
		// Each item is stored in result.items under its parsed id right away; its text values are
		// filled in when it closes.
		if("item".equals(name)&&result!=null) {
			String type=attributes.getValue("id");
			String state=attributes.getValue("intValue");
			int type_int=ParseUtil.parseInt(type);
			int result_int=ParseUtil.parseInt(state);
			currentItem=new Item();
			currentItem.type=type_int;
			currentItem.state=result_int;
			result.items.put(type_int,currentItem);
		}
		
		
		// Every start tag, handled or not, records its name and replaces the buffer, discarding
		// text gathered for an enclosing element.
		currentElement = name ;
		text = new StringBuilder() ;

	}
}
