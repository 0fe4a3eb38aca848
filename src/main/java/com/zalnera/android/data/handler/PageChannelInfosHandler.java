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
 * SAX handler that builds the channel request URL in one of three forms (navigation, search or
 * plain listing) and parses the XML reply into a ChannelList.
 */
public class PageChannelInfosHandler extends
		BaseXmlHandler<PageChannelInfosParam, ChannelList> {
	private ChannelInfo currentChannel;
	private ArrayList<SearchResultNav> searchResultNavs;

	private Playlink2 playlink;
	private Source source;
	private StringBuilder textBuffer;
	private boolean inNav;
	private Context context;

	@Override
	public String getUrl() {
		DataCommon.getChannelListUrl(context);
		String extendPath = null;
		// Navigation is checked first, so when a param reports both nav and search, the navigation
		// URL is built.
		if (param.isNav()) {
			extendPath = DataCommon.getNavUrl(context);
			extendPath += "&navid=" + param.navId;
			extendPath += "&conlen=" + param.subType;
			// Each branch sets its own dacId: 5 for navigation, 8 for search, 6 for the plain
			// listing.
			dacId = 5;
		} else if (param.isSearch()) {
			switch (param.getSearchType()) {
			case SEARCH_TYPE_STRING:
				extendPath = DataCommon.getStringSearchUrl(context);
				break;
			case SEARCH_TYPE_FIRSTCHRACTOR:
				extendPath = DataCommon.getFirstCharSearchUrl(context);
				break;
			case SEARCH_TYPE_NO:
			case SEARCH_TYPE_SMART:
			default:
				extendPath = DataCommon.getSearchUrl(context);
			}
			// Only these two platforms get hasVirtual=1.
			if (PLATFORM.ANDROID3.equals(DataCommon.platform)
					|| PLATFORM.ANDROID_PHONE.equals(DataCommon.platform))
				extendPath += "&hasVirtual=1";
			extendPath += "&k="
					+ android.net.Uri.encode(param.keyword);
			extendPath += "&conlen="
					+ param.subType;
			// The shownav parameter carries pageNumber.
			extendPath += "&shownav="
					+ param.pageNumber;
			// In search, type is always sent, even when filterType is 0.
			extendPath += "&type=" + param.filterType;
			// mode=all is added only for smart search.
			if (SEARCH_TYPE.SEARCH_TYPE_SMART == param.getSearchType()) {
				extendPath += "&mode=all";
			}
			extendPath += "&contentype="
					+ param.contentType;
			// This reads the param's nav field, not isNav(); it adds qsp=1 to a search URL.
			if (param.nav) {
				extendPath += "&qsp=1";
			}
			dacId = 8;
		} else {
			extendPath = DataCommon.getChannelListUrl(context);

			extendPath += "&conlen="
					+ param.subType;
			if (PLATFORM.ANDROID3.equals(DataCommon.platform)
					|| PLATFORM.ANDROID_PHONE.equals(DataCommon.platform))
				extendPath += "&virtual=1";

			// In the listing, type is omitted when filterType is 0.
			if (param.filterType != 0)
				extendPath += "&type=" + param.filterType;

			// below version 2 the tags go as a plain list, else as typed ntags
			if (DataCommon.tagApiVersion < 2) {
				// Tags are sent only when the array has more than one entry, so a null array or a
				// single tag adds nothing.
				if (param.tags != null
						&& param.tags.length > 1) {

					// Example: tags {"a","b","c"} give "[a, b, c]", then "a|b|c" once brackets are
					// stripped, then the URL-encoded form.
					String tag = Arrays.toString(param.tags);
					tag = tag.replace(", ", "|");
					tag = tag.substring(1, tag.length() - 1);
					try {
						// UTF-8 is a charset every Java runtime must support, so this catch does
						// not fire in practice; if it did, the unencoded text would still be
						// appended.
						tag = URLEncoder.encode(tag, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						LogUtils.error(e.toString().trim(), e);
					}

					extendPath += "&tag=" + tag;
				}
			} else {

				if (param.tags != null
						&& param.tags.length > 1) {

					Log.debug("PageChannelInfosHandler",
							"加ntag之前:extendPath:" + extendPath + "");

					// Position i gives the suffix: first tag catalog, second area, third year.
					// Tags past the third are ignored. An empty or null tag is skipped but still
					// uses up its position. Example: {"movie","","2010"} gives
					// "movie:catalog|2010:year".
					String paramType[] = { ":catalog", ":area", ":year" };
					String tagstr = "";
					int i = 0;
					for (String tg : param.tags) {
						if (i < paramType.length) {
							if (tg != null && tg.length() > 0) {
								if (tagstr.length() > 0)
									tagstr += "|";
								tagstr += tg;
								tagstr += paramType[i];
							}
						}
						i++;
					}

					try {
						tagstr = URLEncoder.encode(tagstr, "UTF-8");

					} catch (UnsupportedEncodingException e) {
						LogUtils.error(e.toString().trim(), e);
					}
					extendPath += "&ntags=" + tagstr;
					Log.debug("PageChannelInfosHandler",
							"加ntag之后:extendPath:" + extendPath + "");
				}
			}
			dacId = 6;
			if (param.categoryId != null) {
				extendPath += "&contype=" + param.categoryId;
			} 
		}

		// Count, sort and filter parameters apply to all three branches.
		extendPath += "&c="
				+ param.countPerPage;
		extendPath += "&s=" + param.sortType;
		if (param.sort != null) {
			extendPath += "&order=";
			extendPath += param.sort.toString()
					.trim();
		}
		// Flags are joined with "|" and appended with no parameter name of their own, so each
		// flag's text must carry its own key. Example: flags A and B append "A|B".
		if (param.filterFlags != null) {
			for (int i = 0; i < param.filterFlags.length; i++) {
				CHANNEL_FILTER_FLAG filter = param.filterFlags[i];
				extendPath += filter.toString().trim();
				if (i < param.filterFlags.length - 1) {
					extendPath += "|";
				}
			}
		}
		// The suffix always goes last.
		extendPath += DataCommon.urlSuffix;
		Log.debug("url", extendPath);
		return extendPath;
	}


	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// startElement replaces the buffer, so it holds only text seen since the most recent start
		// tag. A parser may deliver one text node in several chunks, which is why this appends.
		textBuffer.append(ch, start, length);
		Log.debug("PageChannelInfosHandler", "characters:" + textBuffer.toString().trim());
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// A namespace-aware parser fills localName; otherwise the qualified name is used.
		if (localName.length() > 0)
			qName = localName;

		// Closing nav hands the collected entries to the result and leaves nav mode, so later type
		// elements are read as channel fields again.
		if ("nav".equals(qName)) {
			result.setSearchResultNav(searchResultNavs);
			inNav = false;
		}
		Log.debug("PageChannelInfosHandler", "endElement:" + qName);
		if ("count".equals(qName)) {
			result.setTotalCount(ParseUtil
					.parseInt(textBuffer.toString().trim()));
		} else if ("page_count".equals(qName)) {
			result.setPage_count(ParseUtil
					.parseInt(textBuffer.toString().trim()));
		} else if ("countInPage".equals(qName)) {
			result.setCountInPage(ParseUtil
					.parseInt(textBuffer.toString().trim()));
		} else if ("page".equals(qName)) {
			result.setPage(ParseUtil
					.parseInt(textBuffer.toString().trim()));
		} else if ("vid".equals(qName)) {
			// Channel fields assume the parser is inside a v element; outside one, currentChannel
			// is null.
			currentChannel.setVid(ParseUtil.parseInt(textBuffer
					.toString().trim()));
		} else if ("subChannel".equals(qName)) {
			currentChannel
					.setSubChannel(textBuffer.toString().trim());
		} else if ("playlink".equals(qName)) {
			currentChannel.setPlayCode(textBuffer.toString().trim());
		} else if ("title".equals(qName)) {
			currentChannel.setTitle(textBuffer.toString().trim());
		} else if ("type".equals(qName)) {
			// A type inside nav was already recorded from its attributes in startElement, so its
			// text is ignored here.
			if (!inNav) {
				currentChannel.setType(textBuffer.toString().trim());
			}
		} else if ("virtualStatus".equals(qName)) {
			currentChannel.virtualStatus = ParseUtil.parseInt(textBuffer
					.toString().trim());
		} else if ("catalog".equals(qName)) {
			currentChannel.setCatalog(textBuffer.toString().trim());
		} else if ("director".equals(qName)) {
			currentChannel.setDirector(textBuffer.toString().trim());
		} else if ("act".equals(qName)) {
			currentChannel.setAct(textBuffer.toString().trim());
		} else if ("year".equals(qName)) {
			currentChannel.setYear(textBuffer.toString().trim());
		} else if ("area".equals(qName)) {
			currentChannel.setArea(textBuffer.toString().trim());
		} else if ("imgurl".equals(qName)) {
			currentChannel.setImgurl(textBuffer.toString().trim());
		} else if ("sloturl".equals(qName)) {
			currentChannel.setSloturl(textBuffer.toString().trim());
		} else if ("state".equals(qName)) {
			// If parsing throws, state falls back to 1; total_state and mark below fall back to 1
			// and 0.0 the same way.
			try {
				currentChannel.setState(ParseUtil
						.parseInt(textBuffer.toString().trim()));
			} catch (Exception e) {
				currentChannel.setState(1);
			}

		} else if ("total_state".equals(qName)) {
			try {
				currentChannel.setTotalstate(ParseUtil.parseInt(textBuffer
						.toString().trim()));
			} catch (Exception e) {
				currentChannel.setTotalstate(1);
			}
		} else if ("note".equals(qName)) {
			currentChannel.setNote(textBuffer.toString().trim());

		} else if ("mark".equals(qName)) {
			try {
				currentChannel.setMark(ParseUtil.parseDouble(textBuffer
						.toString().trim()));
			} catch (Exception e) {
				currentChannel.setMark(0.0);
			}

		} else if ("hot".equals(qName)) {
			currentChannel.setHot(textBuffer.toString().trim());
		} else if ("pv".equals(qName)) {
			currentChannel.setPv(ParseUtil.parseInt(textBuffer.toString()
					.trim()));
		} else if ("pv7".equals(qName)) {
			currentChannel.pv7 = ParseUtil.parseInt(textBuffer.toString()
					.trim());
		} else if ("bitrate".equals(qName)) {
			currentChannel.setBitrate(ParseUtil.parseInt(textBuffer
					.toString().trim()));
		} else if ("resolution".equals(qName)) {
			currentChannel.setResolution(textBuffer.toString()
					.trim());
		} else if ("flag".equals(qName)) {

			currentChannel.setFlags(textBuffer.toString().trim());
		} else if ("duration".equals(qName)) {
			currentChannel.setDuration(ParseUtil.parseDuration(textBuffer
					.toString().trim()));
		} else if ("vip".equals(qName)) {
			currentChannel.setVip(textBuffer.toString().trim());
		} else if ("content".equals(qName)) {
			currentChannel.setContent(textBuffer.toString().trim());
		} else if ("source".equals(qName)) {
			// Source text becomes both the source's extra and the channel's play code, overwriting
			// any value set from playlink.
			source.extra = textBuffer.toString().trim();
			currentChannel.setPlayCode(source.extra);

			// A source is kept only inside a playlink2; either way it is cleared here.
			if (playlink != null ) {
				playlink.sources.add(source);
				Log.debug("PageChannelInfosHandler", source.toString().trim());
				Log.debug("PageChannelInfosHandler", "sources.size:"
						+ playlink.sources.size());
			}
			source = null;
		} else if ("pay".equals(qName)) {
			currentChannel.pay = ParseUtil.parseInt(textBuffer.toString()
					.trim());
		} else if ("ftAll".equals(qName)) {
			currentChannel.ftAll = ParseUtil.parseInt(textBuffer.toString()
					.trim());
		} else if ("vsValue".equals(qName)) {
			currentChannel.vsValue = textBuffer.toString().trim();
		} else if ("vsTitle".equals(qName)) {
			currentChannel.vsTitle = textBuffer.toString().trim();
		} else if ("durationSecond".equals(qName)) {
			currentChannel.durationSecond = ParseUtil.parseInt(textBuffer.toString()
					.trim());
		} else if ("upHot".equals(qName)) {
			currentChannel.upHot = ParseUtil
					.parseInt(textBuffer.toString().trim());
		} else if ("upHotAbsolute".equals(qName)) {
			currentChannel.upHotAbsolute = ParseUtil.parseInt(textBuffer.toString()
					.trim());
		} else if ("contype".equals(qName)) {
			currentChannel.contype = ParseUtil.parseInt(textBuffer.toString()
					.trim());
		}
		// This is a separate check rather than part of the chain above: it attaches the finished
		// playlink to the channel and resets it.
		if ("playlink2".equalsIgnoreCase(qName)) {
			currentChannel.setPlaylink2(playlink);
			playlink = null;
		}
		// Closing v commits the channel to the result.
		if ("v".equals(qName)) {
			result.getAllChannelInfos().add(
					currentChannel);
			currentChannel = null;
		}
		// An err element aborts parsing, with its text as the exception message.
		if ("err".equals(qName)) {
			throw new SAXException(textBuffer != null ? textBuffer.toString()
					.trim() : "");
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
		// Each parse starts from a fresh result.
		result = new ChannelList();
		super.startDocument();

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.length() > 0)
			qName = localName;
		Log.debug("PageChannelInfosHandler", "startElement:" + qName);

		if ("v".equals(qName)) {
			currentChannel = new ChannelInfo();
		}
		if ("nav".equals(qName)) {
			searchResultNavs = new ArrayList<SearchResultNav>();
			inNav = true;
		}
		if ("type".equals(qName) && inNav) {
			int id = ParseUtil.parseInt(attributes.getValue("id"));
			// String.valueOf turns a missing name attribute into the text "null".
			String name = String.valueOf(attributes.getValue("name"));
			int count = ParseUtil.parseInt(attributes.getValue("count"));
			SearchResultNav searchResultNav = new SearchResultNav(id, name,
					count);
			searchResultNavs.add(searchResultNav);
		}

		if ("playlink2".equalsIgnoreCase(qName)) {
			playlink = new Playlink2();
			// Attributes map as written: duration to startOffset, start_point to endOffset,
			// end_point to progress.
			playlink.startOffset = ParseUtil.parseDouble(attributes
					.getValue("duration"));
			// A missing or unparseable id leaves the playlink's default id.
			try {
				String id = attributes.getValue("id");
				playlink.setId(ParseUtil.parseLong(id));
			} catch (Exception e) {
			}

			String offset = attributes.getValue("start_point");
			if (offset != null) {
				playlink.endOffset = ParseUtil.parseDouble(offset);
			}

			String progress = attributes.getValue("end_point");
			if (progress != null) {
				playlink.progress = ParseUtil.parseDouble(progress);
			}
		}else if ("source".equals(qName)) {
			source = new Source();
			source.mark = attributes.getValue("mark");
			// Both parses share one try, so if bitrate fails, filelength is not read.
			try {
				source.bitrate = ParseUtil.parseInt(attributes
						.getValue("bitrate"));
				source.filelength = ParseUtil.parseLong(attributes
						.getValue("filelength"));
			} catch (Exception e) {
				LogUtils.error(e.toString().trim(), e);
			}
			source.resolution = attributes.getValue("resolution");
		}

		// Every start tag resets the buffer, including tags whose text is never used.
		textBuffer = new StringBuilder();
	}

	protected PageChannelInfosHandler() {
		super(null);
	}

	public PageChannelInfosHandler(Context context, PageChannelInfosParam param) {
		super(param);
		this.context = context;
	}

}
