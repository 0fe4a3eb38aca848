/*
 * Requests one page of search hot words and parses the XML reply into a SearchHotWords result
 * holding a count, a page count and keyword strings. The paging values are read from the parameter
 * object each time getUrl runs. Parsing uses the same current-tag and buffer scheme as the other
 * handlers here, capturing text only inside count, page_count and keyword.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.Log;
import com.zalnera.android.data.model.SearchHotWords;
import com.zalnera.android.data.model.param.SearchHotWordsParam;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SearchHotWordsHandler extends BaseXmlHandler<SearchHotWordsParam, SearchHotWords> {
  /**
   * Starts empty, so text before the first element matches no tag.
   */
  private String currentTag = "";

  private StringBuilder textBuffer;

  public SearchHotWordsHandler(Context context, SearchHotWordsParam param) {
    super(param);
    result = new SearchHotWords();
    url = DataCommon.getSearchHotWordsUrl(context);
    dacId = 9;
  }

  @Override
  public String getUrl() {
    // With 20 per page and page index 1 this appends "&c=20&s=1"; String.valueOf turns a null url
    // into the text "null".
    String finalUrl = new StringBuilder(String.valueOf(url)).append("&c=").append(getParam().getCountPerPage()).append("&s=")
        .append(getParam().getPageIndex()).toString();
    Log.debug("SearchHotWordsHandler", finalUrl);
    return finalUrl;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    String text;
    if ("count".equals(currentTag) || "page_count".equals(currentTag) || "keyword".equals(currentTag)) {
      text = new String(ch, start, length);
      textBuffer.append(text);
    }
  }

  @Override
  public void endDocument() throws SAXException {
    currentTag = null;
    super.endDocument();
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    name = (localName.length() > 0) ? localName : name;
    if ("count".equals(name)) {
      result.setCount(ParseUtil.parseNumber(textBuffer.toString().trim()));
    } else if ("page_count".equals(name)) {
      result.setPageCount(ParseUtil.parseNumber(textBuffer.toString().trim()));
    } else if ("keyword".equals(name)) {
      // Each keyword element adds one entry in document order, and duplicates are kept.
      result.getHotwords().add(textBuffer.toString().trim());
    }
    // Clearing the tag keeps whitespace between elements out of the buffer.
    currentTag = "";
  }

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    name = (localName.length() > 0) ? localName : name;
    if ("count".equals(name) || "page_count".equals(name) || "keyword".equals(name)) {
      textBuffer = new StringBuilder();
    }
    currentTag = name;
  }
}
