/*
 * Parses a cover XML feed into a list of LiveCover objects, one per news element. startElement
 * creates a cover when news opens and resets the text buffer for every element. endElement copies
 * each child's trimmed text onto the open cover and appends the cover when news closes. Names come
 * from localName when the parser supplies one, otherwise from the qualified name.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.sports.model.LiveCover;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NewsCoverHandler extends BaseXmlHandler<Void, ArrayList<LiveCover>> {

    private LiveCover currentCover;

    private StringBuilder text;

    public NewsCoverHandler(Void param) {
        super(param);
        url = "http://cover.media.example/ios_sports/iphone_big";
    }

    @Override
    public String getUrl() {
        // The request is the base address followed by ?sv= and the value DataService.getSv returns
        // for appContext.
        return new StringBuilder(String.valueOf(url)).append("?sv=")
                .append(DataService.getSv(appContext)).toString();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // Dropping the buffer turns any later characters call into a no-op.
        text = null;
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        name = localName.length() > 0 ? localName : name;

        if ("news".equals(name)) {
            result.add(currentCover);
            // Cleared so each news element starts from a new cover.
            currentCover = null;
        } else if ("imgurl".equals(name)) {
            // imgurl, target, targettype and imagedescription must sit inside news, since
            // currentCover is only set between a news start and end.
            currentCover.setImgurl(text.toString().trim());
        } else if ("target".equals(name)) {
            currentCover.setTarget(text.toString().trim());
        } else if ("targettype".equals(name)) {
            currentCover.setTargettype(ParseUtil.parseInt(text.toString().trim()));
        } else if ("imagedescription".equals(name)) {
            currentCover.setImagedescription(text.toString().trim());
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        result = new ArrayList<LiveCover>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
            throws SAXException {
        name = localName.length() > 0 ? localName : name;

        if ("news".equals(name)) {
            currentCover = new LiveCover();
        }
        text = new StringBuilder();
    }
}
