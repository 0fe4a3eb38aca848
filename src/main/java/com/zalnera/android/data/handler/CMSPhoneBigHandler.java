/*
 * Parses an XML response into a list of Cover objects, one for each "c" element, and builds the
 * request URL from the inherited url and param. startElement records the element name and opens a
 * fresh text buffer. characters fills that buffer. endElement copies the trimmed text into the
 * current Cover and then drops the buffer.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.Cover;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("unchecked")
public class CMSPhoneBigHandler extends BaseXmlHandler<Bundle, ArrayList<Cover>> {
    /**
     * Holds the text of the most recently opened element. It is null after any non-"c" end tag, so
     * text that falls between elements is ignored.
     */
    private StringBuilder textBuffer;
    /**
     * Name of the last opened element. It is reset to "" at each end tag, so a container's closing
     * tag matches no field branch.
     */
    private String currentTag;
    private Cover currentCover;

    protected CMSPhoneBigHandler() {
        super(null);
    }

    @Override
    public String getUrl() {
        // Appends "?" and the param bundle as a query string, then trims whitespace from the whole
        // URL.
        return new StringBuffer()
                .append(url + "?")
                .append(HttpUtils.bundleToQueryString(param))
                .toString().trim();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (textBuffer != null) {
            String s = new String(ch, start, length);
            textBuffer.append(s);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        currentTag = null;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Uses the namespace-local name when the parser reports one; otherwise the qualified name
        // is kept.
        if (localName.length() > 0) {
            qName = localName;
        }
        if ("c".equals(qName)) {
            result.add(currentCover);
            currentTag = "";
        } else {
            // Branches on the last opened element, not on qName. For example, "<vid> 12 </vid>"
            // sets vid from the trimmed "12".
            if ("title".equals(currentTag)) {
                currentCover.setTitle(textBuffer.toString().trim());
            } else if ("note".equals(currentTag)) {
                // the note is not stored
            } else if ("vid".equals(currentTag)) {
                currentCover.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("vtype".equals(currentTag)) {
                currentCover.setVtype(textBuffer.toString().trim());
            } else if ("cover_imgurl".equals(currentTag)) {
                currentCover.setCover_imgurl(textBuffer.toString().trim());
            } else if ("onlinetime".equals(currentTag)) {
                currentCover.setOnlinetime(textBuffer.toString().trim());
            }
            textBuffer = null;
            currentTag = "";
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Creates a new list for each document, so a reused handler does not collect covers from
        // earlier parses.
        result = new ArrayList<Cover>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        if ("c".equals(qName)) {
            currentCover = new Cover();
        }
        currentTag = qName;
        textBuffer = null;
        textBuffer = new StringBuilder();
    }

}
