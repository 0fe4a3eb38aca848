/*
 * News entry built only through parse from a dom4j element. Child texts are copied into string
 * fields, the tracking fields are read from the same element, and tag, type and id become integers
 * only when their text is all digits. The apk size, apk version, attention, mark and note getters
 * return null.
 */
package com.zalnera.android.data.games.model;

import com.zalnera.android.util.Strings;

import java.io.Serializable;

import org.dom4j.Element;

public final class NewsListModel$Result$Item implements Serializable {

    private String content;
    private String link;
    private String ctm;
    private int tag;
    private int type;
    /**
     * Stays -1 when the idd child is missing or not all digits, so -1 marks an unknown id.
     */
    private int id = -1;
    private String name;
    private String icon;
    private String author;
    private String contentType;
    private String gid;
    private NewsListModel$Result$StatisticsTj statisticsTj;

    /**
     * Private, so instances come only from parse.
     */
    private NewsListModel$Result$Item() {
        super();
    }

    public String getApkSize() {
        return null;
    }

    public String getApkVersion() {
        return null;
    }

    public String getAttntions() {
        return null;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCtm() {
        return ctm;
    }

    public String getGid() {
        return gid;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMark() {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return null;
    }

    public NewsListModel$Result$StatisticsTj getStatisticsTj() {
        return statisticsTj;
    }

    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public static NewsListModel$Result$Item parse(Element element) {
        NewsListModel$Result$Item item = new NewsListModel$Result$Item();
        item.content = element.elementText("content");
        item.link = element.elementText("link");
        item.ctm = element.elementText("ctm");
        item.name = element.elementText("name");
        item.icon = element.elementText("icon");
        item.author = element.elementText("author");
        item.contentType = element.elementText("content_type");
        item.gid = element.elementText("gid");

        // Tracking fields are read from this same item element, not from a nested one, so tjClick
        // and the others are siblings of content and link.
        item.statisticsTj = NewsListModel$Result$StatisticsTj.parse(element);

        String tag = element.elementText("tag");
        // The digits-only test guards Integer.valueOf: "12" gives 12, while "-3", " 7" or a
        // missing child leaves tag at 0. A digit run beyond int range, such as 3000000000, still
        // makes valueOf throw.
        if (!Strings.isNullOrEmpty(tag) && tag.matches("\\d+")) {
            item.tag = Integer.valueOf(tag);
        }

        String type = element.elementText("type");
        if (!Strings.isNullOrEmpty(type) && type.matches("\\d+")) {
            item.type = Integer.valueOf(type);
        }

        // The id comes from the child named idd, not from one named id.
        String idd = element.elementText("idd");
        if (!Strings.isNullOrEmpty(idd) && idd.matches("\\d+")) {
            item.id = Integer.valueOf(idd);
        }

        return item;
    }
}
