package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.MtbuTVList;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.XMLParseUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one MtbuTVList from a liveList document, adding a Live for each live element.
 */
public class MtbuTvListHandler extends
        BaseXmlHandler<MtbuTVList.Param, MtbuTVList> {

    public class Constant {
    }

    private MtbuTVList.Live currentLive;

    private String currentTag;

    private StringBuilder textBuffer;

    protected MtbuTvListHandler() {
        super(null);
    }

    public MtbuTvListHandler(MtbuTVList.Param param) {
        super(param);
        url = "http://livecenter.videoportal.example/api/tvlist";
    }

    @Override
    public String getUrl() {
        String ret;
        // Shape is base URL, "/", date, "/platform=", platform, then the common suffix; date D and
        // platform P give base/D/platform=P plus suffix.
        ret = super.getUrl() + "/" + getParam().getDate() + "/platform="
                + getParam().getPlatform()
                + DataCommon.getUrlSuffix(appContext);
        LogUtils.error(ret);
        return ret;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Text before the first start tag is dropped because no buffer exists yet.
        if (textBuffer != null) {
            String current = new String(ch, start, length);
            textBuffer.append(current);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        String localName_end = XMLParseUtils.getElementName(localName, qName);

        // currentTag is cleared to "" after each end tag, so the closing live tag falls through
        // the field checks to the live branch and is added once.
        if (this.currentTag != null) {
            if (this.currentTag.equals("id")) {
                currentLive.setID(textBuffer.toString().trim());
            } else if (this.currentTag.equals("title")) {
                currentLive.setTitle(textBuffer.toString().trim());
            } else if (this.currentTag.equals("startTime")) {
                currentLive.setStartTime(textBuffer.toString().trim());
            } else if (this.currentTag.equals("endTime")) {
                currentLive.setEndTime(textBuffer.toString().trim());
            } else if ("img".equals(this.currentTag)) {
                currentLive.setImg(textBuffer.toString().trim());

            } else if ("icon".equals(this.currentTag)) {
                currentLive.setIconUrl(textBuffer.toString().trim());

            } else if ("vtype".equals(this.currentTag)) {
                currentLive.setVtype(textBuffer.toString().trim());
            } else if ("cid".equals(this.currentTag)) {
                currentLive.setCid(textBuffer.toString().trim());
            } else if (localName_end != null && localName_end.equals("live")) {
                result.addLive(currentLive);
                currentLive = null;
            }
            this.currentTag = "";
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {

        String localNameStart = XMLParseUtils.getElementName(localName,
                qName);
        this.currentTag = localNameStart;
        if (this.currentTag != null) {
            // A new liveList replaces any earlier result; each live starts a fresh item.
            if (this.currentTag.equals("liveList")) {
                result = new MtbuTVList();
            } else if (this.currentTag.equals("live")) {
                currentLive = new MtbuTVList.Live();
            }

            // Each start tag resets the buffer, so it holds only text since the latest start tag.
            textBuffer = new StringBuilder();
        }
    }
}
