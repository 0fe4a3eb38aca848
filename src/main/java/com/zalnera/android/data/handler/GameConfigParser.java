package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.GameConfigInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a flat document into a single GameConfigInfo.
 */
public class GameConfigParser extends BaseXmlHandler<Object, GameConfigInfo> {
    private StringBuilder textBuffer;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if ("State".equals(localName)) {
            // State is true only for the exact trimmed text "true". "True", "1" or empty all give
            // false.
            result.state = textBuffer.toString().trim().equals("true");
        } else if ("Message".equals(localName)) {
            result.message = textBuffer.toString().trim();
        } else if ("modShow".equals(localName)) {
            result.modShow = textBuffer.toString().trim();
        } else if ("appShow".equals(localName)) {
            result.appShow = textBuffer.toString().trim();
        } else if ("uptime".equals(localName)) {
            result.uptime = textBuffer.toString().trim();
        } else if ("light".equals(localName)) {
            // light is true only for the trimmed text "1".
            result.light = ("1".equals(textBuffer.toString().trim()));
        } else if ("newSerCount".equals(localName)) {
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, which
            // ends the parse.
            result.newServerCount = Integer.parseInt(textBuffer.toString().trim());
        } else if ("handleClick".equals(localName)) {
            result.handleClick = textBuffer.toString().trim();
        }

        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // The result is created lazily on the first element and then reused for the rest of the
        // document.
        if (null == result) {
            result = new GameConfigInfo();
        }
    }

    public GameConfigParser() {
        super(null);

        url = "http://games.example/store/gameconfig.xml";
        textBuffer = new StringBuilder();
    }
}
