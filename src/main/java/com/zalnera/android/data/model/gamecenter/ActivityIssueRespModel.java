/*
 * Turns an XML activity-list response into a model whose Result holds one Item per child of the
 * Result element. fromXml reads State and Message from the root, hands the root to TJ.parse, then
 * parseResult and parseItems walk the children and parseItem copies each child's named
 * sub-elements into an Item. parseResponse and parseXml both end in the static fromXml, so they
 * return a fresh model and leave the instance they are called on unfilled. Any exception while
 * parsing is logged and turns the whole result into null. getDataList then exposes the parsed
 * items to the base class.
 */
package com.zalnera.android.data.model.gamecenter;

import com.zalnera.android.data.games.model.TJ;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 活动
 */
public class ActivityIssueRespModel extends HttpRespModel {
    /**
     * Boolean.parseBoolean makes this true only for the text "true" in any letter case; a missing
     * State, "1" or "yes" all give false.
     */
    private boolean state;
    private String message;
    private TJ tj;
    private Result result;

    public static final class Result {
        /**
         * Kept in document order, one entry per child element of Result whatever its tag name, and
         * empty when Result has no children.
         */
        List<Item> items;

        public static final class Item {
            String id;
            String ctype;
            String title;
            int type;
            String gids;
            String content;
            String img;
            String loadUrl;
            String tjClick;

            /**
             * 活动ID
             */
            public String getId() {
                return id;
            }

            /**
             * 活动类型
             */
            public String getCtype() {
                return ctype;
            }

            /**
             * 活动标题
             */
            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            /**
             * 游戏ID
             */
            public String getGids() {
                return gids;
            }

            /**
             * 活动内容
             */
            public String getContent() {
                return content;
            }

            /**
             * 图片
             */
            public String getImg() {
                return img;
            }

            /**
             * 加载页面
             */
            public String getLoadUrl() {
                return loadUrl;
            }

            public String getTjClick() {
                return tjClick;
            }
        }

        public List<Item> getItems() {
            return items;
        }
    }

    private static Result parseResult(Element firstElement) {
        Result result = new Result();
        // dom4j's element returns null for a missing Result, so parseItems then throws
        // NullPointerException, which fromXml catches and turns into a null model.
        result.items = parseItems(firstElement.element("Result"));
        return result;
    }

    private static List<Result.Item> parseItems(Element resultElement) {
        List<Result.Item> items = Lists.newArrayList();
        // Every child element is taken as an item regardless of its tag, so a stray element under
        // Result becomes an item whose fields are mostly null.
        Iterator iterator = resultElement.elementIterator();
        while (iterator.hasNext()) {
            items.add(parseItem((Element) iterator.next()));
        }
        return items;
    }

    private static Result.Item parseItem(Element itemElement) {
        Result.Item item = new Result.Item();
        // elementText returns null for a missing child, so each string field is null rather than
        // empty when its tag is absent.
        item.id = itemElement.elementText("id");
        item.ctype = itemElement.elementText("ctype");
        item.title = itemElement.elementText("title");
        // The type element is optional: if it is absent, type stays at 0. Text that is not all
        // ASCII digits, such as "-1" or " 3", leaves type at 0. A digit string beyond int range,
        // such as "3000000000", throws NumberFormatException and the whole response is dropped.
        String t = itemElement.elementText("type");
        if (t != null && t.matches("\\d+")) {
            item.type = Integer.parseInt(t);
        }
        item.gids = itemElement.elementText("gids");
        item.content = itemElement.elementText("content");
        item.img = itemElement.elementText("img");
        item.loadUrl = itemElement.elementText("loadUrl");
        item.tjClick = itemElement.elementText("tjClick");
        return item;
    }

    public static ActivityIssueRespModel fromXml(String xml) {
        ActivityIssueRespModel model = new ActivityIssueRespModel();
        try {
            SAXReader reader = new SAXReader();
            // 不加载外部实体
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // An empty reader is returned instead of null because a null return tells the
                    // SAX parser to open the system ID itself, while this makes every external
                    // entity read as empty text.
                    return new InputSource(new StringReader(""));
                }
            });
            Document doc = reader.read(new StringReader(xml));
            Element firstElement = doc.getRootElement();
            model.state = Boolean.parseBoolean(firstElement
                    .elementText("State"));
            model.message = firstElement.elementText("Message");
            model.tj = TJ.parse(firstElement);
            // parseResult runs after State, Message and TJ.parse, so a failure here still discards
            // the earlier fields, since the catch below nulls the model.
            model.result = parseResult(firstElement);
        } catch (Exception e) {
            // Only the exception's text is logged; the stack trace is not kept.
            LogUtils.error(e.toString());
            // A null return is the only failure signal, so callers must check for null before
            // reading any getter.
            model = null;
        }
        return model;
    }

    public ActivityIssueRespModel parseXml(String xml) {
        return fromXml(xml);
    }

    @Override
    public HttpRespModel parseResponse(String xml) {
        return parseXml(xml);
    }

    @Override
    public List getDataList() {
        // A model built directly with the constructor has no result, and then the base class's
        // list is returned instead of null.
        return result != null ? result.getItems() : super.getDataList();
    }

    /**
     * 是否成功获得数据
     */
    public boolean isState() {
        return state;
    }

    /**
     * 返回状态描述
     */
    public String getMessage() {
        return message;
    }

    /**
     * 统计项
     */
    public TJ getTj() {
        return tj;
    }

    /**
     * 返回结果
     */
    public Result getResult() {
        return result;
    }

}
