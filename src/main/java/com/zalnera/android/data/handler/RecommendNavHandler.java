/*
 * Builds the request URL for recommended navigation entries and parses the XML reply into a list
 * of RecommendNav objects, one per nav element. The constructor picks a mode from the shared
 * platform setting and puts it into the URL, and getUrl adds the shared suffix when the request is
 * made. While parsing, startElement opens a nav or a fresh text buffer, characters fills that
 * buffer only while one of the four field tags is current, and endElement copies the trimmed text
 * into the current nav, adding the nav to the result when it closes.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DataCommon.PLATFORM;
import com.zalnera.android.data.model.RecommendNav;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecommendNavHandler extends BaseXmlHandler<Void, ArrayList<RecommendNav>> {
  private RecommendNav        currentNav;
  private String              currentTag;
  private StringBuilder       textBuffer;

  public RecommendNavHandler(Context context, Void param) {
    super(param);
    result = new ArrayList<RecommendNav>();
    // Mode stays 3 when the platform is unset or is an enum value not listed below; ANDROID_TV
    // gives 1 and the listed IPAD, IPHONE and SILVERLIGHT values give 2.
    int mode = 3;
    if (DataCommon.platform != null) {
      DataCommon.PLATFORM plat = DataCommon.platform;
      switch (plat) {
      case ANDROID_TV:
        mode = 1;
        break;
      case IPAD:
      case IPHONE1:
      case IPHONE2:
      case IPHONE3:
      case IPHONE4:
      case SILVERLIGHT:
        mode = 2;
        break;
      }
    }
    // For ANDROID_TV the stored URL ends in "&mode=1".
    url = DataCommon.getRecommendNavUrl(context) + "&mode=" + mode;
    dacId = 4;
  }

  @Override
  public String getUrl() {
    return url + DataCommon.urlSuffix;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    // SAX may deliver one element's text in several chunks, so they are appended; text outside the
    // four field tags is dropped.
    if ("navid".equals(currentTag) || "name".equals(currentTag) || "image".equals(currentTag) || "count".equals(currentTag)) {
      textBuffer.append(ch, start, length);
    }
  }

  @Override
  public void endDocument() throws SAXException {
    currentTag = null;
    super.endDocument();
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    // Uses localName when the parser is namespace-aware, otherwise the qualified name.
    String tag = localName.length() > 0 ? localName : name;
    if ("navid".equals(tag)) {
      // These setters assume the field tags sit inside a nav element, whose start tag created
      // currentNav.
      currentNav.setId(ParseUtil.parseInt(textBuffer.toString().trim()));
    } else if ("name".equals(tag)) {
      currentNav.setName(textBuffer.toString().trim());
    } else if ("image".equals(tag)) {
      currentNav.setImageUrl(textBuffer.toString().trim());
    } else if ("count".equals(tag)) {
      currentNav.setCount(ParseUtil.parseInt(textBuffer.toString().trim()));
    }
    // The nav is added on its closing tag, after all of its fields have been set.
    if ("nav".equals(tag)) {
      result.add(currentNav);
    }
    // Clearing the tag after every close keeps whitespace between elements out of the buffer.
    currentTag = "";
  }

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    String tag = localName.length() > 0 ? localName : name;
    if ("nav".equals(tag)) {
      currentNav = new RecommendNav();
    } else if ("navid".equals(tag) || "name".equals(tag) || "image".equals(tag) || "count".equals(tag)) {
      textBuffer = new StringBuilder();
    }
    // Every element becomes current, so characters can filter by it.
    currentTag = tag;
  }

}
