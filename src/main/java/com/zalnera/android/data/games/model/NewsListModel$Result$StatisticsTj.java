/*
 * Holds six tracking strings (click, close, download, download success, install, install success),
 * each read as the text of a child of the element passed to parse. parse creates an object even
 * when none of these children exist, and each missing child leaves its field null, since dom4j's
 * elementText returns null for an absent child.
 */
package com.zalnera.android.data.games.model;

import java.io.Serializable;

import org.dom4j.Element;

public class NewsListModel$Result$StatisticsTj implements Serializable {

    private String tjClick;
    private String tjClose;
    private String tjDownload;
    private String tjDownsuc;
    private String tjInstall;
    private String tjInstallsuc;

    /**
     * Private, so instances come only from parse.
     */
    private NewsListModel$Result$StatisticsTj() {
        super();
    }

    public String getTjClick() {
        return tjClick;
    }

    public String getTjClose() {
        return tjClose;
    }

    public String getTjDownload() {
        return tjDownload;
    }

    public String getTjDownsuc() {
        return tjDownsuc;
    }

    public String getTjInstall() {
        return tjInstall;
    }

    public String getTjInstallsuc() {
        return tjInstallsuc;
    }

    /**
     * The item parser calls this with the item element itself.
     */
    public static NewsListModel$Result$StatisticsTj parse(Element element) {
        NewsListModel$Result$StatisticsTj tj = new NewsListModel$Result$StatisticsTj();
        tj.tjClick = element.elementText("tjClick");
        tj.tjClose = element.elementText("tjClose");
        tj.tjDownload = element.elementText("tjDownload");
        tj.tjDownsuc = element.elementText("tjDownsuc");
        tj.tjInstall = element.elementText("tjInstall");
        tj.tjInstallsuc = element.elementText("tjInstallsuc");
        return tj;
    }
}
