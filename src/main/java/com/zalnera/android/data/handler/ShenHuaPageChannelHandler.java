package com.zalnera.android.data.handler;

import android.content.Context;
import android.net.Uri;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DataCommon.PLATFORM;
import com.zalnera.android.data.common.Log;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo.CHANNEL_FILTER_FLAG;
import com.zalnera.android.data.model.ChannelInfo.Property;
import com.zalnera.android.data.model.ChannelInfo.SEARCH_TYPE;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.Playlink2;
import com.zalnera.android.data.model.SearchResultNav;
import com.zalnera.android.data.model.Source;
import com.zalnera.android.data.model.param.ShenHuaPageChannelInfosParam;
import com.zalnera.android.data.model.shenhua.Item;
import com.zalnera.android.data.model.shenhua.ShenHuaPageChannelInfos;
import com.zalnera.android.data.model.shenhua.Type;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds ShenHuaPageChannelInfos from a page response. It collects page counts, one ChannelInfo
 * per <v>, search nav entries from <type> inside <nav>, and category types (<p>) holding their
 * <item> children.
 */
public class ShenHuaPageChannelHandler extends BaseXmlHandler<ShenHuaPageChannelInfosParam, ShenHuaPageChannelInfos> {
    
    private StringBuilder textBuilder;
    
    private ChannelInfo currentChannel;
    
    private Playlink2 currentPlaylink;
    
    private Source currentSource;
    
    private ArrayList<SearchResultNav> searchNavs;
    
    private ArrayList<ChannelInfo.Property> properties;
    
    private boolean inNavBlock;
    
    private Context context;
    
    ChannelInfo.Property currentProperty;
    
    protected ShenHuaPageChannelHandler() {
        super(null);
    }

    public ShenHuaPageChannelHandler(Context context, ShenHuaPageChannelInfosParam param) {
        super(param);
        this.context = context;
    }
    
    @Override
    public String getUrl() {
        String baseUrl;
        DataCommon.getChannelListUrl(context);
        // There are three request modes: nav, search, and plain channel list. Each mode picks its
        // own base URL and sets its own dacId.
        if(param.isNav()) {
            baseUrl = DataCommon.getNavUrl(context);
            baseUrl += "&navid=" + this.param.navId;
            baseUrl += "&conlen=" + this.param.subType;
            this.dacId = 5;
        } else if(param.isSearch()) {
            // The string and first-character searches have their own endpoints. Every other search
            // type, including smart search, uses the general search URL, and smart search also
            // adds mode=all.
            switch(this.param.getSearchType()) {
            case SEARCH_TYPE_STRING:
                baseUrl = DataCommon.getStringSearchUrl(context);
                break;
            case SEARCH_TYPE_FIRSTCHRACTOR:
                baseUrl = DataCommon.getFirstCharSearchUrl(context);
                break;
            default:
                baseUrl = DataCommon.getSearchUrl(context);
                break;
            }
            if(DataCommon.PLATFORM.ANDROID3.equals(DataCommon.platform) || DataCommon.PLATFORM.ANDROID_PHONE.equals(DataCommon.platform)) {
                // The search endpoint takes hasVirtual=1, while the list branch below sends
                // virtual=1.
                baseUrl += "&hasVirtual=1";
            }
            baseUrl += "&k=" + Uri.encode(this.param.keyword);
            baseUrl += "&conlen=" + this.param.subType;
            baseUrl += "&shownav=" + this.param.pageNumber;
            baseUrl += "&type=" + this.param.filterType;
            if(ChannelInfo.SEARCH_TYPE.SEARCH_TYPE_SMART == param.getSearchType()){
            	baseUrl += "&mode=all";
            }
            baseUrl += "&contentype=" + this.param.contentType;
            
            this.dacId = 8;
        } else {
            baseUrl = DataCommon.getChannelListUrl(context);
            baseUrl += "&conlen=" + this.param.subType;
            if(DataCommon.PLATFORM.ANDROID3.equals(DataCommon.platform) || DataCommon.PLATFORM.ANDROID_PHONE.equals(DataCommon.platform)) {
                baseUrl += "&virtual=1";
            }
            // A type of 0 is left out of the query entirely.
            if (0 != param.filterType)
            	baseUrl += "&type=" + this.param.filterType; 
            this.dacId = 6;
            if (null != param.categoryId) {
            	baseUrl += "&contype=" + this.param.categoryId;
            }
        }
        
        // Count and start are appended in all three modes.
        baseUrl += "&c=" + this.param.countPerPage;
        baseUrl += "&s=" + this.param.sortType;
        if ( null != param.sort ) {
        	baseUrl += "&order="; 
        	baseUrl += param.sort.toString().trim();
        }
        if ( null != param.filterFlags ) {
	        // Flags are joined with "|" and no trailing separator. For example, three flags give
	        // A|B|C.
	        for ( int i = 0; i < param.filterFlags.length; i++ ) {	
	        	ChannelInfo.CHANNEL_FILTER_FLAG flag = param.filterFlags[i];
	        	baseUrl += flag.toString().trim();
	        	if ( i < param.filterFlags.length - 1 ) {
	        		baseUrl += "|";
	        	}
	        }
        }
    	if ( param.showProperty != null ) {
        	baseUrl += "&showproperty=" + param.showProperty;
        }
        if ( param.property != null) {
        	baseUrl += "&property=" + param.property;
        }
        // The shared suffix always comes last.
        baseUrl += DataCommon.urlSuffix;
        Log.info("testuser", "testuser shenhua request url :" + baseUrl);
        return baseUrl;
    }
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may deliver one text node across several calls, so the chunks are appended rather
        // than assigned.
        textBuilder.append(ch, start, length);
        Log.debug("PageChannelInfoHandler", "characters:"+textBuilder.toString().trim());
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // When the parser reports an empty localName, the qName is used instead.
        String name = localName.length() > 0 ? localName : qName;
        // Closing </nav> stores the collected nav entries and ends the nav block. After this,
        // <type> again means a channel's type.
        if("nav".equals(name)) {
            this.result.getInfos().setSearchResultNav(searchNavs);
            inNavBlock = false;
        }
        Log.debug("PageChannelInfoHandler", "endElement:" + name);
        if("count".equals(name)) {
            result.getInfos().setTotalCount(ParseUtil.parseInt(textBuilder.toString().trim()));
        } else if("page_count".equals(name)) {
            result.getInfos().setPage_count(ParseUtil.parseInt(textBuilder.toString().trim()));
        } else if("countInPage".equals(name)) {
            result.getInfos().setCountInPage(ParseUtil.parseInt(textBuilder.toString().trim()));
        } else if("page".equals(name)) {
            result.getInfos().setPage(ParseUtil.parseInt(textBuilder.toString().trim()));
        } else if("vid".equals(name)) {
            currentChannel.setVid(ParseUtil.parseInt(textBuilder.toString().trim()));
        } else if("playlink".equals(name)) {
            currentChannel.setPlayCode(textBuilder.toString().trim());
        } else if("title".equals(name)) {
            currentChannel.setTitle(textBuilder.toString().trim());
        } else if("type".equals(name)) {
            //nav 节点中的 type 是搜索导航项，不作为频道类型
            if (!inNavBlock) {
                currentChannel.setType(textBuilder.toString().trim());
            }
        } else if("catalog".equals(name)) {
            currentChannel.setCatalog(textBuilder.toString().trim());
        } else if("director".equals(name)) {
            currentChannel.setDirector(textBuilder.toString().trim());
        } else if("act".equals(name)) {
            currentChannel.setAct(textBuilder.toString().trim());
        }  else if("year".equals(name)) {
            currentChannel.setYear(textBuilder.toString().trim());
        } else if("area".equals(name)) {
            currentChannel.setArea(textBuilder.toString().trim());
        } else if("imgurl".equals(name)) {
            currentChannel.setImgurl(textBuilder.toString().trim());
        } else if("sloturl".equals(name)) {
            currentChannel.setSloturl(textBuilder.toString().trim());
        } else if("state".equals(name)) {
            // If parsing throws, state falls back to 1.
            try {
                currentChannel.setState(ParseUtil.parseInt(textBuilder.toString().trim()));  
            } catch (Exception e) {
                currentChannel.setState(1);
            }
            
        } else if("total_state".equals(name)) {
            // If parsing throws, total_state falls back to 1.
            try {
                currentChannel.setTotalstate(ParseUtil.parseInt(textBuilder.toString().trim()));  
            } catch (Exception e) {
                currentChannel.setTotalstate(1);
            }
        } else if("note".equals(name)) {
            currentChannel.setNote(textBuilder.toString().trim());

        } else if("mark".equals(name)) {
            // If parsing throws, the mark falls back to 0.
            try {
            currentChannel.setMark(ParseUtil.parseDouble(textBuilder.toString().trim()));
            } catch (Exception e) {
                currentChannel.setMark(0);
            }
            
        } else if("hot".equals(name)) {
            currentChannel.setHot(textBuilder.toString().trim());

        } else if("pv".equals(name)) {
            currentChannel.setPv(ParseUtil.parseInt(textBuilder.toString().trim()));

        } else if ("pv7".equals(name)) {
        	currentChannel.pv7 = ParseUtil.parseInt(textBuilder.toString().trim());
        } else if("bitrate".equals(name)) {
            currentChannel.setBitrate(ParseUtil.parseInt(textBuilder.toString().trim()));

        } else if("resolution".equals(name)) {
            currentChannel.setResolution(textBuilder.toString().trim());
       
        } else if("flag".equals(name)) {
            currentChannel.setFlags(textBuilder.toString().trim());

        } else if("duration".equals(name)) {
            currentChannel.setDuration(ParseUtil.parseFloat(textBuilder.toString().trim()));

        } else if ("onlinetime".equals(name)) {
            currentChannel.onlineTime = textBuilder.toString().trim();
        } else if ("vip".equals(name)) {
            currentChannel.setVip(textBuilder.toString().trim());
        } else if ("content".equals(name)) {
            currentChannel.setContent(textBuilder.toString().trim());
        } else if("source".equals(name)) {
            // The source text also overwrites the channel's play code, so the last <source> in a
            // channel wins over <playlink>. A source is added to a playlink only while a
            // <playlink2> is open.
            currentSource.extra = textBuilder.toString().trim();
            currentChannel.setPlayCode(currentSource.extra);
            if (currentPlaylink != null) {
                currentPlaylink.sources.add(currentSource);
                Log.debug("PageChannelInfoHandler", currentSource.toString().trim());
                Log.debug("PageChannelInfoHandler", "sources.size:"+currentPlaylink.sources.size());
            }                
            currentSource = null;
        } else if("item".equals(name)) {
            // An item is kept only when a <p> type is open. currentItem is cleared either way.
            if (null != currentType) {
                currentType.getItemList().add(currentItem);
            }
            currentItem = null;
        } else if("p".equals(name)) {
            // The type list is created in startDocument, so each closed <p> is normally appended.
            if (null != result.getTypeList()) {
                result.getTypeList().add(currentType);
            }
        } else if("pay".equals(name)) {
        	currentChannel.pay = ParseUtil.parseInt(textBuilder.toString().trim());
        } else if("ftAll".equals(name)) {
        	currentChannel.ftAll = ParseUtil.parseInt(textBuilder.toString().trim());
        } else if("vsValue".equals(name)) {
        	currentChannel.vsValue = textBuilder.toString().trim();
        } else if("vsTitle".equals(name)) {
        	currentChannel.vsTitle = textBuilder.toString().trim();
        } else if("durationSecond".equals(name)) {
        	currentChannel.durationSecond = ParseUtil.parseInt(textBuilder.toString().trim());
        }else if ("upHot".equals(name)) {
        	currentChannel.upHot = ParseUtil.parseInt(textBuilder.toString().trim());
        }else if ("upHotAbsolute".equals(name)) {
        	currentChannel.upHotAbsolute = ParseUtil.parseInt(textBuilder.toString().trim());
        }else if("contype".equals(name)) {
        	currentChannel.contype = ParseUtil.parseInt(textBuilder.toString().trim());
        } else if ("props".equalsIgnoreCase(name)) {
            // Attaches the list that the enclosed <prop> elements filled.
            currentChannel.properties = properties;
        }
        // The playlink, together with the sources collected inside it, is attached to the current
        // channel. That channel must already be open.
        if ("playlink2".equalsIgnoreCase(name)) {
            currentChannel.setPlaylink2(currentPlaylink);
            currentPlaylink = null;
        }
        // A channel is appended only when its </v> closes. All fields must arrive before that
        // point.
        if("v".equals(name)) {
            result.getInfos().getAllChannelInfos().add(currentChannel);
            currentChannel = null;
        }
        // An <err> element aborts the parse, using its text as the exception message.
        if("err".equals(name)) {
            throw new SAXException(textBuilder != null ? textBuilder.toString().trim() : "");
        }
    }
    
    public ShenHuaPageChannelInfos getShenHuaPageChannelInfo() {
        return result;
    }

    public void setShenHuaPageChannelInfo(ShenHuaPageChannelInfos result) {
        this.result = result;
    }

    @Override
    public void startDocument() throws SAXException {
        // The result, its infos and an empty type list are built before any element arrives, so
        // the end handlers can add to them without null checks.
        result = new ShenHuaPageChannelInfos();
        ChannelList infos = new ChannelList();
        result.setInfos(infos);
        ArrayList<Type> typeList = new ArrayList<Type>();
        result.setTypeList(typeList);
        super.startDocument();
    }

    Item currentItem;
    
    Type currentType;
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    	String name = localName.length() > 0 ? localName : qName;
        Log.debug("PageChannelInfoHandler", "startElement:" + name);
        if("v".equals(name)) {
            currentChannel = new ChannelInfo();
        }
        if("nav".equals(name)) {
            searchNavs = new ArrayList<SearchResultNav>();
            inNavBlock = true;
        }
        // <type> is read as a nav entry only inside <nav>. String.valueOf turns a missing name
        // attribute into the text "null".
        if("type".equals(name) && inNavBlock) {
            int id = ParseUtil.parseInt(attributes.getValue("id"));
            String title = String.valueOf(attributes.getValue("name"));
            int count = ParseUtil.parseInt(attributes.getValue("count"));
            SearchResultNav oneSearchNav = new SearchResultNav(id, title, count);
            searchNavs.add(oneSearchNav);
        }
        if ("playlink2".equalsIgnoreCase(name)) {
            currentPlaylink = new Playlink2();
            currentPlaylink.startOffset = ParseUtil.parseDouble(attributes.getValue("duration"));
            // A bad id is ignored, and the playlink keeps its default id.
            try {
                String strID = attributes.getValue("id");
                currentPlaylink.setId(ParseUtil.parseLong(strID));
            } catch (Exception e) {
            }
             
             String point = attributes.getValue("start_point");
             // The point attributes are parsed only when they are present.
             if(point != null) {
                 currentPlaylink.endOffset = ParseUtil.parseDouble(point);
             }
             point = attributes.getValue("end_point");
             if(point != null) {
                 currentPlaylink.progress = ParseUtil.parseDouble(point);
             }
        } else if("source".equals(name)) {
            currentSource = new Source();
            currentSource.mark = attributes.getValue("mark");
            // If bitrate fails to parse, filelength is skipped too. resolution is still read.
            try {
                currentSource.bitrate = ParseUtil.parseInt(attributes.getValue("bitrate"));
                currentSource.filelength = ParseUtil.parseLong(attributes.getValue("filelength"));
            } catch(Exception e) {
                LogUtils.error(e.toString().trim(), e);
            }
            
            currentSource.resolution = attributes.getValue("resolution");
       }  else if("p".equals(name)) {
            currentType = new Type();
            ArrayList<Item> itemList = new ArrayList<Item>();
            currentType.setItemList(itemList);
            // If id fails to parse, the title is not set.
            try {
                int id = ParseUtil.parseInt(attributes.getValue("id"));
                currentType.setId(id);
                String title = attributes.getValue("title");
                currentType.setTitle(title);
            } catch(Exception e) {
                LogUtils.error(e.toString().trim(), e);
            }
        } else if ("item".equals(name)) {
            currentItem = new Item();
            try {
                String strID = attributes.getValue("id");
                currentItem.setId(ParseUtil.parseInt(strID));
                currentItem.setTitle(attributes.getValue("title"));
            } catch (Exception e) {
                LogUtils.error(e.toString().trim(), e);
            }
        } else if ("props".equalsIgnoreCase(name)) {
            properties = new ArrayList<ChannelInfo.Property>();
        } else if ("prop".equalsIgnoreCase(name)) {
            currentProperty = new ChannelInfo.Property();
            // A failed attribute stops the later ones, but the property is still added with
            // whatever was set.
            try {
                currentProperty.id = ParseUtil.parseInt(attributes.getValue("id"));
                currentProperty.title = attributes.getValue("title");
                currentProperty.pid = ParseUtil.parseInt(attributes.getValue("pid"));
                currentProperty.ptitle = attributes.getValue("ptitle");
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
            properties.add(currentProperty);
        }
        // The buffer is reset after any child is opened, so a leaf tag's text never includes text
        // from before its own start tag.
        textBuilder = new StringBuilder();
    }

}
