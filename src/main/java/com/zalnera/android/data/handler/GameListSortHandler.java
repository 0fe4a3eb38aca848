/*
 * Parses a game-list-sort XML feed into a GameValue of GameListSortItem entries plus an optional
 * GameRecommShow. startDocument creates the result and attaches the item list. startElement opens
 * Item or TJ objects and a fresh text buffer. endElement writes the trimmed text of id, gsort and
 * gsname into the current item, and of modShow and appShow into the TJ block, then drops the
 * buffer.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.GameListSortItem;
import com.zalnera.android.data.model.GameRecommShow;
import com.zalnera.android.data.model.GameValue;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GameListSortHandler extends BaseXmlHandler<Void, GameValue<GameListSortItem>> {

    /**
     * Cleared when appShow closes, so modShow is recorded only if it comes before appShow.
     */
    private boolean inTjSection = false;
    private boolean inItem = false;
    private GameRecommShow recommShow;
    private GameListSortItem currentItem;
    private ArrayList<GameListSortItem> items;
    private StringBuilder textBuffer;

    public GameListSortHandler(Void param) {
        super(param);

        // Fixed request address; the Void parameter is not used to build it.
        url = "http://games.example/store/gamelistsort.xml";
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
            }
        }

        if (inItem) {
            // Closing Item adds the entry and leaves item mode, so id, gsort or gsname tags
            // outside an Item are ignored.
            if (name.equals("Item")) {
                items.add(currentItem);
                inItem = false;
            } else if (null != currentItem) {
                if (name.equals("id")) {
                    currentItem.setgId(textBuffer.toString().trim());
                } else if (name.equals("gsort")) {
                    currentItem.setgSort(textBuffer.toString().trim());
                } else if (name.equals("gsname")) {
                    currentItem.setGsName(textBuffer.toString().trim());
                }
            }
        }

        // Nulling the buffer makes characters skip text between a closing tag and the next opening
        // tag.
        textBuffer = null;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        result = new GameValue<GameListSortItem>();
        items = new ArrayList<GameListSortItem>();
        result.setGameList(items);
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
    throws SAXException {

        if (localName.length() > 0) {
            name = localName;
        }

        if (name.equals("Item")) {
            currentItem = new GameListSortItem();
            inItem = true;
        }

        if (name.equals("TJ")) {
            recommShow = new GameRecommShow();
            result.setShow(recommShow);
            inTjSection = true;
        }

        // Each opening tag starts a new buffer, so the text read at a closing tag is only what
        // followed the most recent opening tag.
        textBuffer = new StringBuilder();
    }
}
