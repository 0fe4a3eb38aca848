package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Cover;
import com.zalnera.android.data.model.param.TVCoverParam;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * TV封面
 */
public class TvBigPosterHandler extends BaseXmlHandler<TVCoverParam, ArrayList<Cover>> {

    private boolean useConlen = false;

    private Cover currentCover;
    private StringBuilder textBuffer;
    private String currentTag = "";

    public TvBigPosterHandler(Context context, TVCoverParam param, boolean useConlen) {
        super(param);
        this.useConlen = useConlen;

        url = DataCommon.getCoverUrl(context, useConlen);
    }

    @Override
    public String getUrl() {
        TVCoverParam p = param;

        StringBuilder sb = new StringBuilder();
        sb.append(url)
                .append("&platform=" + p.getPlatform())
                .append("&lang=" + p.getLang())
                .append("&c=" + p.getC());
        if (useConlen) {
            sb.append("&conlen=" + p.getConlen());
        } else {
            sb.append("&s=" + p.getS())
                    .append("&channel_id=" + p.getChannel_id());
        }

        LogUtils.error("url:" + sb.toString().trim());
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

        if ("c".equals(tag)) {// 结束了
            result.add(currentCover);
            currentTag = "";// 清空

        } else if ("err".equals(currentTag)) {// 错误
            currentCover.setTitle(textBuffer.toString().trim());

        } else if (currentCover != null) {
            if ("title".equals(currentTag)) {
                currentCover.setTitle(textBuffer.toString().trim());
            } else if ("note".equals(currentTag)) {
                currentCover.setNote(textBuffer.toString().trim());
            } else if ("vsValue".equals(currentTag)) {
                currentCover.setVsValue(textBuffer.toString().trim());
            } else if ("vsTitle".equals(currentTag)) {
                currentCover.setVsTitle(textBuffer.toString().trim());
            } else if ("vid".equals(currentTag)) {
                currentCover.setVid(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("cover_imgurl".equals(currentTag)) {
                currentCover.setCover_imgurl(textBuffer.toString().trim());
            } else if ("onlinetime".equals(currentTag)) {
                currentCover.setOnlinetime(textBuffer.toString().trim());
            } else if ("recType".equals(currentTag)) {
                currentCover.setRecType(textBuffer.toString().trim());
            }

        }

    }

    @Override
    public void startDocument() throws SAXException {
        result = new ArrayList<Cover>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

        String tag = localName.length() > 0 ? localName : name;
        if ("c".equals(tag) || currentCover == null) {
            currentCover = new Cover();
        }
        currentTag = tag;
        textBuffer = new StringBuilder();
    }
}
