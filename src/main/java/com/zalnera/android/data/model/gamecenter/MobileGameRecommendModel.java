/*
 * Turns an XML game-recommendation response into a model whose Result holds one Item per child of
 * the Result element. fromXml reads State and Message from the root, hands the root to TJ.parse
 * and calls parseResult. Inside it, parseItem copies each child's named sub-elements, turning tag,
 * type and location into ints only when their text is all digits. parseResponse and parseXml
 * return a fresh model from the static fromXml and leave the calling instance unfilled. Any
 * exception while parsing is logged and yields null, and getDataList exposes the items to the base
 * class.
 */
package com.zalnera.android.data.model.gamecenter;

import com.zalnera.android.data.games.model.TJ;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.Strings;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 手机游戏推荐
 */
public class MobileGameRecommendModel extends HttpRespModel {
    /**
     * Boolean.parseBoolean makes this true only for "true" in any letter case; a missing State or
     * text such as "1" gives false.
     */
    private boolean state;
    private String message;
    private TJ tj;
    private Result result;

    public static final class Result {
        List<Item> items;

        public static final class Item {
            String id;
            String gid;
            String title;
            /**
             * 0 when the tag text is missing, empty or not all digits, so a real tag of 0 cannot
             * be told apart from an absent one.
             */
            int tag;
            String image;
            String link;
            int type;
            /**
             * Follows the same rule as tag: 0 also stands for a missing or non-numeric location.
             */
            int location;
            /**
             * Read from the element apk_package and returned by getApk_package.
             */
            String apkPackage;
            String downloadReport;
            String tjClick;
            String tjClose;
            String tjDownload;
            String tjDownsuc;
            String tjInstall;
            String tjInstallsuc;

            /**
             * 获取ID
             */
            public String getId() {
                return id;
            }

            /**
             * 游戏的文件ID
             */
            public String getGid() {
                return gid;
            }

            /**
             * 游戏的标题
             */
            public String getTitle() {
                return title;
            }

            /**
             * 标示
             */
            public int getTag() {
                return tag;
            }

            /**
             * 图片的下载地址
             */
            public String getImage() {
                return image;
            }

            /**
             * 图片的下载地址
             */
            public String getImg() {
                // Returns the same image field as getImage.
                return image;
            }

            /**
             * 游戏的下载地址
             */
            public String getLink() {
                return link;
            }

            public int getType() {
                return type;
            }

            public int getLocation() {
                return location;
            }

            /**
             * 包的名称
             */
            public String getApk_package() {
                return apkPackage;
            }

            public String getDownloadReport() {
                return downloadReport;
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
        }

        public List<Item> getItems() {
            return items;
        }
    }

    private static Result parseResult(Element firstElement) {
        Result result = new Result();
        // A missing Result gives null here, parseItems throws NullPointerException, and fromXml
        // returns null for the whole response.
        result.items = parseItems(firstElement.element("Result"));
        return result;
    }

    private static List<Result.Item> parseItems(Element resultElement) {
        List<Result.Item> items = Lists.newArrayList();
        // Every child is taken as an item regardless of its tag name, in document order.
        Iterator iterator = resultElement.elementIterator();
        while (iterator.hasNext()) {
            items.add(parseItem((Element) iterator.next()));
        }
        return items;
    }

    private static Result.Item parseItem(Element itemElement) {
        Result.Item item = new Result.Item();
        // elementText gives null for an absent child, so each missing string field stays null
        // rather than empty.
        item.id = itemElement.elementText("id");
        item.gid = itemElement.elementText("gid");
        item.title = itemElement.elementText("title");
        String tag = itemElement.elementText("tag");
        // A tag of "12" becomes 12; "1a", "-1" or an empty text leave 0. A digit string past int
        // range, such as "3000000000", makes parseInt throw, and fromXml then drops the whole
        // response as null.
        if (!Strings.isEmpty(tag) && tag.matches("\\d+")) {
            item.tag = Integer.parseInt(tag);
        }
        item.image = itemElement.elementText("image");
        item.link = itemElement.elementText("link");
        // Like tag and location, type is optional: a missing or empty type leaves it at 0.
        // Non-digit text such as "-1" leaves it at 0.
        String t = itemElement.elementText("type");
        if (!Strings.isEmpty(t) && t.matches("\\d+")) {
            item.type = Integer.parseInt(t);
        }
        String location = itemElement.elementText("location");
        // Location uses the same digits-only check, and the same overflow makes the whole response
        // null.
        if (!Strings.isEmpty(location) && location.matches("\\d+")) {
            item.location = Integer.parseInt(location);
        }
        // Tag names mix styles, with apk_package using an underscore and downloadReport and the tj
        // keys camel case; XML names are case-sensitive, so each must match the response exactly
        // or the field stays null.
        item.apkPackage = itemElement.elementText("apk_package");
        item.downloadReport = itemElement.elementText("downloadReport");
        item.tjClick = itemElement.elementText("tjClick");
        item.tjClose = itemElement.elementText("tjClose");
        item.tjDownload = itemElement.elementText("tjDownload");
        item.tjDownsuc = itemElement.elementText("tjDownsuc");
        item.tjInstall = itemElement.elementText("tjInstall");
        item.tjInstallsuc = itemElement.elementText("tjInstallsuc");
        return item;
    }

    public static MobileGameRecommendModel fromXml(String xml) {
        MobileGameRecommendModel model = new MobileGameRecommendModel();
        try {
            SAXReader reader = new SAXReader();
            // 不加载外部实体
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // An empty reader is returned instead of null because a null return tells the
                    // SAX parser to open the system ID itself; here every external entity reads as
                    // empty text.
                    return new InputSource(new StringReader(""));
                }
            });
            Document doc = reader.read(new StringReader(xml));
            Element firstElement = doc.getRootElement();
            model.state = Boolean.parseBoolean(firstElement
                    .elementText("State"));
            model.message = firstElement.elementText("Message");
            model.tj = TJ.parse(firstElement);
            // parseResult runs last, but any failure in it still discards the fields read before
            // it, since the catch nulls the model.
            model.result = parseResult(firstElement);
        } catch (Exception e) {
            LogUtils.error(e.toString());
            // A null return is the only failure signal, so callers must null-check before reading
            // any getter.
            model = null;
        }
        return model;
    }

    public MobileGameRecommendModel parseXml(String xml) {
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
