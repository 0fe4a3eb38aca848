/*
 * Parses a sports live-list XML feed into a SportsCollection of SportsSection objects, each with
 * its streams, a catalog title and before/after SubChannel lists. startElement creates the model
 * object for each container tag, attaches it to its parent at once, and records in currentTag
 * which container is open. endElement then sends each closed leaf element's text to the object
 * that currentTag names. The inPreProgram and inAfterProgram flags tell the two channel lists
 * apart, because the entries in both use the tag item. startDocument must run first, because it
 * creates the result that sections are added to.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.model.livecenter.Stream;
import com.zalnera.android.data.sports.model.SportsCollection;
import com.zalnera.android.data.sports.model.SportsSection;
import com.zalnera.android.data.sports.model.SubChannel;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.XMLParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 直播列表
 */
public class LiveListSportsHandler extends BaseXmlHandler<Void, SportsCollection> {

    /**
     * Section most recently started; every stream, catalog title and channel list goes to it, so
     * those elements must appear after a section start tag.
     */
    private SportsSection currentSection;

    private SubChannel preChannel;

    /**
     * Holds an after-list entry between its channel_id closing and its props closing; the entry is
     * added to afterProgram only when props closes, so channel_id must close first within each
     * item.
     */
    private SubChannel afterChannel;

    private Stream currentStream;

    /**
     * Recreated at every start tag, so at an end tag it holds only the text since the latest start
     * tag; null before the first element, which makes characters ignore anything earlier.
     */
    private StringBuilder text;

    private String elementName;

    private boolean inPreProgram;

    private boolean inAfterProgram;

    /**
     * Last container opened (section, catalogs, stream, catalog, channel_before, item or
     * channel_after); it decides where endElement stores a leaf's text and is null until the first
     * such tag.
     */
    private String currentTag;

    private List<SubChannel> preProgram;

    private List<SubChannel> afterProgram;

    public LiveListSportsHandler(Void param) {
        super(param);

        inPreProgram = false;

        inAfterProgram = false;

        elementName = "";

        // getUrl returns this fixed address unchanged; the constructor argument does not alter it.
        url = "http://live.media.example/api/v2/collection?end=4&type=day&id=51&format=xml&platform=3&start=-2";
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (text != null) {
            String tmp = new String(ch, start, length);

            text.append(tmp);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        String curName = XMLParseUtils.getTagName(localName, name);

        if (elementName != null) {

            if ("catalogs".equals(curName)) {

                // Closing catalogs switches back to section mode, so fields that follow the
                // catalogs block are read into the section again.
                currentTag = "section";
            }

            else if ("section".equals(currentTag)) {
                if ("id".equals(curName)) {
                    currentSection.id = text.toString().trim();
                } else if ("start_time".equals(curName)) {
                    currentSection.startTime = text.toString().trim();
                } else if ("end_time".equals(curName)) {
                    currentSection.endTime = text.toString().trim();
                    // Status is updated as soon as end_time is stored, so it sees start_time only
                    // if that element closed earlier.
                    currentSection.updateStatus();
                } else if ("title".equals(curName)) {
                    currentSection.title = text.toString().trim();
                } else if ("visible".equals(curName)) {
                    currentSection.channelId = text.toString().trim();
                } else if ("vip_pay".equals(curName)) {
                    // vip_pay, common_pay and is_recommend are stored untrimmed, unlike the other
                    // section fields.
                    currentSection.sectionTag = text.toString();
                } else if ("common_pay".equals(curName)) {
                    currentSection.sectionDesc = text.toString();
                } else if ("is_recommend".equals(curName)) {
                    currentSection.sectionImage = text.toString();
                }
            }

            else if ("score".equals(curName)) {
                // Reached only when currentTag is not section, and this test comes before the
                // stream, catalog and item branches, so a score closing inside any of those still
                // sets the enclosing section's imageUrl.
                currentSection.imageUrl = text.toString().trim();
            }

            // 解析 stream
            else if ("stream".equals(currentTag)) {
                if ("id".equals(curName)) {
                    currentStream.id = text.toString().trim();
                } else if ("title".equals(curName)) {
                    currentStream.title = text.toString().trim();
                } else if ("channel_id".equals(curName)) {
                    currentStream.channelId = text.toString().trim();
                } else if ("position".equals(curName)) {
                    currentStream.position = ParseUtil.parseInt(text.toString().trim());
                }
            }

            // 解析 catalog
            else if ("catalog".equals(currentTag)) {
                if ("title".equals(curName)) {
                    currentSection.sectionName = text.toString().trim();
                }
            }

            // 解析 channel_before
            else if ("item".equals(currentTag) && inPreProgram) {
                // Each channel_before entry becomes a SubChannel holding only its channel id,
                // added to the list as soon as channel_id closes.
                if ("channel_id".equals(curName)) {
                    String content = text.toString().trim();
                    if (content != null) {

                        preChannel = new SubChannel();
                        preChannel.setChannelId(content);
                        preProgram.add(preChannel);
                    }
                }
            }

            // 解析 channel_after
            else if ("channel_after".equals(currentTag)) {
                // Clears the after flag only when channel_after closes before any item has started
                // inside it; once an item starts, currentTag stays item and this branch is not
                // reached.
                inAfterProgram = false;
            }

            else if ("item".equals(currentTag) && inAfterProgram) {
                if ("channel_id".equals(curName)) {

                    String content = text.toString().trim();
                    if (content != null) {

                        afterChannel = new SubChannel();
                        afterChannel.setChannelId(content);
                    }

                } else if ("props".equals(curName)) {
                    String content = text.toString().trim();
                    if (content != null) {

                        afterChannel.setContent(content);
                        afterProgram.add(afterChannel);
                    }
                }
            }

            elementName = "";
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        result = new SportsCollection();
        LogUtils.error("startDocument");
    }

    @Override
    public void startElement(String url, String localName, String name, Attributes attributes)
            throws SAXException {
        text = new StringBuilder();

        name = XMLParseUtils.getTagName(localName, name);

        elementName = name;

        if (elementName != null) {

            // 解析 section
            if ("section".equals(name)) {

                currentTag = "section";
                currentSection = new SportsSection();
                // The section joins the result on its start tag, so later fields fill an object
                // already in the collection.
                result.addSection(currentSection);
            }

            else if ("catalogs".equals(name)) {

                currentTag = "catalogs";
            }

            // 解析 stream
            else if ("stream".equals(name)) {
                currentTag = "stream";
                currentStream = new Stream();
                // The stream is attached to the current section on its start tag; its fields are
                // filled as they close.
                currentSection.addStream(currentStream);
            }

            // 解析 catalog
            else if ("catalog".equals(name)) {
                currentTag = "catalog";
            }

            // 解析 channel_before
            else if ("channel_before".equals(name)) {
                inPreProgram = true;
                currentTag = "channel_before";
                preProgram = new ArrayList<SubChannel>();
                // Each channel_before gives the current section a fresh list for its entries; a
                // second one in the same section replaces the first.
                currentSection.setPreProgram(preProgram);
            }

            else if ("item".equals(name)) {
                currentTag = "item";
            }

            // 解析 channel_after
            else if ("channel_after".equals(name)) {
                // Entering channel_after ends pre mode, so item entries now go through the after
                // branch.
                inPreProgram = false;
                inAfterProgram = true;
                currentTag = "channel_after";

                afterProgram = new ArrayList<SubChannel>();
                currentSection.setAfterProgram(afterProgram);
            }
        }
    }
}
