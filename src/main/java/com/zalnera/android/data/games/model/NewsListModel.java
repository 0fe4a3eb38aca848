/*
 * Response model for the news list. parse turns the XML text into a new instance holding the state
 * flag, message, TJ data and Result items, and parseResponse passes that instance to the HTTP
 * layer.
 */
package com.zalnera.android.data.games.model;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 资讯列表模型
 * 
 */
public class NewsListModel extends HttpRespModel {

    private boolean state;
    private String message;
    private NewsListModel$Result result;
    private TJ tj;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public NewsListModel$Result getResult() {
        return result;
    }

    public TJ getTj() {
        return tj;
    }

    /**
     * Builds and returns a separate instance rather than filling this one; any failure, such as
     * malformed XML, is logged and yields null.
     */
    public NewsListModel parse(String data) {
        try {
            NewsListModel newsListModel = new NewsListModel();
            Element root = DocumentHelper.parseText(data).getRootElement();
            // parseBoolean gives true only for "true", in any letter case, so a missing or
            // different State reads as false.
            newsListModel.state = Boolean.parseBoolean(root.elementText("State"));
            newsListModel.message = root.elementText("Message");
            newsListModel.tj = TJ.parse(root);
            newsListModel.result = NewsListModel$Result.parse(root);
            return newsListModel;
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }
        return null;
    }

    @Override
    public HttpRespModel parseResponse(String data) {
        return parse(data);
    }
}
