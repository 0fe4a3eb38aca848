/*
 * Parses a transaction-record XML response into a SportTransRecordModel. startElement reads ret
 * and msg from root attributes and paging attributes from list, where it also creates the item
 * list attached to the result, and creates an Item for each item element. endElement fills that
 * Item from its child elements and adds it to the list when item closes. Text is cleared after
 * every end tag, and parserDone reports whether root has closed. getUrl appends the query built
 * from param to the base address.
 */
package com.zalnera.android.data.sports.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.sports.model.SportTransRecordModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 交易记录查询
 */
public class SportsTransRecordHandler extends BaseXmlHandler<Bundle, SportTransRecordModel> {

    protected SportsTransRecordHandler() {
        super(null);
    }

    private ArrayList<SportTransRecordModel.Item> items;

    private SportTransRecordModel.Item curItem;

    private StringBuilder text;

    /**
     * True only after root closes; every start tag sets it back to false.
     */
    private boolean parserDone;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();
        // Base address, then ?, then HttpUtils.buildQuery of param, all trimmed.
        url.append(new StringBuilder(String.valueOf(this.url)).append("?").append(HttpUtils.buildQuery(param)).toString());

        return url.toString()
                .trim();
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {

        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {

        name = TextUtils.isEmpty(localName) ? name : localName;

        if ("item".equals(name)) {

            // item must come after a list start tag, since the items list is created there.
            items.add(curItem);

        } else if ("type".equals(name)) {

            curItem.setType(ParseUtil.parseInt(text.toString().trim()));

        } else if ("product".equals(name)) {

            curItem.setProduct(text.toString().trim());
        } else if ("orderid".equals(name)) {

            curItem.setOrderid(text.toString().trim());
        } else if ("amount".equals(name)) {

            // The parseNumber result is narrowed to int by the cast; pbamount below does the same.
            curItem.setAmount((int) ParseUtil.parseNumber(text.toString().trim()));
        } else if ("pbamount".equals(name)) {

            curItem.setPbamount((int) ParseUtil.parseNumber(text.toString().trim()));
        } else if ("summary".equals(name)) {

            curItem.setSummary(text.toString().trim());
        } else if ("createtime".equals(name)) {

            curItem.setCreatetime(text.toString().trim());
        } else if ("root".equals(name)) {

            parserDone = true;
        }

        LogUtils.debug("元素：" + name + " 解析完毕");

        // Cleared after each end tag rather than at each start, so a field's text also holds the
        // whitespace since the previous end tag: with a newline and spaces before <type>2</type>,
        // text is the newline, the spaces and 2, and trim leaves 2.
        text.delete(0, text.length());
    }

    public boolean isParserDone() {
        return parserDone;
    }

    @Override
    public void startDocument() throws SAXException {
        result = new SportTransRecordModel();

        text = new StringBuilder();

        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
            throws SAXException {
        parserDone = false;

        name = TextUtils.isEmpty(localName) ? name : localName;

        if ("root".equals(name)) {
            // getValue returns null for a missing attribute; that null goes to ParseUtil.parseInt
            // as is, and msg is stored as null.
            int ret = ParseUtil.parseInt(attributes.getValue("ret"));
            result.setRet(ret);
            String msg = attributes.getValue("msg");
            result.setMsg(msg);
        } else if ("list".equals(name)) {

            items = new ArrayList<SportTransRecordModel.Item>();
            result.setItems(items);
            result.setAllcnt(ParseUtil.parseInt(attributes.getValue("allcnt")));
            result.setCnt(ParseUtil.parseInt(attributes.getValue("cnt")));
            result.setIpage(ParseUtil.parseInt(attributes.getValue("ipage")));
            result.setStart(attributes.getValue("start"));
            result.setEnd(attributes.getValue("end"));
        } else if ("item".equals(name)) {
            curItem = new SportTransRecordModel.Item();
        }
        LogUtils.debug("开始解析元素：" + name);
    }

}
