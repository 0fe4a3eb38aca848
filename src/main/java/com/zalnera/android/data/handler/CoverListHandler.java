package com.zalnera.android.data.handler;

import android.content.Context;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Cover;
import com.zalnera.android.data.model.param.CoverParam;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses cover entries, one Cover per c element, into a list.
 */
public class CoverListHandler extends BaseXmlHandler<CoverParam, ArrayList<Cover>> {
	private StringBuilder text ;
	private String currentTag ;
	private Cover currentCover ;
	
	protected CoverListHandler() {
		super(null);
	}

	/** The covers of a navigation (the home's recommended covers). */
	public CoverListHandler(Context context, CoverParam param) {
		super(param);
		url = DataCommon.getCoverRecommendNavUrl(context);
	}
	
	@Override
	public String getUrl() {
		// getParam() must be set before this is called. With count 10, conlen 50, width 0 and
		// navId 0, only c, conlen, ver and platform are sent.
		String str = url + "&c=" + getParam().getCount()
				+ "&conlen=" + getParam().getConlen() 
				+ "&ver=3";
				// Image size is sent only when both width and height are positive.
				if(getParam().getWidth() > 0 && getParam().getHeight() > 0){
					str += "&img_width=" + getParam().getWidth()
							+ "&img_height=" + getParam().getHeight(); 
				}
				if(getParam().getNavId() > 0){
					str += "&nav_id=" + getParam().getNavId();
				}
				str += "&platform=" + DataCommon.platform.toString().trim();
				return str;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(text != null){
			String temp = new String(ch,start,length);
			text.append(temp);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentTag = null ;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(localName.length() > 0) name = localName ;
		// Other end tags are matched by currentTag, the most recently opened element. Only a leaf
		// closing right after its own start fills a field.
		if ("c".equals(name)) {
			result.add(currentCover) ;
			currentTag = "" ;
		} else {
			if("title".equals(currentTag)) {
				currentCover.setTitle(text.toString().trim()) ;
			} else if("note".equals(currentTag)) {					
				currentCover.setNote(text.toString().trim());
			} else if("channelid".equals(currentTag)) {
				currentCover.setChannelId(ParseUtil.parseInt(text.toString().trim()));
			} else if ("vid".equals(currentTag)) {
				currentCover.setVid(ParseUtil.parseInt(text.toString().trim()));
			} else if ("vtype".equals(currentTag)) {
				currentCover.setVtype(text.toString().trim());
			} else if ("cover_imgurl".equals(currentTag)) {
				currentCover.setCover_imgurl(text.toString().trim());
			} else if ("onlinetime".equals(currentTag)) {
				currentCover.setOnlinetime(text.toString().trim());
			} else if ("recType".equals(currentTag)) {
				currentCover.setRecType(text.toString().trim());
			} else if ("recTypeInfo".equals(currentTag)) {
				currentCover.setRecTypeInfo(text.toString().trim());
			} else if("recid".equalsIgnoreCase(currentTag)){
				currentCover.recid=text.toString().trim();
			}else if("recIcon".equalsIgnoreCase(currentTag)){
				currentCover.recIcon=text.toString().trim();
			} 
			// Clearing text makes characters() drop whitespace between elements until the next
			// start.
			text = null ;
			currentTag = "" ;
		}

	}

	@Override
	public void startDocument() throws SAXException {
		// A new list per parse keeps covers from a previous parse out.
		result = new ArrayList<Cover>() ;
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(localName.length() > 0) name = localName ;
		if ("c".equals(name)) {
			currentCover = new Cover();
		}
		this.currentTag = name ;
		text = new StringBuilder() ;		
	}

}
