/*
 * Parses an XML response into a list of ChannelInfo records, one for each "v" element, and builds
 * the request URL from the inherited url and param. startElement begins a new text buffer for
 * every element and a new ChannelInfo at each "v". characters appends to that buffer. endElement
 * matches the closing element name and stores the trimmed text in the matching field, either
 * through a setter or by writing the field directly. A closing "v" adds the record to the result,
 * and an "err" element ends the parse with its text.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("unchecked")
public class CMSRecommendHandler extends BaseXmlHandler<Bundle, ArrayList<ChannelInfo>> {
    /**
     * Rebuilt at every start tag, so when a leaf element closes it holds exactly that element's
     * text. characters relies on a start tag having created it.
     */
    private StringBuilder textBuffer;

    /**
     * The record being filled. It is created at the "v" start tag and cleared once it has been
     * added to the result.
     */
    private ChannelInfo currentChannel;

    protected CMSRecommendHandler() {
        super(null);
    }

    @Override
    public String getUrl() {
        return new StringBuffer()
                .append(url + "?")
                .append(HttpUtils.bundleToQueryString(param))
                .toString().trim();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        // Dispatches on the closing element's own name, so each leaf is handled as it closes.
        if ("vid".equals(qName)) {
            currentChannel.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("playlink".equals(qName)) {
            currentChannel.setPlayCode(textBuffer.toString().trim());
        } else if ("title".equals(qName)) {
            currentChannel.setTitle(textBuffer.toString().trim());
        } else if ("type".equals(qName)) {
            currentChannel.setType(textBuffer.toString().trim());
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
            // Falls back to state 1 if the parse throws, so one malformed value does not end the
            // whole parse.
            try {
                currentChannel.setState(ParseUtil.parseInt(textBuffer.toString().trim()));
            } catch (Exception e) {
                currentChannel.setState(1);
            }
        } else if ("total_state".equals(qName)) {
            try {
                currentChannel.setTotalstate(ParseUtil.parseInt(textBuffer.toString().trim()));
            } catch (Exception e) {
                currentChannel.setTotalstate(1);
            }
        } else if ("note".equals(qName)) {
            currentChannel.setNote(textBuffer.toString().trim());
        } else if ("mark".equals(qName)) {
            // The mark defaults to 0.0 when parsing its text throws.
            try {
                currentChannel.setMark(ParseUtil.parseDouble(textBuffer.toString().trim()));
            } catch (Exception e) {
                currentChannel.setMark(0.0);
            }
        } else if ("hot".equals(qName)) {
            currentChannel.setHot(textBuffer.toString().trim());
        } else if ("pv".equals(qName)) {
            currentChannel.setPv(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("bitrate".equals(qName)) {
            currentChannel.setBitrate(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("resolution".equals(qName)) {
            currentChannel.setResolution(textBuffer.toString().trim());
        } else if ("flag".equals(qName)) {
            currentChannel.setFlags(textBuffer.toString().trim());
        } else if ("duration".equals(qName)) {
            // Duration goes through parseNumber, while durationSecond further down goes through
            // parseInt.
            currentChannel.setDuration(ParseUtil.parseNumber(textBuffer.toString().trim()));
        } else if ("vip".equals(qName)) {
            currentChannel.setVip(textBuffer.toString().trim());
        } else if ("content".equals(qName)) {
            currentChannel.setContent(textBuffer.toString().trim());
        } else if ("pay".equals(qName)) {
            // These fields are written directly rather than through setters.
            currentChannel.pay = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("ftAll".equals(qName)) {
            currentChannel.ftAll = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("vsValue".equals(qName)) {
            currentChannel.vsValue = textBuffer.toString().trim();
        } else if ("vsTitle".equals(qName)) {
            currentChannel.vsTitle = textBuffer.toString().trim();
        } else if ("durationSecond".equals(qName)) {
            currentChannel.durationSecond = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("upHot".equals(qName)) {
        	currentChannel.upHot = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("upHotAbsolute".equals(qName)) {
        	currentChannel.upHotAbsolute = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("contype".equals(qName)) {
        	currentChannel.contype = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("v".equals(qName)) {
            // Adds the finished record and drops the reference until the next "v" start tag
            // creates another.
            result.add(currentChannel);
            currentChannel = null;
        } else if ("err".equals(qName)) {
            // Throwing stops the SAX parse, so the caller gets the error text as the exception
            // message instead of a list. An empty element gives an empty message.
            throw new SAXException(textBuffer != null ? textBuffer.toString().trim() : "");
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Creates a new list for each document, so records from earlier parses are not kept.
        result = new ArrayList<ChannelInfo>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        if ("v".equals(qName)) {
            currentChannel = new ChannelInfo();
        }
        // Replaced for every element, container or leaf, which discards the text collected for the
        // previous one.
        textBuffer = new StringBuilder();
    }
}
