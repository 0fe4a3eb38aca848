/*
 * Builds the recommendation navigator URL and parses the XML reply into a list of
 * TVRecommendNavigator. startElement creates a navigator on each nav tag, remembers the tag and
 * resets the buffer. endElement copies navid and name, matched through currentTag, and adds the
 * navigator to the list when nav closes. err text is ignored.
 */
package com.zalnera.android.data.handler;

import android.util.Log;

import com.zalnera.android.data.model.TVRecommendNavigator;
import com.zalnera.android.data.model.param.TVRecommendNavigatorParam;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 推荐导航
 */
public class TvRecommendNavigatorHandler extends BaseXmlHandler<TVRecommendNavigatorParam, ArrayList<TVRecommendNavigator>> {

    private TVRecommendNavigator currentNavigator;
    private StringBuilder textBuffer;
    private String currentTag = "";

    public TvRecommendNavigatorHandler(TVRecommendNavigatorParam param) {
        super(param);
        // The base ends in "?", so getUrl can append the auth pair directly and prefix the rest
        // with "&".
        url = "http://cover.api.media.example/recommand/android_tv/rec_navi/?";
    }

    @Override
    public String getUrl() {
        TVRecommendNavigatorParam p = param;
        StringBuilder sb = new StringBuilder();

        sb.append(url)
                .append("auth=YOUR_AUTH_KEY")
                .append("&platform=" + p.getPlatform())
                .append("&lang=" + p.getLang())
                .append("&ver=" + p.navigatorId);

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

        String tag = localName.length() > 0 ? localName : name;

        if ("nav".equals(tag)) {// 结束了
            // The navigator is added on close even if none of its fields were set.
            result.add(currentNavigator);
            currentTag = "";// 清空

        } else if ("err".equals(currentTag)) {// 错误

        } else if (currentNavigator != null) {

            // navid is converted with ParseUtil.parseInt, and name is stored as trimmed text.
            if ("navid".equals(currentTag)) {
                currentNavigator.setNavid(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("name".equals(currentTag)) {
                currentNavigator.setName(textBuffer.toString().trim());
            }

        }

    }

    @Override
    public void startDocument() throws SAXException {
        result = new ArrayList<TVRecommendNavigator>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

        // If the parser gives an empty local name, the qualified name is used instead.
        String tag = localName.length() > 0 ? localName : name;

        if ("nav".equals(tag)) {
            currentNavigator = new TVRecommendNavigator();
        }
        currentTag = tag;
        // The buffer is reset at every start tag, so each field receives only its own text.
        textBuffer = new StringBuilder();

    }

}
