/*
 * Fetches and parses the detail XML of one game into a GameRecommendDetail. An opening Request
 * creates the result, Result creates a GameDetailItem, and apk_screen creates a screenshot list.
 * Closing tags copy the trimmed buffer text into the matching setter. Closing item adds one
 * screenshot address, closing apk_screen attaches the list to the item, and closing Result hands
 * the item to the result and clears it. State and Message are stored on the result itself.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.GameDetailItem;
import com.zalnera.android.data.model.GameRecommendDetail;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GameRecommendDetailHandler extends BaseXmlHandler<Bundle, GameRecommendDetail> {

    /** params: gid, the game's id (its detail file is app_<gid>.xml) */
    public GameRecommendDetailHandler(Bundle params) {
        super(params);
        // This is only the base address; getUrl adds the per-game file name.
        url = "http://static.g.video.example/game/ppstore/aph_v3/";
    }

    /**
     * Replaced on every opening tag and never cleared on close, so only leaf elements yield
     * meaningful text.
     */
    private StringBuilder textBuffer;
    private GameDetailItem currentDetailItem;
    private ArrayList<String> screenshots;

    @Override
    public String getUrl() {
        // For example, gid "AB12" gives an address ending in app_ab12.xml; the Bundle must carry a
        // gid string because it is lowercased directly. Without a Bundle an empty string is
        // returned.
        if (null != param) {
            return new StringBuilder(String.valueOf(url)).append("app_").append(param.getString("gid").toLowerCase())
            .append(".xml").toString();
        }
        return "";
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (null == textBuffer) {
            return;
        }

        String str = new String(ch, start, length);
        textBuffer.append(str);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        if (localName.length() > 0) {
            name = localName;
        }

        // State and Message are written to result, so a Request element must open before them.
        if ("State".equals(name)) {
            result.setState(ParseUtil.parseBoolean(textBuffer.toString().trim()));
        } else if ("Message".equals(name)) {
            result.setMessage(textBuffer.toString().trim());
        } else if ("gid".equals(name)) {
            currentDetailItem.setGid(textBuffer.toString().trim());
        } else if ("name".equals(name)) {
            currentDetailItem.setName(textBuffer.toString().trim());
        } else if ("apk".equals(name)) {
            currentDetailItem.setApk(textBuffer.toString().trim());
        } else if ("apk_update".equals(name)) {
            currentDetailItem.setApk_update(textBuffer.toString().trim());
        } else if ("logo".equals(name)) {
            currentDetailItem.setLogo(textBuffer.toString().trim());
        } else if ("note".equals(name)) {
            currentDetailItem.setNote(textBuffer.toString().trim());
        } else if ("type".equals(name)) {
            currentDetailItem.setType(textBuffer.toString().trim());
        } else if ("apk_size".equals(name)) {
            // apk_size is parsed as a long; players and attntions are parsed as int.
            currentDetailItem.setApk_size(ParseUtil.parseLong(textBuffer.toString().trim()));
        } else if ("apk_version".equals(name)) {
            currentDetailItem.setApk_version(textBuffer.toString().trim());
        } else if ("apk_require".equals(name)) {
            currentDetailItem.setApk_require(textBuffer.toString().trim());
        } else if ("players".equals(name)) {
            currentDetailItem.setPlayers(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("attntions".equals(name)) {
            currentDetailItem.setAttntions(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("link_bbs".equals(name)) {
            currentDetailItem.setLink_bbs(textBuffer.toString().trim());
        } else if ("description".equals(name)) {
            currentDetailItem.setDecription(textBuffer.toString().trim());
        } else if ("apk_src".equals(name)) {
            currentDetailItem.setApk_src(textBuffer.toString().trim());
        } else if ("downloadReport".equals(name)) {
            currentDetailItem.setDownloadReport(textBuffer.toString().trim());
        } else if ("apk_screen".equals(name)) {
            currentDetailItem.setApk_screen(screenshots);
        } else if ("item".equals(name)) {
            if (null != screenshots) {
                screenshots.add(textBuffer.toString().trim());
            }
        } else if (null != name && "Result".equals(name)) {
            result.setResult(this.currentDetailItem);
            currentDetailItem = null;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
    throws SAXException {
        if (localName.length() > 0) {
            name = localName;
        }

        if ("Request".equals(name)) {
            // The result exists only once Request opens, so every other element is expected inside
            // Request.
            result = new GameRecommendDetail();
        }

        if ("Result".equals(name)) {
            currentDetailItem = new GameDetailItem();
        }

        if ("apk_screen".equals(name)) {
            screenshots = new ArrayList<String>();
        }

        textBuffer = new StringBuilder();
    }

    /**
     * With a null Bundle, getUrl returns an empty string.
     */
    protected GameRecommendDetailHandler() {
        super(null);
    }

}
