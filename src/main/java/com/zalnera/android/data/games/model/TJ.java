package com.zalnera.android.data.games.model;

import org.dom4j.Element;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 统计 (TJ): the statistics addresses of a game-centre answer, by event (Show, Click, Down,
 * Install...), as the answer's &lt;TJ&gt; element lists them.
 */
public class TJ {
	private final Map<String, String> urls = new HashMap<String, String>();

	/** The TJ element of an answer's root, or null when it has none. */
	public static TJ parse(Element root) {
		Element element = root == null ? null : root.element("TJ");
		if (element == null) {
			return null;
		}
		TJ tj = new TJ();
		for (Iterator<?> it = element.elementIterator(); it.hasNext();) {
			Element child = (Element) it.next();
			tj.urls.put(child.getName(), child.getTextTrim());
		}
		return tj;
	}

	/** The address sent when the event happens, or null. */
	public String getUrl(String event) {
		return urls.get(event);
	}

	public String getShowUrl() {
		return getUrl("Show");
	}

	public String getClickUrl() {
		return getUrl("Click");
	}
}
