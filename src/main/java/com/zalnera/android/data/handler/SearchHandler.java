/*
 * Builds a search request from a Bundle of query parameters and parses the XML reply into a
 * ChannelList. startDocument creates a fresh result, and startElement starts a new text buffer for
 * every element, opens a ChannelInfo for each v element and collects nav entries from type
 * attributes while inside nav. endElement maps each closing tag's trimmed text onto the list
 * (paging totals, nav) or onto the current channel, and adds the channel to the list when v
 * closes. An err element stops parsing with a SAXException that carries its text.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.SearchResultNav;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SearchHandler extends BaseXmlHandler<Bundle, ChannelList> {
  private ChannelInfo             currentChannel;
  private StringBuilder           textBuffer;
  /**
   * Filled from type attributes while inside nav and handed to the result when nav closes.
   */
  private ArrayList<SearchResultNav> navResults;
  /**
   * Tells a type element inside nav, a category read from its attributes, apart from a channel's
   * type field.
   */
  private boolean inNav;
  private String baseUrl;

  @Override
  public String getUrl() {
    // The result is baseUrl, "?", then the query that HttpUtils builds from the Bundle.
    StringBuffer buffer = new StringBuffer();
    buffer.append(baseUrl).append("?").append(HttpUtils.buildQuery(param));
    String url = buffer.toString().trim();
    return url;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    // Every chunk is appended; because startElement resets the buffer, it holds the text since the
    // most recent opening tag.
    textBuffer.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    name = (TextUtils.isEmpty(localName)) ? name : localName;
    if ("nav".equals(name)) {
      result.setSearchResultNav(navResults);
      // A type element closing after this point is again read as a channel field.
      inNav = false;
    } else if ("count".equals(name)) {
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
    } else if ("type".equals(name) && !inNav) {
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
      currentChannel.setSloturl(textBuffer.toString().trim());
    } else if ("state".equals(name)) {
      // If parsing throws, state falls back to 1.
      try {
        currentChannel.setState(ParseUtil.parseInt(textBuffer.toString().trim()));
      } catch (Exception e) {
        currentChannel.setState(1);
      }
    } else if ("total_state".equals(name)) {
      // If parsing throws, total state falls back to 1.
      try {
        currentChannel.setTotalstate(ParseUtil.parseInt(textBuffer.toString().trim()));
      } catch (Exception e) {
        currentChannel.setTotalstate(1);
      }
    } else if ("note".equals(name)) {
      currentChannel.setNote(textBuffer.toString().trim());
    } else if ("mark".equals(name)) {
      // If parsing throws, the mark falls back to 0.0.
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
      currentChannel.pv7 = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("bitrate".equals(name)) {
      currentChannel.setBitrate(ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("resolution".equals(name)) {
      currentChannel.setResolution(textBuffer.toString().trim());
    } else if ("flag".equals(name)) {
      currentChannel.setFlags(textBuffer.toString().trim());
    } else if ("duration".equals(name)) {
      currentChannel.setDuration(ParseUtil.parseDuration(textBuffer.toString().trim()));
    } else if ("vip".equals(name)) {
      currentChannel.setVip(textBuffer.toString().trim());
    } else if ("content".equals(name)) {
      currentChannel.setContent(textBuffer.toString().trim());
    }else if ("pay".equals(name)) {
      currentChannel.pay = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("ftAll".equals(name)) {
      currentChannel.ftAll = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("vsValue".equals(name)) {
      currentChannel.vsValue = (textBuffer.toString().trim());
    } else if ("vsTitle".equals(name)) {
      currentChannel.vsTitle = (textBuffer.toString().trim());
    } else if ("durationSecond".equals(name)) {
      currentChannel.durationSecond = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("upHot".equals(name)) {
      currentChannel.upHot = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("upHotAbsolute".equals(name)) {
      currentChannel.upHotAbsolute = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("contype".equals(name)) {
      currentChannel.contype = (ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("v".equals(name)) {
      // The finished channel joins the list returned by getAllChannelInfos and is cleared until
      // the next v opens.
      result.getAllChannelInfos().add(currentChannel);
      currentChannel = null;
    } else if ("err".equals(name)) {
      // Stops the parse with the trimmed error text, or an empty message when no buffer exists.
      throw new SAXException(textBuffer != null ? textBuffer.toString().trim() : "");
    }
  }
  @Override
  public void startDocument() throws SAXException {
    // Each parse starts from a new ChannelList, so a reused handler does not carry over earlier
    // channels.
    result = new ChannelList();
    super.startDocument();
  }
  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    name = (TextUtils.isEmpty(localName)) ? name : localName;
    if ("v".equals(name)) {
      currentChannel = new ChannelInfo();
    }
    // Handled apart from the v check: a nav opens a new category list, and a type inside nav
    // becomes one entry built from its id, name and count attributes.
    if("nav".equals(name)) {
      navResults = new ArrayList<SearchResultNav>();
      inNav = true;
    } else if(inNav && "type".equals(name)){
      int id = ParseUtil.parseInt(attributes.getValue("id"));
      // String.valueOf turns a missing name attribute into the text "null".
      String navName = String.valueOf(attributes.getValue("name"));
      int count = ParseUtil.parseInt(attributes.getValue("count"));
      SearchResultNav srn = new SearchResultNav(id, navName, count);
      navResults.add(srn);
    }
    // Every opening tag resets the buffer, so each field reads only its own text.
    textBuffer = new StringBuilder();
  }
  
  protected SearchHandler() {
    super(null);
    baseUrl = "http://" + DataCommon.getDomainEPG(appContext) + "/search.api";
  }

}
