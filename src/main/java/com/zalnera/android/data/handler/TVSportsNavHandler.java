/*
 * Builds the sports navigation URL from the param bundle and parses the XML reply into a list of
 * TVSportsNav. startDocument creates the list. startElement opens a new item on a catagory tag and
 * resets the text buffer on every tag. endElement copies the trimmed text into catid, catname or
 * treeleftid, and adds the item to the list when catagory closes.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.TVSportsNav;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TVSportsNavHandler extends BaseXmlHandler<Bundle, ArrayList<TVSportsNav>> {
    private StringBuilder textBuffer;
    private TVSportsNav currentNav;

    public TVSportsNavHandler(Bundle extra) {
        super(extra);
    }

    @Override
    public String getUrl() {
        // Also stores the URL in the inherited url field. The query string comes from
        // HttpUtils.generateQuery applied to the bundle.
        return url = "http://cover.api.media.example/recommand/android_tv/atvsports?" + HttpUtils.generateQuery(param);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (textBuffer != null) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        // If the parser gives an empty local name, the qualified name is used instead.
        String tag = localName.length() > 0 ? localName : name;
        if ("catid".equalsIgnoreCase(tag)) {
            // The catid and treeleftid values are converted from the trimmed text with
            // ParseUtil.parseInt.
            currentNav.setCatId(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("catname".equalsIgnoreCase(tag)) {
            currentNav.setCatName(textBuffer.toString().trim());
        } else if ("treeleftid".equalsIgnoreCase(tag)) {
            currentNav.setTreeleftid(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("catagory".equalsIgnoreCase(tag)) {
            result.add(currentNav);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        result = new ArrayList<TVSportsNav>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        String tag = localName.length() > 0 ? localName : name;
        if (tag.equals("catagory")) {
            currentNav = new TVSportsNav();
        }
        // The buffer is reset at every start tag, so endElement sees only the text after the most
        // recent opening tag.
        textBuffer = new StringBuilder();
    }

}
