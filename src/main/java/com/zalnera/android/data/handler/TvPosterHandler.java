/*
 * Builds the poster URL from a base tied to the context, adding platform, lang and ver, then
 * parses the XML reply into a list of Poster. startElement tracks whether parsing is inside bigRec
 * or smallRec, creates a Poster on each v tag or when none exists yet, remembers the tag and
 * resets the buffer. endElement adds the poster to the list when v closes. For other tags it
 * copies the text into the field named by currentTag, and stores showcount values in bigCount or
 * smallCount.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.util.Log;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Poster;
import com.zalnera.android.data.model.param.TVPosterParam;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * TV底图
 */
public class TvPosterHandler extends BaseXmlHandler<TVPosterParam, ArrayList<Poster>> {

    private Poster currentPoster;
    private StringBuilder textBuffer;
    /**
     * Holds the most recently opened tag, not the tag that is closing; endElement matches field
     * names against it.
     */
    private String currentTag = "";
    private int bigCount = 0;
    private int smallCount = 0;
    /**
     * Carries over between posters: each new Poster takes the flag of the last bigRec or smallRec
     * that was opened.
     */
    private boolean isBig;

    public TvPosterHandler(Context context, TVPosterParam param) {
        super(param);
        // The base URL must already contain a query, because getUrl appends parameters starting
        // with "&".
        url = DataCommon.getPosterUrl(context);
    }

    @Override
    public String getUrl() {
        TVPosterParam p = param;

        StringBuilder sb = new StringBuilder();
        sb.append(url)
                .append("&platform=" + p.getPlatform())
                .append("&lang=" + p.getLang())
                .append("&ver=" + p.getVer());

        Log.e(getClass().getName(), "url:" + sb.toString().trim());

        return sb.toString().trim();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

        if (textBuffer != null) {
            String characters = new String(ch, start, length);
            textBuffer.append(characters);
        }

    }

    @Override
    public void endDocument() throws SAXException {
        currentTag = null;
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        int count = 0;

        String tag = localName.length() > 0 ? localName : name;

        // v is matched against the closing tag, while the other fields match currentTag. For a
        // leaf element these are the same, so its text is taken at its own end tag.
        if ("v".equals(tag)) {// 结束了
            result.add(currentPoster);
            currentTag = "";// 清空

        } else if ("err".equals(currentTag)) {// 错误
            // Error text is stored as the title of the current poster.
            currentPoster.setTitle(textBuffer.toString().trim());

        } else if (currentPoster != null) {
            if ("bigRec".equalsIgnoreCase(currentTag)) {
                for (Poster poster : result) {
                    if (poster.getIsBig()) {
                        count++;
                    }
                }
            } else if ("smallRec".equalsIgnoreCase(currentTag)) {
                for (Poster poster : result) {
                    if (!poster.getIsBig()) {
                        count++;
                    }
                }
            }

            // The count goes to bigCount or smallCount according to the current poster's flag,
            // which was set when that poster was created.
            if ("showcount".equalsIgnoreCase(currentTag)) {
                if (currentPoster.getIsBig()) {
                    bigCount = ParseUtil.parseInt(textBuffer.toString());
                } else {
                    smallCount = ParseUtil.parseInt(textBuffer.toString());
                }
            }

            if ("vid".equals(currentTag)) {
                // vid is converted with ParseUtil.parseInt, and the other fields are stored as
                // trimmed text.
                currentPoster.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("title".equals(currentTag)) {
                currentPoster.setTitle(textBuffer.toString().trim());
            } else if ("imgurl".equals(currentTag)) {
                currentPoster.setCover_imgurl(textBuffer.toString().trim());
            } else if ("vstitle".equals(currentTag)) {
                currentPoster.setVsTitle(textBuffer.toString().trim());
            }

        }

    }

    @Override
    public void startDocument() throws SAXException {
        result = new ArrayList<Poster>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        String tag = localName.length() > 0 ? localName : name;
        if ("bigRec".equals(tag)) {
            isBig = true;
        } else if ("smallRec".equals(tag)) {
            isBig = false;
        }
        // The null check creates a Poster for the first element of the document, so an err or
        // showcount tag that comes before any v still has a target.
        if ("v".equals(tag) || currentPoster == null) {
            currentPoster = new Poster();
            currentPoster.setIsBig(isBig);
        }
        currentTag = tag;
        textBuffer = new StringBuilder();

    }

}
