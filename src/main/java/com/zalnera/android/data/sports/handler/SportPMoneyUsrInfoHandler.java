/*
 * Parses a member-info XML string, held in param, into a SportPMoneyUsrInfoModel. parseUserInfo
 * runs a new SAX parser with this handler over that string. startDocument creates a Builder and
 * the text buffer, each start tag empties the buffer, and each end tag passes the trimmed text of
 * isexist, pbamount or err to the Builder. Closing member builds the model and stores it as the
 * result, which parseUserInfo then reads back; fetchResult returns whatever parseUserInfo returns.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.sports.model.SportPMoneyUsrInfoModel;
import com.zalnera.android.data.sports.model.SportPMoneyUsrInfoModel.Builder;
import com.zalnera.android.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 查询用户信息
 */
public class SportPMoneyUsrInfoHandler extends BaseXmlHandler {

    protected SportPMoneyUsrInfoHandler() {
        super(null);
    }

    private StringBuilder text;

    private SportPMoneyUsrInfoModel usrInfo;
    private Builder usrInfoBuilder;

    @Override
    public String getUrl() {
        // Assigns the fixed address on every call and returns it.
        url = "http://pay.media.example/getmemberinfo";

        return url;
    }

    @Override
    public Object fetchResult() throws ParserConfigurationException, SAXException, IOException {

        return parseUserInfo();
    }

    /**
     * 查询用户信息
     */
    public SportPMoneyUsrInfoModel parseUserInfo() throws ParserConfigurationException,
            SAXException, IOException {

        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        xr.setContentHandler(this);

        // param must be a String holding the XML, or this cast throws; getBytes encodes it with
        // the platform default charset.
        InputSource is = new InputSource(new ByteArrayInputStream(((String) param).getBytes()));
        xr.parse(is);
        // The value read back is the model stored when member closed.
        usrInfo = (SportPMoneyUsrInfoModel) this.getResult();

        return this.usrInfo;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);

        if (text != null) {
            String tmp = new String(ch, start, length);
            text.append(tmp);
        }
        LogUtils.debug("元素内容：" + new String(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        qName = localName.length() > 0 ? localName : qName;

        if ("isexist".equals(qName)) {
            String isexist = text.toString().trim();
            // isexist is stored only when it is all digits: 1 is taken, while -1 or an empty value
            // leaves the Builder unchanged.
            if (isexist.matches("\\d+")) {
                usrInfoBuilder.setIsexist(Integer.valueOf(isexist));
            }
        } else if ("pbamount".equals(qName)) {
            String pbamount = text.toString().trim();
            // Needs digits, then an optional dot and more digits: 12.50 and 12. pass (12. becomes
            // 12.0), while .5 and -3 are skipped.
            if (pbamount.matches("\\d+[.]?\\d*")) {
                usrInfoBuilder.setPbamount(Float.valueOf(pbamount));
            }
        } else if ("err".equals(qName)) {
            usrInfoBuilder.setKey_err(text.toString().trim());
        } else if ("member".equals(qName)) {
            // Builds from whatever fields closed before member; later fields do not reach this
            // model.
            usrInfo = usrInfoBuilder.getPMoneyUsrInfo();
            this.result = usrInfo;
        }

    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        usrInfoBuilder = new Builder();

        text = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Emptying the buffer at each start tag means an end tag sees only the text since the
        // latest start tag.
        text.delete(0, text.length());
    }
}
