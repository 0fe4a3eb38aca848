/*
 * Asks the local P2P engine over loopback HTTP for its play status and turns the XML reply into a
 * PlayInfo. getPlayInfo parses the reply with DOM, takes the first download element and then the
 * first speed, area, percent and headpercent beneath it, and leaves any that are missing or empty
 * at zero. CloseThread sends the engine's close request on its own thread.
 */
package com.zalnera.android.player;

import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class P2PEngineUtil {

	
	/**
	 * Returns a filled PlayInfo only when a download element is found; an empty reply, a reply
	 * with no download element or any parse exception gives null.
	 */
	public static final PlayInfo getPlayInfo() {
		// Blocks the calling thread until the local engine answers.
		String xml = HttpUtils.httpGet(
				"http://127.0.0.1:9006/playinfo.mp4", (String) null).getData();
		PlayInfo playInfo = null;
		if (!TextUtils.isEmpty(xml)) {

			try {
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = builderFactory.newDocumentBuilder();
				ByteArrayInputStream stream = new ByteArrayInputStream(
						xml.getBytes("utf-8"));
				Document document = builder.parse(stream);
				Element root = document.getDocumentElement();

				// getElementsByTagName searches every descendant of the root, not only direct
				// children, and only item 0 is read.
				NodeList downloadList = root.getElementsByTagName("download");
				playInfo = new PlayInfo();
				if (downloadList != null && downloadList.getLength() > 0) {
					playInfo.download = new PlayInfo.Download();
					Element download = (Element) downloadList.item(0);

					NodeList nodeList = download.getElementsByTagName("speed");
					if (nodeList != null && nodeList.getLength() > 0
							&& nodeList.item(0).getFirstChild() != null) {
						// getFirstChild is null for an empty element such as <speed/>, so an
						// empty element is skipped and the field keeps its default value.
						playInfo.download.speed = ParseUtil.parseInt(nodeList
								.item(0).getFirstChild().getNodeValue());
					}

					// Each lookup is limited to the chosen download element, so tags with the same
					// name elsewhere in the document are ignored.
					nodeList = download.getElementsByTagName("area");
					if (nodeList != null && nodeList.getLength() > 0
							&& nodeList.item(0).getFirstChild() != null) {
						playInfo.download.area = ParseUtil.parseInt(nodeList.item(0)
								.getFirstChild().getNodeValue());
					}

					nodeList = download.getElementsByTagName("percent");
					if (nodeList != null && nodeList.getLength() > 0
							&& nodeList.item(0).getFirstChild() != null) {
						playInfo.download.percent = ParseUtil
								.parseInt(nodeList.item(0)
										.getFirstChild().getNodeValue());
					}

					nodeList = download.getElementsByTagName("headpercent");
					if (nodeList != null && nodeList.getLength() > 0
							&& nodeList.item(0).getFirstChild() != null) {
						playInfo.download.headPercent = ParseUtil
								.parseInt(nodeList.item(0)
										.getFirstChild().getNodeValue());
					}
					// Returning here is the only way out with a non-null result; every other path
					// reaches the null assignment below.
					return playInfo;
				}
			} catch (Exception e) {
				// The exception is logged and not thrown again, so callers see only a null result.
				LogUtils.error(e.toString(), e);
			}
			// 没有 download 节点或解析失败
			playInfo = null;

		}

		// The result is null here whenever the early return inside the try was not reached.
		return playInfo;
	}

	/** 请求本地 P2P 引擎的 close 地址 */
	static class CloseThread extends Thread {
		/**
		 * The caller has to start the thread; the close request then runs off its own thread, and
		 * the response is discarded.
		 */
		@Override
		public void run() {
			LogUtils.debug("HTTP_M3U8_CLOSE_URL: http://127.0.0.1:9006/close");
			HttpUtils.httpGet("http://127.0.0.1:9006/close",
					(String) null, 10000);
		}
	}
}
