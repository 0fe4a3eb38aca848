package com.zalnera.android.data.handler;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.model.HTCVideoDetail;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one HTCVideoDetail from a video element and its episode children.
 */
public class HtcVideoDetailHandler extends BaseXmlHandler<String, HTCVideoDetail> {

    /** prepareUrl: the detail's full address, as the video's page gives it */
    public HtcVideoDetailHandler(Context context, String prepareUrl) {
        super(prepareUrl);
        url = "";
    }

    // set while inside an <episode> element so shared tags go to the episode
    private String currentParentTag;
    private StringBuilder textBuffer = new StringBuilder();
    private HTCVideoDetail.Episode currentEpisode;

	@Override
	public String getUrl() {
		// param is appended directly to url. A null param adds the text "null".
		return new StringBuilder(String.valueOf(url)).append(param).toString();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
        String str = new String(ch, start, length);
        textBuffer.append(str);
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (!TextUtils.isEmpty(localName)) {
			name = localName;
		}
        // The buffer is reset only at opening tags, so value holds the text after the most recent
        // opening tag.
        String value = textBuffer.toString().trim();

        if ("episode".equals(name)) {
            // Leaving an episode sends later title and description tags back to the video itself.
            currentParentTag = null;
        } else if ("title".equals(name)) {
            if ("episode".equals(currentParentTag)) {
                if (null != currentEpisode) {
                    currentEpisode.title = value;
                }
            } else {
                // This writes the video's title. result exists only after a video element has
                // opened.
                result.title = value;
            }
        } else if ("actors".equals(name)) {
            result.actors = value;
        } else if ("area".equals(name)) {
            result.area = value;
        } else if ("pubdate".equals(name)) {
            result.year = value;
        } else if ("duration".equals(name)) {
            result.category = value;
        } else if ("image".equals(name)) {
            result.cover = value;
        } else if ("description".equals(name)) {
            // A description inside an episode is dropped, not stored.
            if (!"episode".equals(currentParentTag)) {
                result.description = value;
            }
        } else if ("tags".equals(name)) {
            result.director = value;
        }
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {

		if (!TextUtils.isEmpty(localName)) {
			name = localName;
		}

        if ("video".equals(name)) {
            result = new HTCVideoDetail();
            result.id = attributes.getValue("id");
            result.type = attributes.getValue("type");
        } else if ("episode".equals(name)) {
            currentEpisode = new HTCVideoDetail.Episode();
            currentEpisode.id = attributes.getValue("id");
            // The episode is listed as soon as it opens, so it appears even if its fields are
            // missing. The video element must come first.
            result.episodes.add(currentEpisode);
            currentParentTag = name;
		}

        // Only text after this opening tag reaches the next closing tag.
        textBuffer.setLength(0);
	}

    protected HtcVideoDetailHandler() {
        super(null);
    }

}
