/*
 * Turns an XML game-detail response into a model whose Result holds one game's fields, each read
 * from a named child of the root's Result element. fromXml parses the document, reads State and
 * Message, hands the root to TJ.parse, then fills Result through parseResult, which uses
 * parseScreens for the screenshot texts and parseCount for the two counters. Unlike the list
 * responses, a parse failure is logged and the model is still returned, keeping the fields set
 * before the failure. parseResponse and parseXml return a new model from fromXml instead of
 * filling the instance they are called on.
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
 * 游戏详细信息
 */
public class GameDetailInfoModel extends HttpRespModel {
    private boolean state;
    private String message;
    private TJ tj;
    private Result result;

    public static class Result {
        String gid;
        String name;
        String apk;
        String apkUpdate;
        String logo;
        String mark;
        String note;
        String type;
        String apkSize;
        String apkVersion;
        String apkRequire;
        /**
         * Text of each child of apk_screen in document order, and empty when apk_screen has no
         * children.
         */
        List<String> apkScreens;
        long players;// 在玩
        /**
         * Read from the element spelled attntions and returned by getAttntions with that same
         * spelling.
         */
        long attentions;// 收藏
        String linkBbs;
        String description;
        String apkSrc;

        /** 游戏的id */
        public String getGid() {
            return gid;
        }

        /** 游戏的名称 */
        public String getName() {
            return name;
        }

        /** 游戏下载的url */
        public String getApk() {
            return apk;
        }

        /** 游戏的Logo */
        public String getLogo() {
            return logo;
        }

        /** 游戏的备注 */
        public String getNote() {
            return note;
        }

        /** 游戏的类型 */
        public String getType() {
            return type;
        }

        /** 游戏文件的容量 */
        public String getApkSize() {
            return apkSize;
        }

        /** 游戏的版本 */
        public String getApkVersion() {
            return apkVersion;
        }

        /** 游戏的操作系统要求 */
        public String getApkRequire() {
            return apkRequire;
        }

        /** 游戏的截图 */
        public List<String> getApkScreens() {
            return apkScreens;
        }

        /** 游戏的在玩用户,非纯数字时为 -1 */
        public long getPlayers() {
            return players;
        }

        /** 收藏/关注,非纯数字时为 -1 */
        public long getAttntions() {
            return attentions;
        }

        /**
         * @return the apkUpdate
         */
        public String getApkUpdate() {
            return apkUpdate;
        }

        /**
         * @return the mark
         */
        public String getMark() {
            return mark;
        }

        /**
         * @return the linkBbs
         */
        public String getLinkBbs() {
            return linkBbs;
        }

        /**
         * @return the description
         */
        public String getDescription() {
            return description;
        }

        public String getApkSrc() {
            return apkSrc;
        }

    }

    private static Result parseResult(Element firstElement) {
        Result result = new Result();
        // A missing Result makes eResult null and the next line throws NullPointerException;
        // fromXml catches it and returns the model with result still null.
        Element eResult = firstElement.element("Result");
        result.gid = eResult.elementText("gid");
        result.name = eResult.elementText("name");
        // Only apk is trimmed, so a download URL padded with spaces or newlines comes out clean
        // while the other fields keep their whitespace; a missing apk element makes trim throw and
        // leaves result unset.
        result.apk = eResult.elementText("apk").trim();
        result.apkUpdate = eResult.elementText("apk_update");
        result.logo = eResult.elementText("logo");
        result.mark = eResult.elementText("mark");
        result.note = eResult.elementText("note");
        result.type = eResult.elementText("type");
        result.apkSize = eResult.elementText("apk_size");
        result.apkVersion = eResult.elementText("apk_version");
        result.apkRequire = eResult.elementText("apk_require");
        // A missing apk_screen passes null to parseScreens, which then throws, so without that
        // element the whole result stays null.
        result.apkScreens = parseScreens(eResult.element("apk_screen"));
        result.players = parseCount(eResult.elementText("players"));
        result.attentions = parseCount(eResult.elementText("attntions"));
        result.linkBbs = eResult.elementText("link_bbs");
        result.description = eResult.elementText("description");
        result.apkSrc = eResult.elementText("apk_src");
        return result;
    }

    private static List<String> parseScreens(Element screensElement) {
        List<String> screens = Lists.newArrayList();
        Iterator screenIterator = screensElement.elementIterator();
        if (null != screenIterator) {
            while (screenIterator.hasNext()) {
                // getText gives the child's raw text, so each screenshot entry keeps any
                // surrounding whitespace.
                screens.add(((Element) screenIterator.next()).getText());
            }
        }
        return screens;
    }

    public static GameDetailInfoModel fromXml(String xml) {
        GameDetailInfoModel model = new GameDetailInfoModel();
        try {
            SAXReader reader = new SAXReader();
            // 不加载外部实体
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document doc = reader.read(new StringReader(xml));
            Element firstElement = doc.getRootElement();
            model.state = Boolean.parseBoolean(firstElement
                    .elementText("State"));
            model.message = firstElement.elementText("Message");
            model.tj = TJ.parse(firstElement);
            // parseResult runs last, so if it throws, state, message and tj are already set but
            // result stays null.
            model.result = parseResult(firstElement);
        } catch (Exception e) {
            // The model is not nulled here, so after a failure callers still get an object back
            // and must check getResult for null.
            LogUtils.error(e.toString());
        }
        return model;
    }

    private static long parseCount(String s) {
        // Returns the count only for a non-empty all-digit string, else -1: "1200" gives 1200,
        // while "1,200", "-5" or "" give -1. A digit string beyond long range, such as twenty
        // nines, makes parseLong throw; fromXml catches that and result stays null.
        return !Strings.isEmpty(s) && s.matches("\\d+") ? Long.parseLong(s) : -1L;
    }

    public GameDetailInfoModel parseXml(String xml) {
        return fromXml(xml);
    }

    @Override
    public HttpRespModel parseResponse(String xml) {
        return parseXml(xml);
    }

    /** 是否成功获得数据 */
    public boolean isState() {
        return state;
    }

    /** 返回状态描述 */
    public String getMessage() {
        return message;
    }

    /** 统计项 */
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
