/*
 * Parses an XML search reply of live channels into a LiveList, streamed through SAX callbacks, and
 * builds the request query from a SearchLiveParam. startDocument creates the result, and
 * startElement records the tag just opened and resets the text buffer. characters fills that
 * buffer, and endElement copies its trimmed text into the result or into the current video. Each v
 * element opens a new LiveList.LiveVideo, which is added to the result when v closes; the three
 * fields hold the parse state these callbacks share.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.net.Uri;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.LiveList;
import com.zalnera.android.data.model.param.SearchLiveParam;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.XMLParseUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SearchLiveHandler extends BaseXmlHandler<SearchLiveParam, LiveList> {

     /**
      * Holds the text of the most recently opened element. It is null until the first
      * startElement, so text before any tag is dropped.
      */
     private StringBuilder textBuilder;
    /**
     * Holds the video being filled between the start and the end of a v element, and is null
     * outside one.
     */
    private LiveList.LiveVideo currentVideo;
    /**
     * Holds the name of the last opened tag. It is blanked after every end tag, so the end of a
     * parent element falls through to the v check.
     */
    private String currentTag;

    @Override
    public String getUrl() {
        // Adds the keyword, page size and page index with nowplay and vt fixed; for keyword "news
        // tv", 20 per page and page 2 this appends &k=news%20tv&c=20&s=2&nowplay=1&vt=4.
        return super.getUrl() + "&k=" + Uri.encode(getParam().keyword) + "&c=" + getParam().countPerPage
        		+ "&s=" + getParam().pageIndex + "&nowplay=" + 1+"&vt="+4;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // SAX may deliver one text node in several chunks, so chunks are appended rather than
        // replacing the buffer.
        if (textBuilder != null) {
            String str = new String(ch, start, length);
            textBuilder.append(str);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        String name = XMLParseUtils.getTagName(localName, qName);
    	
        // Dispatch goes by currentTag, not by the closing name: for <v><vid>5</vid></v>, </vid>
        // sees vid and stores 5, then blanks it, so </v> matches no field and reaches the branch
        // that adds the video.
        if(currentTag!=null) {
        if (currentTag.equals("count")) {
            result.setCount(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("page_count")) {
            result.setPageCount(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("countInPage")) {
            result.setCountInPage(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("page")) {
            result.setPage(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("vid")) {
            // Video fields expect an enclosing v element, since currentVideo is only created when
            // v starts.
            currentVideo.setVid(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("playlink")) {
        }
        else if (currentTag.equals("title")) {
            currentVideo.setTitle(textBuilder.toString().trim());
        }
        else if (currentTag.equals("type")) {
            currentVideo.setType(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("imgurl")) {
            currentVideo.setImgUrl(textBuilder.toString().trim());
        }
        else if (currentTag.equals("sloturl")) {
            currentVideo.setSlotURL(textBuilder.toString().trim());
        }
        else if (currentTag.equals("tviconurl")) {
            currentVideo.setTVIconURL(textBuilder.toString().trim());
        }
        else if (currentTag.equals("note")) {
            currentVideo.setNote(textBuilder.toString().trim());
        }
        else if (currentTag.equals("mark")) {
            currentVideo.setMark(ParseUtil.parseFloat(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("hot")) {
            currentVideo.setHot(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("pv")) {
            currentVideo.setPV(ParseUtil.parseLong(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("bitrate")) {
            currentVideo.setBitrate(ParseUtil.parseInt(textBuilder.toString().trim()));
        }
        else if (currentTag.equals("resolution")) {
            currentVideo.setResolution(textBuilder.toString().trim());
        }
        else if (currentTag.equals("flag")) {
            currentVideo.setFlag(textBuilder.toString().trim());
        }
        else if (currentTag.equals("content")) {
        	currentVideo.setContent(textBuilder.toString().trim());
        }
        else if (currentTag.equals("onlinetime")) {
        	currentVideo.setOnlineTime(textBuilder.toString().trim());
        }
        else if(currentTag.equals("nowplay")){
        	currentVideo.setNowPlayName(textBuilder.toString().trim());
        }
        else if(currentTag.equals("willplay")){
        	currentVideo.setWillPlayName(textBuilder.toString().trim());
        }
        else if (name != null && name.equals("v")) {
            // Hands the finished video to the result and clears the reference until the next v
            // starts.
            result.addVideo(currentVideo);
            currentVideo = null;
        }
        currentTag ="";
    }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Creates a new LiveList for each document, so a reused handler does not mix in results
        // from earlier parses.
        result = new LiveList();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {

        // Each start tag discards the buffered text, so a tag's value is only the text after its
        // last opened child.
        textBuilder = new StringBuilder();
        currentTag = XMLParseUtils.getTagName(localName, qName);
        String name =currentTag;

        if (currentTag != null) {
            if (name.equals("v")) {
                currentVideo = new LiveList.LiveVideo();
            }else if(name.equals("willplay")){
				// Begin times are read here because SAX only offers attributes at the start tag;
				// the program names are stored at the end tag.
				String WillplayTime= attributes.getValue("begin_time");
				currentVideo.setWillPlayBeginTime(WillplayTime);
            }else if(name.equals("nowplay")){
				String nowTime= attributes.getValue("begin_time");
				currentVideo.setNowPlayBeginTime(nowTime);
            }
        }
    }

    protected SearchLiveHandler() {
        super(null);
    }

    /** Live channels found by a keyword (the live list's search). */
    public SearchLiveHandler(Context context, SearchLiveParam param) {
        super(param);
        // Takes the base address for this context from DataCommon, and getUrl appends the search
        // query to super.getUrl().
        url = DataCommon.getSearchUrl(context);
    }
}
