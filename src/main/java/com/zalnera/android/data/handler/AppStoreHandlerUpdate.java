/*
 * Parses an XML update feed into an ArrayList of AppStoreUpdate objects, one per app element, with
 * the same SAX flow as the other list handlers. startDocument creates the inherited result list,
 * and startElement opens an object for each app and resets the text buffer. characters collects
 * text, and endElement writes the trimmed text into one of twelve fields, or adds the object when
 * app closes. The request URL depends on pid, so setPid has to be called before getUrl.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AppStoreUpdate;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppStoreHandlerUpdate extends BaseXmlHandler<Void, ArrayList<AppStoreUpdate>> {
    private AppStoreUpdate currentApp;
    private StringBuilder textBuffer;
    private String pid;

    /**
     * Takes no request parameters, so null goes to the base class; pid is supplied separately
     * through setPid.
     */
    protected AppStoreHandlerUpdate() {
        super(null);
    }

    @Override
    public String getUrl() {
        // Combines the pid from setPid with the shared DataCommon.appStoreParam; if setPid was
        // never called, null is passed as the pid.
        return DataCommon.getAppStoreUpdateUrl(pid, DataCommon.appStoreParam);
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
        // The object is added on its closing tag, after all child fields are set; a new instance
        // is created only at the next app start tag, so each list entry is a distinct object.
        if (qName.equals("app")) {
            this.result.add(currentApp);
        } else if (this.currentApp != null) {
            if (qName.equals("sid")) {
                currentApp.setSid(textBuffer.toString().trim());
            } else if (qName.equals("name")) {
                currentApp.setName(textBuffer.toString().trim());
            } else if (qName.equals("content")) {
                currentApp.setContent(textBuffer.toString().trim());
            } else if (qName.equals("icon")) {
                currentApp.setIcon(textBuffer.toString().trim());
            } else if (qName.equals("link")) {
                currentApp.setLink(textBuffer.toString().trim());
            } else if (qName.equals("grade")) {
                currentApp.setGrade(textBuffer.toString().trim());
            } else if (qName.equals("mode")) {
                currentApp.setMode(textBuffer.toString().trim());
            } else if (qName.equals("fileLength")) {
                currentApp.setFileLength(textBuffer.toString().trim());
            } else if (qName.equals("publicDate")) {
                currentApp.setPublicDate(textBuffer.toString().trim());
            } else if (qName.equals("supportDevice")) {
                currentApp.setSupportDevice(textBuffer.toString().trim());
            } else if (qName.equals("version")) {
                currentApp.setVersion(textBuffer.toString().trim());
            } else if (qName.equals("installedReport")) {
                currentApp.setInstalledReport(textBuffer.toString().trim());

            }
        }
    }

    /**
     * Sets the pid used to build the request URL.
     *
     * @param pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        this.result = new ArrayList<AppStoreUpdate>();

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        if (qName.equals("app")) {
            currentApp = new AppStoreUpdate();
        }
        // Runs for every element, not just app, so text from one field never carries into the
        // next.
        this.textBuffer = new StringBuilder();
    }
}
