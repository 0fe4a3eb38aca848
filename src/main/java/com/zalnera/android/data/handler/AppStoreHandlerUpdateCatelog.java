/*
 * Parses an XML catalog into an ArrayList of AppStoreUpdateCatelog entries, each built from a pos
 * element with pid and name children. It follows the same SAX sequence as the other list handlers.
 * startDocument creates the inherited result list, and startElement starts an entry on pos and
 * resets the text buffer, which characters fills. endElement stores the trimmed pid or name text,
 * or adds the entry when pos closes.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AppStoreUpdateCatelog;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppStoreHandlerUpdateCatelog extends BaseXmlHandler<Void, ArrayList<AppStoreUpdateCatelog>> {
    private AppStoreUpdateCatelog currentPos;
    private StringBuilder textBuffer;

    public AppStoreHandlerUpdateCatelog(Void params) {
        super(params);
    }

    @Override
    public String getUrl() {
        // Needs no per-request value; only the shared DataCommon.appStoreParam goes into the
        // catalog URL.
        return DataCommon.getAppStoreCatalogUrl(DataCommon.appStoreParam);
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
        if (localName.length() > 0) {
            qName = localName;
        }

        if (qName.equals("pos")) {
            this.result.add(currentPos);
        } else if (this.currentPos != null) {
            if (qName.equals("pid")) {
                // Text is trimmed, so a pid written as " 12 " inside the tag is stored as "12".
                currentPos.setPid(textBuffer.toString().trim());
            } else if (qName.equals("name")) {
                currentPos.setName(textBuffer.toString().trim());
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        this.result = new ArrayList<AppStoreUpdateCatelog>();

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        if (qName.equals("pos")) {
            currentPos = new AppStoreUpdateCatelog();
        }
        this.textBuffer = new StringBuilder();
    }
}
