package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DataCommon.PLATFORM;
import com.zalnera.android.data.common.Log;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo.CHANNEL_FILTER_FLAG;
import com.zalnera.android.data.model.ChannelInfo.SEARCH_TYPE;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.Playlink2;
import com.zalnera.android.data.model.SearchResultNav;
import com.zalnera.android.data.model.Source;
import com.zalnera.android.data.model.param.PageChannelInfosParam;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 频道列表分页信息（列表、导航、搜索）
 ***/
public class TvPageChannelInfosHandler extends BaseXmlHandler<PageChannelInfosParam, ChannelList> {
	/**
	 * This is reset at every element start, so only a leaf element's text reaches endElement.
	 */
	private StringBuilder textBuffer;
	private ArrayList<SearchResultNav> searchResultNavs;
	private ChannelInfo currentChannel;
	private boolean inNav;
	private Playlink2 currentPlaylink;
	private Source currentSource;
	private Context context;

	protected TvPageChannelInfosHandler() {
		super(null);
	}

	public TvPageChannelInfosHandler(Context context, PageChannelInfosParam param) {
		super(param);
		this.context = context;
	}

	@Override
	public String getUrl() {
		DataCommon.getChannelListUrl(context);
		String extendPath;

		// Exactly one request kind is built: nav, search or channel list. dacId marks the kind
		// (nav 5, search 8, list 6).
		if (param.isNav()) {
			extendPath = DataCommon.getNavUrl(context);
			extendPath += "&navid=" + param.navId;
			extendPath += "&conlen=" + param.subType;

			dacId = 5;

		} else if (param.isSearch()) { // 查询
			switch (param.getSearchType()) {
			case SEARCH_TYPE_STRING:
				extendPath = DataCommon.getStringSearchUrl(context);
				break;

			case SEARCH_TYPE_FIRSTCHRACTOR:
				extendPath = DataCommon.getFirstCharSearchUrl(context);
				break;
			default:
				extendPath = DataCommon.getSearchUrl(context);
				break;
			}

			// Only these two platforms ask for virtual entries.
			if (PLATFORM.ANDROID3.equals(DataCommon.platform) || PLATFORM.ANDROID_PHONE.equals(DataCommon.platform)) {
				extendPath += "&hasVirtual=1";
			}
			String keyword = String.valueOf(param.keyword);
			try {
				keyword = URLEncoder.encode(keyword, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				LogUtils.error(e.toString().trim(), e);
			}
			extendPath += "&k=" + keyword;
			extendPath += "&conlen=" + param.subType;
			extendPath += "&shownav=" + param.pageNumber;
			extendPath += "&type=" + param.filterType;
			if (SEARCH_TYPE.SEARCH_TYPE_SMART == param.getSearchType()) {
				extendPath += "&mode=all";
			}
			extendPath += "&contentype=" + param.contentType;
			dacId = 8;
		} else {
			extendPath = DataCommon.getChannelListUrl(context);
			extendPath += "&conlen=" + param.subType;

			if (PLATFORM.ANDROID3.equals(DataCommon.platform) || PLATFORM.ANDROID_PHONE.equals(DataCommon.platform)) {
				extendPath += "&virtual=1";
			}

			if (param.filterType != 0)
				extendPath += "&type=" + param.filterType;

			if (DataCommon.apiVersion < 2) {
				// 添加 tag 拼接.
				if (param.tags != null && param.tags.length > 1) {
					String URLEncoded_tag = Arrays.toString(param.tags).replace(", ", "|");
					URLEncoded_tag = URLEncoded_tag.substring(1, URLEncoded_tag.length() - 1);// 去除两头的中括号[[]]
					try {
						URLEncoded_tag = URLEncoder.encode(URLEncoded_tag, "UTF-8");
					} catch (UnsupportedEncodingException e) {
                        LogUtils.error(e.toString().trim(), e);
					}
					extendPath += "&tag=" + URLEncoded_tag;
				}
			} else {
				if (param.tags != null && param.tags.length > 1) {

					Log.debug("PageChannelInfoHandler",
							"加ntag之前:extendPath:"
									+ extendPath);

					// Tags are positional: index 0 is catalog, 1 area and 2 year. Entries past the
					// third are dropped, and null or empty ones are skipped but still use up their
					// position. {"a", null, "2010"} gives "a:catalog|2010:year".
					String[]  tag_catelog = {":catalog", ":area", ":year" } ;
					String tag_str= "" ;

					int index = 0;
					for (String temp : param.tags) {
						if(index<tag_catelog.length
								&&null!=temp
								&&temp.length()>0){
							if(tag_str.length()>0)
								tag_str+="|";
							tag_str+=temp;
							tag_str+=tag_catelog[index];
						}
						index++;
					}
					String urlEncode_tag = tag_str;
					try {
						// UTF-8 is a charset every Java platform has, so this does not fail. If it
						// did, the unencoded string would be sent.
						urlEncode_tag = URLEncoder.encode(urlEncode_tag,
								"UTF-8");
					} catch (UnsupportedEncodingException e) {
                        LogUtils.error(e.toString().trim(), e);
					}
					extendPath += "&ntags=" + urlEncode_tag;
					Log.debug("PageChannelInfoHandler",
							"加ntag之后:extendPath:"
									+ extendPath);
				}
			}

			dacId = 6;
			if (param.categoryId != null) {
				extendPath += "&contype=" + param.categoryId;
			}

		}

		// These parameters are added for all three request kinds.
		extendPath += "&c=" + param.countPerPage + "&s=" + param.sortType;

		if (param.sort != null) {
			extendPath += "&order=";
			extendPath += param.sort.toString().trim();
		}

		if (param.filterFlags != null) {
			for (int i = 0; i < param.filterFlags.length; i++) {
				CHANNEL_FILTER_FLAG flag = param.filterFlags[i];
				extendPath += flag.toString().trim();
				if (i < param.filterFlags.length - 1)
					extendPath += "|";
			}
		}

		if (param.filterType == 210548
				|| param.filterType == 4) {
			extendPath += "&vt=21,22";
		}

		// Common parameters always come last.
		extendPath += DataCommon.commonParams;

		Log.debug("url",extendPath);
		return extendPath;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split one element's text over several calls, so text is appended, not assigned.
		textBuffer.append(ch, start, length);
		Log.debug("PageChannelInfoHandler", "characters:"
				+ textBuffer.toString().trim());
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Closing nav publishes the collected entries and ends nav mode before the field chain
		// runs.
		String tag = (localName.length() > 0 ? localName : name);
		if ("nav".equals(tag)) {
			result.setSearchResultNav(searchResultNavs);
			inNav = false;
		}
		Log.debug("PageChannelInfoHandler", "endElement:" + tag);
		if ("count".equals(tag) ) {
			result.setTotalCount(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if( "page_count".equals(tag) ){
			result.setPage_count(ParseUtil.parseInt(textBuffer.toString().trim()));
		}else if ("countInPage".equals(tag)) {
			result.setCountInPage(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("page".equals(tag)) {
			result.setPage(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("vid".equals(tag)) {
			// Channel fields must sit inside <v>, since currentChannel is null outside it.
			currentChannel.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("playlink".equals(tag)) {
			currentChannel.setPlayCode(textBuffer.toString().trim());
		} else if ("title".equals(tag)) {
			currentChannel.setTitle(textBuffer.toString().trim());
		} else if ("type".equals(tag) && !inNav) {
			currentChannel.setType(textBuffer.toString().trim());
		} else if ("catalog".equals(tag)) {
			currentChannel.setCatalog(textBuffer.toString().trim());
		} else if ("director".equals(tag)) {
			currentChannel.setDirector(textBuffer.toString().trim());
		} else if ("act".equals(tag)) {
			currentChannel.setAct(textBuffer.toString().trim());
		} else if ("year".equals(tag)) {
			currentChannel.setYear(textBuffer.toString().trim());
		} else if ("area".equals(tag)) {
			currentChannel.setArea(textBuffer.toString().trim());
		} else if ("imgurl".equals(tag)) {
			currentChannel.setImgurl(textBuffer.toString().trim());
		} else if ("sloturl".equals(tag)) {
			currentChannel.setSloturl(textBuffer.toString().trim());
		} else if ("state".equals(tag)) {
			// Unparsable values fall back: state and total_state to 1, mark to 0.0.
			try {
				currentChannel.setState(ParseUtil.parseInt(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setState(1);
			}
		} else if ("total_state".equals(tag)) {
			try {
				currentChannel.setTotalstate(ParseUtil.parseInt(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setTotalstate(1);
			}
		} else if ("note".equals(tag)) {
			currentChannel.setNote(textBuffer.toString().trim());
		} else if ("mark".equals(tag)) {
			try {
				currentChannel.setMark(ParseUtil.parseDouble(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setMark(0.0);
			}
		} else if ("hot".equals(tag)) {
			currentChannel.setHot(textBuffer.toString().trim());
		} else if ("pv".equals(tag)) {
			currentChannel.setPv(ParseUtil.parseInt(textBuffer.toString().trim()));
		}
		// 加上7天播放量
		else if ("pv7".equals(tag)) {
			currentChannel.pv7 = ParseUtil.parseInt(textBuffer.toString().trim());
		}
		// 码率
		else if ("bitrate".equals(tag)) {
			currentChannel.setBitrate(ParseUtil.parseInt(textBuffer.toString().trim()));
		}
		// 分辨率
		else if ("resolution".equals(tag)) {
			currentChannel.setResolution(textBuffer.toString().trim());
		}
		// 标签
		else if ("flag".equals(tag)) {
			currentChannel.setFlags(textBuffer.toString().trim());
		} else if ("duration".equals(tag)) {
			currentChannel.setDuration(ParseUtil.parseFloat(textBuffer.toString().trim()));
		} else if ("vip".equals(tag)) {
			currentChannel.setVip(textBuffer.toString().trim());
		} else if ("content".equals(tag)) {
			currentChannel.setContent(textBuffer.toString().trim());
		} else if ("source".equals(tag)) {
			// The source text also overwrites the channel's play code, so the last source wins
			// over <playlink>. Sources are kept only inside a <playlink2>.
			currentSource.extra = textBuffer.toString().trim();
			currentChannel.setPlayCode(currentSource.extra);
			if (currentPlaylink != null) {
				currentPlaylink.sources.add(currentSource);
				Log.debug("PageChannelInfoHandler", currentSource.toString()
						.trim());
				Log.debug("PageChannelInfoHandler", "sources.size:" + currentPlaylink.sources.size());
			}
			currentSource = null;
		} else if ("pay".equals(tag)) {
			currentChannel.pay = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("ftAll".equals(tag)) {
			currentChannel.ftAll = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("vsValue".equals(tag)) {
			currentChannel.vsValue = textBuffer.toString().trim();
		} else if ("vsTitle".equals(tag)) {
			currentChannel.vsTitle = textBuffer.toString().trim();
		} else if ("onlinetime".equals(tag)) {
			currentChannel.onlineTime = textBuffer.toString().trim();
		} else if ("durationSecond".equals(tag)) {
			currentChannel.durationSecond = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("upHot".equals(tag)) {
			currentChannel.upHot = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("upHotAbsolute".equals(tag)) {
			currentChannel.upHotAbsolute = ParseUtil.parseInt(textBuffer.toString().trim());
		} else if ("contype".equals(tag)) {
			currentChannel.contype = ParseUtil.parseInt(textBuffer.toString().trim());
		}

		// This is matched without case and outside the chain, so the playlink is attached when
		// playlink2 closes.
		if ("playlink2".equalsIgnoreCase(tag)) {
			currentChannel.setPlaylink2(currentPlaylink);
			currentPlaylink = null;
		}

		// This is checked after the field chain so the channel is complete when added.
		if ("v".equals(tag)) {
			result.getAllChannelInfos().add(currentChannel);
			currentChannel = null;
		}
		if ("err".equals(tag)) {
			
			// An <err> element aborts parsing with its text as the message.
			throw new SAXException( textBuffer!=null ? textBuffer.toString().trim() : "");
		}


	}

	public ChannelList getPageChannelInfo() {
		return result;
	}

	public void setPageChannelInfo(ChannelList pageChannelInfo) {
		this.result = pageChannelInfo;
	}

	@Override
	public void startDocument() throws SAXException {
		// Each document gets a fresh result, which endElement writes to from the first tag on.
		result = new ChannelList();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		if (localName.length() > 0) {
			name = localName;
		}
		Log.debug("PageChannelInfoHandler", "startElement:" + name);
		if ("v".equals(name)) {
			currentChannel = new ChannelInfo();
		}
		if ("nav".equals(name)) {
			searchResultNavs = new ArrayList<SearchResultNav>();
			inNav = true;
		}
		if ("type".equals(name) && inNav) {
			// A missing name attribute becomes the string "null" through String.valueOf.
			String typeIdString = attributes.getValue("id");
			int navId;
			String navName;
			int navCount;
			navId = ParseUtil.parseInt(typeIdString);
			navName = String.valueOf(attributes.getValue("name"));
			navCount = ParseUtil.parseInt(attributes.getValue("count"));
			SearchResultNav item = new SearchResultNav(navId, navName, navCount);
			searchResultNavs.add(item);
		}

		if ("playlink2".equalsIgnoreCase(name)) {
			currentPlaylink = new Playlink2();
			currentPlaylink.startOffset = ParseUtil.parseDouble(attributes.getValue("duration"));
			// An unparsable id is ignored and the id is left unset.
			try {
				String playlinkId = attributes.getValue("id");
				currentPlaylink.setId(ParseUtil.parseLong(playlinkId));
			} catch (Exception e) {
			}
			String endOffset = attributes.getValue("start_point");
			if (endOffset != null) {
				currentPlaylink.endOffset = ParseUtil.parseDouble(endOffset);
			}
			String progress = attributes.getValue("end_point");
			if (progress != null) {
				currentPlaylink.progress = ParseUtil.parseDouble(progress);
			}
		} else if ("source".equals(name)) {
			currentSource = new Source();
			currentSource.mark = attributes.getValue("mark");
			// If bitrate fails to parse, filelength is not read either, but resolution is set
			// regardless.
			try {
				currentSource.bitrate = ParseUtil.parseInt(attributes.getValue("bitrate"));
				currentSource.filelength = ParseUtil.parseLong(attributes.getValue("filelength"));
			} catch (Exception e) {
				LogUtils.error(e.toString().trim(), e);
			}
			currentSource.resolution = attributes.getValue("resolution");
		}
		textBuffer = new StringBuilder();
	}

}
