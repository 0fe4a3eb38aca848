/*
 * Parses a game-list XML response into a GameValue that holds GameListItem entries and an optional
 * GameRecommShow. startDocument creates the result. An opening Result element creates the item
 * list and attaches it, Item opens a new entry and TJ a new recommendation block. Each opening tag
 * starts a fresh text buffer that characters fills. endElement maps the trimmed text to a string,
 * int or long setter by element name, then drops the buffer; numeric fields are converted through
 * ParseUtil.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.GameListItem;
import com.zalnera.android.data.model.GameRecommShow;
import com.zalnera.android.data.model.GameValue;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GameListHandler extends BaseXmlHandler<String, GameValue<GameListItem>> {

    /**
     * Set by an opening TJ and cleared when appShow closes; modShow and locationCode are read only
     * while it is set.
     */
    private boolean inTjSection;
    /**
     * Set by an opening Item and cleared by its closing tag; while it is set, every closing
     * element name is checked against the item fields.
     */
    private boolean inItem;
    private GameListItem currentItem;
    private GameRecommShow recommShow;
    /**
     * Created only when Result opens, so Item elements are expected inside a Result element.
     */
    private ArrayList<GameListItem> items;
    private StringBuilder textBuffer;

    public static enum Type {
        ALL_GAME, NEW_SERVER, NEW_ONLINE, HOT_GAME
    }

    @Override
    public String getUrl() {
        return url;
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

        if (inTjSection) {
            if ("modShow".equals(name)) {
                recommShow.setModShow(textBuffer.toString().trim());
            } else if ("appShow".equals(name)) {
                recommShow.setAppShow(textBuffer.toString().trim());
                inTjSection = false;
            } else if ("locationCode".equals(name)) {
                recommShow.setLocationCode(textBuffer.toString().trim());
            }
        }

        if (inItem) {
            // Closing Item appends the finished entry and leaves item mode before any field name
            // is compared.
            if ("Item".equals(name)) {
                items.add(currentItem);
                inItem = false;
            } else if ("gid".equals(name)) {
                currentItem.setGid(textBuffer.toString().trim());
            } else if ("name".equals(name)) {
                currentItem.setName(textBuffer.toString().trim());
            } else if ("apk".equals(name)) {
                currentItem.setApk(textBuffer.toString().trim());
            } else if ("apk_package".equals(name)) {
                currentItem.setPackageName(textBuffer.toString().trim());
            } else if ("logo".equals(name)) {
                currentItem.setLogo(textBuffer.toString().trim());
            } else if ("note".equals(name)) {
                currentItem.setNote(textBuffer.toString().trim());
            } else if ("apk_size".equals(name)) {
                // The size is parsed as a long, while the other numeric fields use int.
                currentItem.setApk_size(ParseUtil.parseLong(textBuffer.toString().trim()));
            } else if ("attntions".equals(name)) {
                currentItem.setAttntions(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("downloadReport".equals(name)) {
                currentItem.setDownloadReport(textBuffer.toString().trim());
            } else if ("tjClick".equals(name)) {
                currentItem.setTjClick(textBuffer.toString().trim());
            } else if ("tjDownload".equals(name)) {
                currentItem.setTjDownload(textBuffer.toString().trim());
            } else if ("tjDownsuc".equals(name)) {
                currentItem.setTjDownsuc(textBuffer.toString().trim());
            } else if ("tjInstall".equals(name)) {
                currentItem.setTjInstall(textBuffer.toString().trim());
            } else if ("tjInstallsuc".equals(name)) {
                currentItem.setTjInstallsuc(textBuffer.toString().trim());
            } else if ("gsort".equals(name)) {
                currentItem.setGsort(textBuffer.toString().trim());
            } else if ("mark".equals(name)) {
                currentItem.setMark(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("apk_version".equals(name)) {
                currentItem.setApk_version(textBuffer.toString().trim());
            } else if ("tag".equals(name)) {
                currentItem.setTag(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("id".equals(name)) {
                currentItem.setId(ParseUtil.parseInt(textBuffer.toString().trim()));
            } else if ("gsname".equals(name)) {
                currentItem.setGsname(textBuffer.toString().trim());
            }
        }

        // The buffer is dropped after each close, so characters ignores text until the next
        // opening tag.
        textBuffer = null;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        // A new result for each parse keeps entries from an earlier document out of this one.
        result = new GameValue<GameListItem>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
    throws SAXException {

        if (localName.length() > 0) {
            name = localName;
        }

        // Opening Result replaces the list, so a second Result element starts a new, empty list on
        // the same result.
        if ("Result".equals(name)) {
            items = new ArrayList<GameListItem>();
            result.setGameList(items);
        }

        if ("Item".equals(name)) {
            currentItem = new GameListItem();
            inItem = true;
        }

        if ("TJ".equals(name)) {
            recommShow = new GameRecommShow();
            result.setShow(recommShow);
            inTjSection = true;
        }

        textBuffer = new StringBuilder();
    }

    /**
     * Passes a null parameter to the base class and leaves url as the base class holds it.
     */
    protected GameListHandler() {
        super(null);
    }

}
