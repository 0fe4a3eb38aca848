/*
 * Parses a slide-gallery XML feed into a GameValue that holds a list of GameGalleryItem entries
 * and an optional GameRecommShow. startDocument creates the result and attaches the item list to
 * it before any element arrives. startElement opens a new Item or TJ block and starts a fresh text
 * buffer. endElement sends the trimmed text to the TJ block or to the current item by element
 * name, then drops the buffer. The inItem and inTjSection flags decide which object a closing
 * element writes to.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.GameGalleryItem;
import com.zalnera.android.data.model.GameRecommShow;
import com.zalnera.android.data.model.GameValue;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GameGalleryHandler extends BaseXmlHandler<Void, GameValue<GameGalleryItem>> {

    /**
     * Set when TJ opens and cleared when appShow closes, so modShow and locationCode are recorded
     * only if they come before appShow.
     */
    private boolean inTjSection = false;
    private boolean inItem = false;
    private GameRecommShow recommShow;
    private GameGalleryItem currentItem;
    private ArrayList<GameGalleryItem> items;
    private StringBuilder textBuffer;

    /**
     * The request address is fixed; the parameter is only passed to the base class.
     */
    public GameGalleryHandler(Void param) {
        super(param);

        url = "http://games.example/store/slide.xml";
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (null != textBuffer) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        textBuffer = null;
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        if (localName.length() > 0) {
            name = localName;
        }

        if (inTjSection) {
            if (name.equals("modShow")) {
                recommShow.setModShow(textBuffer.toString().trim());
            } else if (name.equals("appShow")) {
                recommShow.setAppShow(textBuffer.toString().trim());
                inTjSection = false;
            } else if (name.equals("locationCode")) {
                recommShow.setLocationCode(textBuffer.toString().trim());
            }
        }

        if (inItem) {
            // Closing Item appends the item and ends item mode, so field elements after it are
            // ignored until the next Item opens.
            if (name.equals("Item")) {
                items.add(currentItem);
                inItem = false;
            } else if (null != currentItem) {
                if (name.equals("id")) {
                    currentItem.setId(textBuffer.toString().trim());
                } else if (name.equals("title")) {
                    currentItem.setTitle(textBuffer.toString().trim());
                } else if (name.equals("gid")) {
                    // The numeric vid is the hash of the trimmed gid text, for example gid "abc"
                    // gives 96354, while gid itself is kept as the string.
                    currentItem.setVid(textBuffer.toString().trim().hashCode());
                    currentItem.setGid(textBuffer.toString().trim());
                } else if (name.equals("link")) {
                    currentItem.setLink(textBuffer.toString().trim());
                } else if (name.equals("image")) {
                    currentItem.setCover_imgurl(textBuffer.toString().trim());
                } else if (name.equals("type")) {
                    currentItem.setVtype(textBuffer.toString().trim());
                } else if (name.equals("tjClick")) {
                    currentItem.setTjClick(textBuffer.toString().trim());
                } else if (name.equals("tjDownload")) {
                    currentItem.setTjDownload(textBuffer.toString().trim());
                } else if (name.equals("tjDownsuc")) {
                    currentItem.setTjDownsuc(textBuffer.toString().trim());
                } else if ("tjInstall".equals(name)) {
                    currentItem.setTjInstall(textBuffer.toString().trim());
                } else if ("tjInstallsuc".equals(name)) {
                    currentItem.setTjInstallsuc(textBuffer.toString().trim());
                } else if ("icon".equalsIgnoreCase(name)) {
                    currentItem.iconUrl = textBuffer.toString().trim();
                }
            }
        }

        // Dropping the buffer after every close keeps text between a closing tag and the next
        // opening tag from being collected.
        textBuffer = null;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        result = new GameValue<GameGalleryItem>();
        items = new ArrayList<GameGalleryItem>();
        result.setGameList(items);
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
    throws SAXException {

        if (localName.length() > 0) {
            name = localName;
        }

        if (name.equals("Item")) {
            currentItem = new GameGalleryItem();
            inItem = true;
        }

        if (name.equals("TJ")) {
            recommShow = new GameRecommShow();
            result.setShow(recommShow);
            inTjSection = true;
        }

        // Every opening tag replaces the buffer, so a parent element's own text before its first
        // child is discarded.
        textBuffer = new StringBuilder();
    }
}
