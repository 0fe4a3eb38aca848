/*
 * Parses an XML app list into an ArrayList of AppStore objects, one per item element, using SAX
 * callbacks. startDocument creates the result list. startElement opens a new AppStore for each
 * item and gives every element a fresh text buffer, which characters then fills. endElement copies
 * the trimmed text into the matching setter, or appends the finished object when an item closes.
 * The list lives in the inherited result field, so startDocument must run before any item closes.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.AppStore;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppStoreHandler extends BaseXmlHandler<Void, ArrayList<AppStore>> {
    private AppStore currentItem;
    /**
     * Holds only the text seen since the latest start tag; it is null before the first element and
     * after endDocument, so characters outside that window are dropped.
     */
    private StringBuilder textBuffer;

    public AppStoreHandler(Void params) {
        super(params);
    }

    @Override
    public String getUrl() {
        return "http://appstore.example/mtbu/android/";
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (this.textBuffer != null) {
            this.textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        this.textBuffer = null;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A parser that is not namespace-aware passes an empty localName, so the qualified name is
        // used instead.
        if (localName.length() > 0) {
            qName = localName;
        }

        if (qName.equals("item")) {
            this.result.add(currentItem);
        } else if (this.currentItem != null) {
            if (qName.equals("name")) {
                // Trimming means <name> Foo </name> is stored as "Foo".
                currentItem.setName(textBuffer.toString().trim());
            } else if (qName.equals("pic")) {
                currentItem.setPic(textBuffer.toString().trim());
            } else if (qName.equals("url")) {
                currentItem.setUrl(textBuffer.toString().trim());
            } else if (qName.equals("order")) {
                currentItem.setOrder(textBuffer.toString().trim());
            } else if (qName.equals("client_num")) {
                currentItem.setClient_num(textBuffer.toString().trim());
            } else if (qName.equals("summary")) {
                currentItem.setSummary(textBuffer.toString().trim());
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        this.result = new ArrayList<AppStore>();

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        if (qName.equals("item")) {
            currentItem = new AppStore();
        }
        this.textBuffer = new StringBuilder();
    }
}
