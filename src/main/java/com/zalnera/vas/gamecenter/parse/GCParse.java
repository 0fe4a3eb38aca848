package com.zalnera.vas.gamecenter.parse;

import com.zalnera.vas.gamecenter.entity.GCBaseData;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.entity.GCTongJi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the game centre's entities from the server's JSON objects (one key per field). A game's id and name come
 * as "gid" and "name"; gameId, gameName and title (where "title" is absent) take the same values.
 */
public class GCParse {

    public static <T extends GCBaseData> T parseBaseData(T data, JSONObject json) {
        data.id = json.optInt("id");
        data.name = json.optString("name");
        data.title = json.optString("title", data.name);
        data.type = json.optString("type");
        data.note = json.optString("note");
        data.link = json.optString("link");
        data.tag = json.optString("tag");
        data.tjClick = json.optString("tjClick");
        data.tjClose = json.optString("tjClose");
        data.tjDownload = json.optString("tjDownload");
        data.tjDownsuc = json.optString("tjDownsuc");
        data.tjInstall = json.optString("tjInstall");
        data.tjInstallsuc = json.optString("tjInstallsuc");
        return data;
    }

    public static GCGameData parseGameData(GCGameData data, JSONObject json) {
        if (json == null) {
            return null;
        }
        parseBaseData(data, json);
        data.gid = json.optString("gid");
        data.gameId = data.gid;
        data.gameName = data.name;
        data.gameType = json.optString("gameType", "0");
        data.sid = json.optString("sid");
        data.star = (float) json.optDouble("star", 0);
        data.rating = data.star;
        data.logo = json.optString("logo");
        data.icon = json.optString("icon", data.logo);
        data.iconUrl = data.icon;
        data.imageUrl = json.optString("imageUrl");
        data.bannerUrl = json.optString("bannerUrl", data.imageUrl);
        data.gsort = json.optString("gsort");
        data.gsname = json.optString("gsname");
        data.apk = json.optString("apk");
        data.downloadUrl = data.apk;
        data.apkPackage = json.optString("apkPackage");
        data.packageName = data.apkPackage;
        data.apkName = json.optString("apkName");
        data.apkSize = json.optString("apkSize");
        data.fileSize = data.apkSize;
        data.apkVersion = json.optString("apkVersion");
        data.versionCode = json.optInt("versionCode");
        data.rank = data.versionCode;
        data.apkRequire = json.optString("apkRequire");
        data.apkScreen = parseStrings(json.optJSONArray("apkScreen"));
        data.apkVideo = parseStrings(json.optJSONArray("apkVideo"));
        data.apkImages = parseStrings(json.optJSONArray("apkImages"));
        data.attentions = json.optString("attentions");
        data.downloadCount = json.optString("downloadCount", "0");
        data.players = data.downloadCount;
        data.mark = json.optString("mark");
        data.description = json.optString("description");
        data.locationCode = json.optString("locationCode");
        data.linkBbs = json.optString("linkBbs");
        data.apkSrc = json.optString("apkSrc");
        data.apkUpdate = json.optString("apkUpdate");
        data.newFlag = json.optInt("newFlag");
        data.labelType = json.optString("labelType");
        data.badgeType = data.labelType;
        data.launchInfo = json.optString("launchInfo");
        data.detailUrl = json.optString("detailUrl");
        data.detailExtra = json.optString("detailExtra");
        data.messageId = json.optString("messageId");
        data.statsUrl = json.optString("statsUrl");
        data.downloadReport = json.optString("downloadReport");
        data.finishReport = json.optString("finishReport");
        data.installReport = json.optString("installReport");
        data.installSucReport = json.optString("installSucReport");
        return data;
    }

    public static GCMsgData parseMsgData(GCMsgData data, JSONObject json) {
        if (json == null) {
            return null;
        }
        parseBaseData(data, json);
        data.time = json.optString("time");
        data.icon = json.optString("icon");
        data.author = json.optString("author");
        data.content = json.optString("content");
        data.contentType = json.optString("contentType");
        data.idd = json.optInt("idd", data.id);
        data.ctm = json.optString("ctm");
        data.ctype = json.optString("ctype");
        data.gid = json.optString("gid");
        data.sid = json.optInt("sid");
        data.detailId = json.optString("detailId");
        data.detailName = json.optString("detailName", data.title);
        data.extra = json.optString("extra");
        return data;
    }

    /** A gift as the gift page shows it, with the game it belongs to. */
    public static GCGiftData parseGiftData(GCGiftData data, JSONObject json) {
        if (json == null) {
            return null;
        }
        parseGiftCardData(data, json);
        JSONObject game = json.optJSONObject("game");
        if (game != null) {
            data.setGameData(parseGameData(new GCGameData(), game));
        }
        return data;
    }

    /** A gift card as the gift lists and the user's bank hold it. */
    public static GCGiftData parseGiftCardData(GCGiftData data, JSONObject json) {
        data.setGid(json.optString("gid"));
        data.setSid(json.optString("sid"));
        data.setTm(json.optString("tm"));
        data.setLogo(json.optString("logo"));
        data.setName(json.optString("name"));
        data.setSname(json.optString("sname"));
        data.setCtype(json.optString("ctype"));
        data.setCard(json.optString("card"));
        data.setInfo(json.optString("info"));
        data.setDesc(json.optString("desc"));
        data.setExt(json.optString("ext"));
        data.setGetstat(json.optString("getstat"));
        data.setUsed(json.optString("used", "0"));
        data.setUnused(json.optString("unused", "0"));
        data.setTotal(json.optString("total", "0"));
        data.setGetInt(json.optInt("used"));
        data.setNogetInt(json.optInt("unused"));
        data.setTjclick(json.optString("tjClick"));
        data.setTjCardClick(json.optString("tjCardClick"));
        data.setTjGetCard(json.optString("tjGetCard"));
        return data;
    }

    public static GCTongJi parseTongJiData(GCTongJi data, JSONObject json) {
        if (json == null) {
            return null;
        }
        data.searchUrl = json.optString("searchUrl");
        data.giftUrl = json.optString("giftUrl");
        data.giftClickUrl = json.optString("giftClickUrl");
        data.msgUrl = json.optString("msgUrl");
        data.downloadUrl = json.optString("downloadUrl");
        data.exitUrl = json.optString("exitUrl");
        data.enabledUrl = json.optString("enabledUrl");
        data.disabledUrl = json.optString("disabledUrl");
        return data;
    }

    static ArrayList<String> parseStrings(JSONArray arr) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            list.add(arr.optString(i));
        }
        return list;
    }
}
