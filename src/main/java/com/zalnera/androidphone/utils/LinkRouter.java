/*
 * Turns page-configuration entries into navigation and builds the header bars that hold those
 * entries. handleNativeLink matches a native link by substring against a fixed order of link
 * prefixes, then starts the matching activity or plugin. Small query-string parsers serve the
 * video, category, download, game and tribe post links, and several user-center targets first pass
 * a login check. Header items are either built with default entries by buildTopbar and
 * buildLogoTopbar, or chosen by pickHeaderTab as the first server item of the wanted template and
 * trimmed with filterEntries and a per-link limit. Another method can insert a promotional entry
 * after the activities entry on the discover page when a release-channel check and a config flag
 * both pass.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.gamecenter.GCSharedPreferences;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.plugin.PluginLauncher;
import com.zalnera.androidphone.ui.AboutUsActivity;
import com.zalnera.androidphone.ui.FeedbackActivity;
import com.zalnera.androidphone.ui.MyFavoriteActivity;
import com.zalnera.androidphone.ui.SettingsActivity;
import com.zalnera.androidphone.ui.barcode.BarcodeCaptureActivity;
import com.zalnera.androidphone.ui.browser.BrowserSearchActivity;
import com.zalnera.androidphone.ui.category.CategoryListActivity;
import com.zalnera.androidphone.ui.category.CmsCateActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.discover.AppMarketActivity;
import com.zalnera.androidphone.ui.discover.DiscoverBadgeHelper;
import com.zalnera.androidphone.ui.download.DownloadListActivity;
import com.zalnera.androidphone.ui.history.HistoryActivity;
import com.zalnera.androidphone.ui.live.LiveActivity;
import com.zalnera.androidphone.ui.live.LiveAlarmHelperActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.androidphone.ui.ms.dmp.DmpHelpActivity;
import com.zalnera.androidphone.ui.rank.RankActivity;
import com.zalnera.androidphone.ui.search.SearchActivity;
import com.zalnera.androidphone.ui.tribe.TribeActivity;
import com.zalnera.androidphone.ui.tribe.TribeIntroduceActivity;
import com.zalnera.androidphone.ui.tribe.TribeListActivity;
import com.zalnera.androidphone.ui.tribe.TribePostDetailActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.favorite.TribeFavoriteActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.medal.TribeMedalActivity;
import com.zalnera.androidphone.ui.unicom.UnicomActivity;
import com.zalnera.androidphone.ui.usercenter.InfoActivity;
import com.zalnera.androidphone.ui.usercenter.MessageActivity;
import com.zalnera.androidphone.ui.usercenter.MyScoreActivity;
import com.zalnera.androidphone.ui.usercenter.PersonalDetailActivity;
import com.zalnera.androidphone.ui.usercenter.SignActivity;
import com.zalnera.androidphone.ui.usercenter.UserCreditPointRecordActivity;
import com.zalnera.androidphone.ui.usercenter.UserLevelActivity;
import com.zalnera.androidphone.ui.usercenter.my_privilege.MyPrivilegeActivity;
import com.zalnera.androidphone.ui.usercenter.task.TaskListActivity;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.p2p.P2pSdkType;
import com.zalnera.vas.gamecenter.R;
import com.ixraren.boxcontroller.ui.initial.InitialActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The class has only static methods and no fields, so each call works from its arguments plus the
 * preferences, flags and static values it reads.
 */
public class LinkRouter {
    /**
     * header栏的扩展
     * @param type 根据type 获取相应数据
     */
    public static OverlapItem pickHeaderTab(Context context, ArrayList<OverlapItem> items, String actionLink, String type) {
        // The result stays null when the list is empty, when the type is not one of the two header
        // templates, or when no item with that template yields entries. A matching item is changed
        // in place and then returned.
        OverlapItem info = null;

        if(items == null || items.size() == 0) {
            return info;
        }

        for (int i = 0; i < items.size(); i++) {
            OverlapItem item = items.get(i);
            // The loop stops after the first item that gives a result, so later items with the
            // same template are neither trimmed nor returned.
            if(info != null) {
                break;
            }

            // Only a type of t_header_1 or t_header_2 can match, and it must also equal the item's
            // templateId. A null type matches nothing.
            if("t_header_1".equals(type) && type.equals(item.templateId)) {
                // filterEntries returns a new list, so clearing item.dataList below does not empty
                // the filtered copy.
                ArrayList<ActionParams> filteredData = filterEntries(context, (ArrayList<ActionParams>) item.dataList);
                if(filteredData != null && filteredData.size() > 0) {
                    int len = filteredData.size();
                    // Example: if six entries are left after filtering on the home link, the limit
                    // is 4 and the first four are kept. A link the limit lookup does not list
                    // gives 0, and the item is then returned with an empty list.
                    int limit = LinkRouter.getHeaderItemLimit(actionLink);
                    if(len > limit) {
                        ArrayList<ActionParams> entries = new ArrayList<ActionParams>();
                        for (int idx = 0; idx < limit; idx++) {
                            // Entry没有深clone，所以这里最好不要修改元素的不属性
                            entries.add(filteredData.get(idx));
                        }
                        item.dataList.clear();
                        item.dataList = entries;
                    } else {
                        item.dataList.clear();
                        item.dataList = filteredData;
                    }

                    info = item;
                }
            } else if ("t_header_2".equals(type) && type.equals(item.templateId)) {
                // This template skips filterEntries. That matters because the logo entry from
                // buildLogoTopbar has an empty link and linkType and would be dropped there.
                ArrayList<ActionParams> filteredData = (ArrayList<ActionParams>) item.dataList;
                ArrayList<ActionParams> entries = new ArrayList<ActionParams>();

                if(filteredData != null && filteredData.size() > 0) {
                    // The first entry is copied out before the clear because filteredData and
                    // item.dataList are the same list. Clearing first would leave nothing to copy.
                    entries.add(filteredData.get(0));
                    item.dataList.clear();
                    item.dataList = entries;
                    info = item;
                }
            }
        }
        return info;
    }

    /**
     * Returns null for every link except the exact home, cate and discover links. For those it
     * builds a t_header_1 item with three native entries in the order download, record, search,
     * which handleNativeLink sends to the download list, history and search screens.
     */
    public static OverlapItem buildTopbar(String actionLink) {
        OverlapItem info = null;
        if ("app://aph.ixraren.com/v4/home".equals(actionLink)
                || "app://aph.ixraren.com/v4/cate".equals(actionLink)
                || "app://aph.ixraren.com/v4/discover".equals(actionLink)) {
            info = new OverlapItem();
            if ("app://aph.ixraren.com/v4/home".equals(actionLink)) {
                info.moduleId = "Home_Topbar";
            } else if ("app://aph.ixraren.com/v4/cate".equals(actionLink)) {
                info.moduleId = "channel_Topbar";
            } else if ("app://aph.ixraren.com/v4/discover".equals(actionLink)) {
                info.moduleId = "Find_Topbar";
            } else if ("app://aph.ixraren.com/v4/usercenter".equals(actionLink)) {
                info.moduleId = "Usercenter_Topbar";
            }
            // t_header_1 is the template that pickHeaderTab filters and trims. These entries all
            // have a non-empty link and linkType, so filterEntries keeps them.
            info.templateId = "t_header_1";

            // 构造一个filed
            ArrayList<ActionParams> customizedParams = new ArrayList<ActionParams>();
            ActionParams defaultDownload = new ActionParams();
            defaultDownload.itemId = "download";
            defaultDownload.linkType = "native";
            defaultDownload.link = "app://aph.ixraren.com/v4/cache/cached";
            defaultDownload.imgUrl = "";
            customizedParams.add(defaultDownload);
            ActionParams defaultRecord = new ActionParams();
            defaultRecord.itemId = "record";
            defaultRecord.linkType = "native";
            defaultRecord.link = "app://aph.ixraren.com/v4/history";
            defaultRecord.imgUrl = "";
            customizedParams.add(defaultRecord);
            ActionParams defaultSearch = new ActionParams();
            defaultSearch.itemId = "search";
            defaultSearch.linkType = "native";
            defaultSearch.link = "app://aph.ixraren.com/v4/search";
            defaultSearch.imgUrl = "";
            customizedParams.add(defaultSearch);
            info.dataList = customizedParams;
        }
        return info;
    }

    /**
     * Returns null for a null or empty input, otherwise a new list that may be empty. Entries keep
     * their input order and are the same objects, so the showRedDot flags set here also change the
     * caller's entries.
     */
    public static ArrayList<ActionParams> filterEntries(Context context, ArrayList<ActionParams> incomingFields) {
        if(incomingFields == null || incomingFields.size() <= 0) {
            return null;
        }
        ArrayList<ActionParams> filteredFields = new ArrayList<ActionParams>();
        for (int idx = 0; idx < incomingFields.size(); idx++) {
            ActionParams currentField = incomingFields.get(idx);
            // Null entries and entries without a link or link type are dropped before any
            // item-specific rule is applied.
            if(currentField == null || TextUtils.isEmpty(currentField.linkType) || TextUtils.isEmpty(currentField.link)) {
                continue;
            }
            // The game entry appears only while the game-center switch is on. Its red dot is set
            // when the stored entrance tip count is above zero: a count of 3 shows the dot and 0
            // clears it.
            if("game".equals(currentField.itemId)) {
                if(FeatureSwitches.isGameCenterEnabled()) {
                    if (GCSharedPreferences.getEntranceNumberTips(context) > 0) {
                        currentField.showRedDot = true;
                    } else {
                        currentField.showRedDot = false;
                    }
                    filteredFields.add(currentField);
                }
            } else if ("appstore".equals(currentField.itemId)) {
                if (ConfigUtil.isAppRencommendEnabled(context)) {
                    filteredFields.add(currentField);
                }
            } else if ("ppcontroller".equals(currentField.itemId)) {
                // HONEYCOMB is API level 11, so this entry is left out on older devices.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    filteredFields.add(currentField);
                }
            } else if ("huodong".equals(currentField.itemId)) {
                // The dot is reset first so that an entry reused from an earlier pass loses a
                // stale dot when the badge helper reports no update. The same applies to the music
                // and sn818 entries.
                currentField.showRedDot = false;
                if (DiscoverBadgeHelper.hasActUpdate(context)) {
                    currentField.showRedDot = true;
                }
                filteredFields.add(currentField);
            } else if ("music".equals(currentField.itemId)) {
                currentField.showRedDot = false;
                if (DiscoverBadgeHelper.hasMusicUpdate(context)) {
                    currentField.showRedDot = true;
                }
                filteredFields.add(currentField);
            } else if ("sn818".equals(currentField.itemId)) {
                currentField.showRedDot = false;
                if (DiscoverBadgeHelper.has818Update(context)) {
                    currentField.showRedDot = true;
                }
                filteredFields.add(currentField);
            } else {
                filteredFields.add(currentField);
            }
        }

        return filteredFields;
    }

    /**
     * 打开帖子详情
     */
    private static void openTribePostDetail(Context context, ActionParams actionParams) {
        // Reads the query after the first '?' and opens the post screen for the first id parameter
        // written as exactly one key=value pair. Without such a parameter nothing is launched.
        // Example: a query of id=42&from=x starts the post detail with tribe_postid "42".
        if (actionParams == null) return;
        String link = actionParams.link;
        if (TextUtils.isEmpty(link)) {
            return;
        }

        String tribe_postid = "";
        int signalpage = link.indexOf("?");
        // The second test needs at least one character after '?', so a link that ends in '?' is
        // ignored.
        if (signalpage != -1 && (signalpage + 1) < link.length()) {
            String temp = link.substring(signalpage + 1);
            if (TextUtils.isEmpty(temp)) {
                return;
            }
            String[] params = temp.split("&");
            if (params != null) {
                String[] param;
                for (int i = 0; i < params.length; ++i) {
                    param = params[i].split("=");
                    // A pair such as id=a=b splits into three parts and is skipped, and so is a
                    // bare id with no value.
                    if (param != null && param.length == 2) {
                        if ("id".equals(param[0])) {
                            // If decoding throws, for example on a malformed percent escape, the
                            // method returns without opening anything.
                            try {
                                tribe_postid = URLDecoder.decode(param[1]);

                                Intent intent = new Intent(context, TribePostDetailActivity.class);
                                intent.putExtra("tribe_postid", tribe_postid);
                                context.startActivity(intent);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 打开详情
     */
    private static void openVideoDetail(Context context, ActionParams actionParams, int fromPage, int showPlayer) {
        // handleNativeLink calls this with showPlayer 1 for half-screen player links and 0 for
        // full-screen ones. Defaults are type vod and empty vid and sid. A later duplicate key
        // overwrites an earlier one, so vid=1&vid=2 gives vid "2".
        if (actionParams == null) return;
        // The outer catch logs and swallows any other exception, such as one from a null link, so
        // a bad entry only produces a log line.
        try {
            String link = actionParams.link;
            String type = "vod";
            String vid = "";
            String sid = "";
            int signalpage = link.indexOf("?");
            // A link without '?' opens nothing, even though the defaults alone could describe a
            // vod detail.
            if (signalpage == -1) {
                return;
            }
            String temp = link.substring(signalpage + 1);
            if (TextUtils.isEmpty(temp)) {
                return;
            }
            String[] params = temp.split("&");
            String[] param;
            for (int i = 0; i < params.length; ++i) {
                param = params[i].split("=");
                // A key with no '=' makes param[1] throw. The catch below resets only that key to
                // its default, and the loop carries on with the next pair.
                try {
                    if ("type".equals(param[0])) {
                        type = URLDecoder.decode(param[1]);
                    } else if ("vid".equals(param[0])) {
                        vid = URLDecoder.decode(param[1]);
                    } else if ("sid".equals(param[0])) {
                        sid = URLDecoder.decode(param[1]);
                    }
                } catch (Exception e) {
                    try {
                        if ("type".equals(param[0])) {
                            type = "vod";
                        } else if ("vid".equals(param[0])) {
                            vid = "";
                        } else if ("sid".equals(param[0])) {
                            sid = "";
                        }
                    } catch (Exception e2) {
                        LogUtils.error("" + e2);
                        return;
                    }
                }
            }
            // Any type other than live, including an unknown one, opens the channel detail screen.
            if ("live".equals(type)) {
                LiveVideo video = new LiveVideo();
                // The live path parses vid as an int and ignores sid. The other path parses both
                // vid and sid as longs.
                video.setVid(ParseUtil.parseInt(vid));
                video.setTitle(actionParams.title);
                Intent intent = new Intent();
                intent.setClass(context, LiveDetailActivity.class);
                intent.putExtra("video", video);
                intent.putExtra("view_from", fromPage);
                intent.putExtra("show_player", showPlayer);
                BipManager.sendInfo(intent, context, link);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                Video video = new Video();
                ChannelInfo detail = new ChannelInfo();
                intent.setClass(context, ChannelDetailActivity.class);
                detail.setVid(ParseUtil.parseLong(vid));
                detail.setSiteid(ParseUtil.parseLong(sid));
                intent.putExtra("detail", detail);
                intent.putExtra("view_from", fromPage);
                intent.putExtra("show_player", showPlayer);
                BipManager.sendInfo(intent, context, link);
                context.startActivity(intent);
                // When fromPage is 50 and the caller is an Activity, that Activity finishes after
                // starting the detail, so the detail takes its place on the back stack.
                if (fromPage == 50 && context instanceof Activity) {
                    ((Activity)context).finish();
                }
            }
        } catch (Exception e) {
            LogUtils.error("" + e);
        }
    }

    /**
     * Launches the game detail activity of the game-center plugin, passing the id in the extra
     * gid. handleNativeLink may pass null here when the link has no single gid parameter.
     */
    public static void openGameDetail(Context context, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("gid", gameId);
        PluginLauncher.launchPlugin(context, P2pSdkType.GAMECENTER,
                "com.zalnera.vas.gamecenter.activity.GCGameDetailActivity", intent);
    }

    /**
     * Does nothing unless the release channel is 985, the config flag is on, the link is exactly
     * the discover link and the list is non-empty. In each item's entry list it finds the first
     * huodong entry and inserts a fixed html5 entry right after it. Example: game, huodong, music
     * becomes game, huodong, new entry, music.
     */
    public static void insertSamsungPromo(final Context context, ArrayList<OverlapItem> overlapItems, String actionLink) {
        if (!"985".equals(DataService.getReleaseChannel())) return;
        if (!ConfigUtil.isShowSamsungS6(context)) return;
        if (!"app://aph.ixraren.com/v4/discover".equals(actionLink)) return;
        if (overlapItems == null || overlapItems.size() == 0) return;
        for (int i = 0; i < overlapItems.size(); i++) {
            ArrayList<ActionParams> fields = (ArrayList<ActionParams>) overlapItems.get(i).dataList;
            if (!Aggregates.isNullOrEmpty(fields)) {
                int j = 0;
                // In items with no huodong entry, j ends equal to the size and the list is left
                // unchanged. Calling this again on the same lists inserts another copy, because
                // nothing checks for an existing one.
                while (j < fields.size()) {
                    if ("huodong".equals(fields.get(j).itemId)) {
                        break;
                    }
                    j++;
                }
                if (j < fields.size()) {
                    ActionParams field = new ActionParams();
                    field.itemId = "samsung_s6";
                    field.title = "三星好礼";
                    field.subTitle = "S6用户专享";
                    field.linkType = "html5";
                    field.imgUrl = "http://img.example/cms/18/00/61fd27cf32b2473092451f1dbeb0ae09.png";
                    field.link = "http://promo.example/huodong/samsung_s6_vip/pg_h5?plt=app";
                    // Inserting at j + 1 shifts the remaining entries right. Only the inner list
                    // grows, so the loop over items is unaffected.
                    fields.add(j + 1, field);
                }
            }
        }
    } 

    /**
     * Returns true when already logged in. Otherwise it starts the login flow with no callback,
     * records a user-center login event and returns false, so the caller skips its screen and
     * nothing here reopens that screen after login.
     */
    private static boolean ensureLoggedIn(Context context) {
        boolean result = true;
        if (!AccountPreferences.getLogin(context)) {
            result = false;
            PPTVAuth.login(context, null);
            BipManager.onEvent(context, "usercenter_login", BipManager.EventType.mv, "app://aph.ixraren.com/v4/usercenter");
        }
        return result;
    }

    /**
     * Returns true when the entry is a native link and some branch matched, even if that branch
     * then launched nothing because of missing login or a failed parse. Returns false for a null
     * entry, a non-native or empty link, and a link no branch recognises.
     */
    public static boolean handleNativeLink(Context context, ActionParams actionParams, int fromPage) {
        boolean inStack = true;

        if (actionParams != null && "native".equals(actionParams.linkType) && !TextUtils.isEmpty(actionParams.link)) {
            String actionLink = actionParams.link;
            // Matching uses indexOf, so a branch fires for any link that contains its prefix. More
            // specific prefixes must stay above the shorter ones they contain, such as
            // setting/check above setting, score/record above score, and tribeusercenter above
            // tribe. Every link containing the cate prefix goes to openCategoryLink, whatever
            // follows it.
            if (actionLink.indexOf("app://aph.ixraren.com/v4/cate") != -1) {
                openCategoryLink(context, actionParams, fromPage);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/player/halfscreen") != -1) {
                openVideoDetail(context, actionParams, fromPage, 1);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/player/fullscreen") != -1) {
                openVideoDetail(context, actionParams, fromPage, 0);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/action") != -1) {
                // Links with the action prefix go to the download handler, which acts only on a
                // download type.
                handleDownloadLink(context, actionParams, fromPage);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/appstore") != -1) {
                Intent intent = new Intent(context, AppMarketActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/cache/cached") != -1) {
                Intent intent = new Intent(context, DownloadListActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/cache/caching") != -1) {
                Intent intent = new Intent(context, DownloadListActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/cache/local") != -1 || actionLink.indexOf("app://aph.ixraren.com/v4/cache/local/video") != -1) {
                Intent intent = new Intent(context, DownloadListActivity.class);
                intent.setAction("ACTION_LINK");
                intent.putExtra("tab", 2);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/search") != -1) {
                Intent intent = new Intent(context, SearchActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/history") != -1) {
                Intent intent = new Intent(context, HistoryActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/canaan") != -1) {
                // Plugins are launched with an empty Bundle array, so no extra arguments reach
                // them.
                PluginLauncher.launchPluginWithBundle(context, P2pSdkType.CLOUD, new Bundle[0]);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/ppkc") != -1) {
                PluginLauncher.launchPluginWithBundle(context, P2pSdkType.PPKUAICHUAN, new Bundle[0]);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/ppcontroller") != -1) {
                Intent intent = new Intent(context, InitialActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/browsersearch") != -1) {
                Intent intent = new Intent(context, BrowserSearchActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/scan") != -1) {
                Intent intent = new Intent(context, BarcodeCaptureActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/lan") != -1) {
                Intent intent = new Intent(context, DmpHelpActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/game/detail") != -1) {
                String gid = null;
                int signalpage = actionLink.indexOf("?");
                if (signalpage != -1) {
                    String temp = actionLink.substring(signalpage + 1);
                    // Only a query with a single parameter is read, so gid=7 gives "7" while
                    // gid=7&x=1 leaves gid null. A missing value makes params[1] throw, and that
                    // exception is swallowed.
                    if (!TextUtils.isEmpty(temp) && temp.indexOf("&") == -1) {
                        String[] params = temp.split("=");
                        if ("gid".equals(params[0])) {
                            try {
                                gid = URLDecoder.decode(params[1]);
                            } catch (Exception e) {
                            }

                        }
                    }
                }
                openGameDetail(context, gid);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribeusercenter/tribe") != -1 && fromPage == 44) {//直接打开帖子列表
                if (AccountPreferences.getLogin(context)) {
                    Intent intent = new Intent(context, TribeListActivity.class);
                    intent.putExtra("username", AccountPreferences.getUsername(context));
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/discover/game") != -1) {
                PluginLauncher.launchPluginWithBundle(context, P2pSdkType.GAMECENTER, new Bundle[0]);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/book") != -1) {
                Intent intent = new Intent(context, LiveAlarmHelperActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/favourite") != -1) {
                // As in the other user-center branches below that call ensureLoggedIn, the screen
                // opens only for a logged-in user. Otherwise login starts and the method still
                // returns true.
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, MyFavoriteActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/setting/check") != -1) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/setting/about") != -1) {
                Intent intent = new Intent(context, AboutUsActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/setting/feedback") != -1) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/setting") != -1) {
                Intent intent = new Intent(context, SettingsActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/vip") != -1) {
                Intent intent = new Intent(context, VipActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/unicomOrder") != -1) {
                // The order screen opens only on a mobile network. On any other network a long
                // toast is shown instead.
                if(NetworkUtils.isMobileNetwork(context)) {
                    context.startActivity(new Intent(context, UnicomActivity.class));
                } else {
                    Toast.makeText(context, R.string.unicom_3g_alert, Toast.LENGTH_LONG).show();
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/mission") != -1) {
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, TaskListActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/attendance") != -1) {
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, SignActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/dynamic") != -1) {
                if (ensureLoggedIn(context)) {
                    // MessageActivity gets type 0 and the feeds title string through a Bundle of
                    // extras.
                    Intent intent = new Intent(context, MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(MessageActivity.typeExtraKey, 0);
                    bundle.putString(MessageActivity.titleExtraKey, context.getString(R.string.my_feeds));
                    intent.putExtras(bundle);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/level") != -1) {
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, UserLevelActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/score/record") != -1) {
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, UserCreditPointRecordActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/score/rule") != -1) {
                if (ensureLoggedIn(context)) {
                    // The rule page reuses InfoActivity and passes resource ids for its title and
                    // for its title and content arrays, not the text itself.
                    Intent intent = new Intent(context, InfoActivity.class);
                    intent.putExtra("EXTRA_TITLE_RES", R.string.usercenter_credit_rule);
                    intent.putExtra("EXTRA_TITLE_ARRAY_RES", R.array.point_rule_title);
                    intent.putExtra("EXTRA_CONTENT_ARRAY_RES", R.array.point_rule_content);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/score") != -1) {
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, MyScoreActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            }  else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/info/pb") != -1) {
                // This branch must stay above the general info branch, whose prefix it contains.
                // The privilege screen gets the key value 1 in its extras.
                if (ensureLoggedIn(context)) {
                    Intent privilegeIntent = new Intent(context, MyPrivilegeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("MyPrivilegeActivity_Intent_Key", 1);
                    privilegeIntent.putExtras(bundle);
                    BipManager.sendInfo(privilegeIntent, context, actionLink);
                    context.startActivity(privilegeIntent);
                }
            }  else if (actionLink.indexOf("app://aph.ixraren.com/v4/usercenter/info") != -1) {
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, PersonalDetailActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribeusercenter/favorite") != -1) {
                Intent intent = new Intent(context, TribeFavoriteActivity.class);
                Bundle bundle = new Bundle();
                // The username comes from the static TribeUserCenterActivity.targetUsername when set,
                // falling back to the logged-in account. Favorite passes activity_name 0 and share
                // passes 1 to the same activity.
                if (!TextUtils.isEmpty(TribeUserCenterActivity.targetUsername)) {
                    bundle.putString("user_name", TribeUserCenterActivity.targetUsername);
                } else {
                    bundle.putString("user_name", AccountPreferences.getUsername(context));
                }
                bundle.putInt("activity_name", 0);
                bundle.putSerializable("data_info", actionParams.extraData);
                intent.putExtra("data_bundle", bundle);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribeusercenter/medal") != -1) {
                // Unlike favorite and share, medal puts its username and extraData directly on the
                // intent rather than in a data_bundle.
                Intent intent = new Intent(context, TribeMedalActivity.class);
                if (!TextUtils.isEmpty(TribeUserCenterActivity.targetUsername)) {
                    intent.putExtra("extra_tribe_username", TribeUserCenterActivity.targetUsername);
                } else {
                    intent.putExtra("extra_tribe_username", AccountPreferences.getUsername(context));
                }
                intent.putExtra("extra_tribe_data", actionParams.extraData);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribeusercenter/share") != -1) {
                Intent intent = new Intent(context, TribeFavoriteActivity.class);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(TribeUserCenterActivity.targetUsername)) {
                    bundle.putString("user_name", TribeUserCenterActivity.targetUsername);
                } else {
                    bundle.putString("user_name", AccountPreferences.getUsername(context));
                }
                bundle.putInt("activity_name", 1);
                bundle.putSerializable("data_info", actionParams.extraData);
                intent.putExtra("data_bundle", bundle);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribeusercenter/tribe") != -1) {
                // Reached for tribe list links when fromPage is not 44. It uses the same username
                // fallback as the favorite branch and does not check login.
                Intent intent = new Intent(context, TribeListActivity.class);
                if(!TextUtils.isEmpty(TribeUserCenterActivity.targetUsername)) {
                    intent.putExtra("username", TribeUserCenterActivity.targetUsername);
                } else {
                    intent.putExtra("username", AccountPreferences.getUsername(context));
                }
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribeusercenter") != -1) {
                // Only the user-center root requires login here; the tribe user-center sub-pages
                // above open without the check.
                if (ensureLoggedIn(context)) {
                    Intent intent = new Intent(context, TribeUserCenterActivity.class);
                    BipManager.sendInfo(intent, context, actionLink);
                    context.startActivity(intent);
                }
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribe/help") != -1) {
                Intent intent = new Intent(context, TribeIntroduceActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribe/post/detail") != -1) {
                openTribePostDetail(context, actionParams);
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/tribe") != -1) {
                Intent intent = new Intent(context, TribeActivity.class);
                BipManager.sendInfo(intent, context, actionLink);
                context.startActivity(intent);
            } else {
                // A native link that no branch recognises also returns false, the same as a
                // non-native entry.
                inStack = false;
            }
        } else {
            inStack = false;
        }
        return inStack;
    }

    /**
     * Always returns a new t_header_2 item holding a single logo entry. moduleId is set for the
     * six exact links listed and otherwise left at the new item's default.
     */
    public static OverlapItem buildLogoTopbar(String actionLink) {
        OverlapItem info = new OverlapItem();
        if ("app://aph.ixraren.com/v4/home".equals(actionLink)) {
            info.moduleId = "Home_Topbar";
        } else if ("app://aph.ixraren.com/v4/tribe/home".equals(actionLink)) {
            info.moduleId = "tribe_topbar";
        } else if ("app://aph.ixraren.com/v4/cate".equals(actionLink)) {
            info.moduleId = "channel_Topbar";
        } else if ("app://aph.ixraren.com/v4/discover".equals(actionLink)) {
            info.moduleId = "Find_Topbar";
        } else if ("app://aph.ixraren.com/v4/usercenter".equals(actionLink)) {
            info.moduleId = "Usercenter_Topbar";
        } else if ("app://aph.ixraren.com/v4/cate/viptv".equals(actionLink)) {
            info.moduleId = "VIP_Topbar";
        }
        info.templateId = "t_header_2";
        // 构造一个filed
        ArrayList<ActionParams> customizedParams = new ArrayList<ActionParams>();
        ActionParams defaultDownload = new ActionParams();
        defaultDownload.itemId = "logo";
        // With an empty link and linkType, filterEntries would drop this entry and
        // handleNativeLink would return false for it. pickHeaderTab's t_header_2 path keeps it
        // because it does not filter.
        defaultDownload.linkType = "";
        defaultDownload.link = "";
        defaultDownload.imgUrl = "";
        customizedParams.add(defaultDownload);
        info.dataList = customizedParams;
        return info;
    }

    /**
     * Reached only from handleNativeLink, which guarantees a non-empty link. The exact cate link
     * opens the category home, cate/live and cate/charts open the live and rank screens, and any
     * other cate link is parsed into a CategoryInfo and a filter Bundle.
     */
    private static void openCategoryLink(Context context, ActionParams actionParams, int fromPage) {
        if (actionParams == null) return;
        String categoryLink = actionParams.link;
        CategoryInfo item = new CategoryInfo();
        Bundle position = new Bundle();
        if ("app://aph.ixraren.com/v4/cate".equals(categoryLink)) {
            Intent intent = new Intent(context, CmsCateActivity.class);
            BipManager.sendInfo(intent, context, categoryLink);
            context.startActivity(intent);
        } else if (categoryLink.indexOf("app://aph.ixraren.com/v4/cate/live") != -1) {
            String type = null;
            // Same single-parameter rule as the game detail link: type=tv gives "tv", while
            // several parameters or a missing value leave type null.
            int signalpage = categoryLink.indexOf("?");
            if (signalpage != -1) {
                String temp = categoryLink.substring(signalpage + 1);
                if (!TextUtils.isEmpty(temp) && temp.indexOf("&") == -1) {
                    String[] params = temp.split("=");
                    if ("type".equals(params[0])) {
                        try {
                            type = URLDecoder.decode(params[1]);
                        } catch (Exception e) {
                        }

                    }
                }
            }
            Intent intent = new Intent(context, LiveActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("title", actionParams.title);
            BipManager.sendInfo(intent, context, categoryLink);
            context.startActivity(intent);
        } else if (categoryLink.indexOf("app://aph.ixraren.com/v4/cate/charts") != -1) {
            Intent intent = new Intent(context, RankActivity.class);
            // The rank screen receives the entry title under intent_key.
            intent.putExtra("intent_key", actionParams.title);
            BipManager.sendInfo(intent, context, categoryLink);
            context.startActivity(intent);
        } else {
            boolean directFilter = false;
            //cate&type=1&...
            int signalpage = categoryLink.indexOf("?");
            if (signalpage != -1) {
                String temp = categoryLink.substring(signalpage + 1);
                if (!TextUtils.isEmpty(temp)) {
                    // A one-parameter query only reads "type"; position, param and pictype are
                    // read only when there are several parameters. For example, "?position=a" is
                    // ignored, while "?type=1&position=a&param=b" sets all three.
                    if (temp.indexOf("&") == -1) {
                        String[] params = temp.split("=");
                        if ("type".equals(params[0])) {
                            try {
                                item.setType(ParseUtil.parseInt(URLDecoder.decode(params[1])));
                            } catch (Exception e) {
                                // A missing value or a failed decode sets type 0.
                                item.setType(0);
                            }
                        }
                    } else {
                        String[] params = temp.split("&");
                        String[] param;
                        for (int i = 0; i < params.length; ++i) {
                            param = params[i].split("=");
                            try {
                                if ("type".equals(param[0])) {
                                    item.setType(ParseUtil.parseInt(URLDecoder.decode(param[1])));
                                } else if ("position".equals(param[0])) {
                                    position.putString("position", URLDecoder.decode(param[1]));
                                } else if ("param".equals(param[0])) {
                                    position.putString("param", URLDecoder.decode(param[1]));
                                } else if ("pictype".equals(param[0])) {
                                    position.putString("pictype", URLDecoder.decode(param[1]));
                                }
                            } catch (Exception e) {
                                // When one pair fails, only that key is reset, type to 0 and the
                                // others to an empty string. Later pairs are still read.
                                if ("type".equals(param[0])) {
                                    item.setType(0);
                                } else if ("position".equals(param[0])) {
                                    position.putString("position", "");
                                } else if ("param".equals(param[0])) {
                                    position.putString("param", "");
                                } else if ("pictype".equals(param[0])) {
                                    position.putString("pictype", "");
                                }
                            }
                        }
                    }
                }
                // item.link keeps the path before '?', and the cate/more test below compares
                // against that path.
                String j = categoryLink.substring(0, signalpage);
                item.link = j;
            } else {
                // A link without a query gets type 0 and keeps the whole link.
                item.setType(0);
                item.link = categoryLink;
            }
            item.setName(actionParams.title);
            String type = position.getString("position");
            String params = position.getString("param");
            // Direct filtering needs both position and param to be non-empty.
            if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(type)) {
                directFilter = true;
            }

            // 已在分类列表页时直接切换筛选条件
            if (!TextUtils.isEmpty(item.link) && directFilter
                    && !"app://aph.ixraren.com/v4/cate/more".equals(item.link)
                    && (context instanceof CategoryListActivity)) {
                ((CategoryListActivity) context).onFilterChanged(position.getString("position"), position.getString("param"));
            } else {
                // Reached when the caller is not already a category list, when the link is
                // cate/more, or when position and param are not both set. The CategoryInfo goes
                // under type and the Bundle under position. Example: a query of
                // type=2&position=area&param=x from inside a category list calls
                // onFilterChanged("area", "x") and never reaches here.
                Intent intent = new Intent(context, CategoryListActivity.class);
                intent.putExtra("type", item);
                intent.putExtra("position", position);
                BipManager.sendInfo(intent, context, categoryLink);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Maps a page link to how many header entries pickHeaderTab keeps: 4 for the exact links
     * listed, 2 for any link containing the cate prefix, and 0 for a null, empty or other link.
     */
    private static int getHeaderItemLimit(String actionLink) {
        int limit = 0;
        if (!TextUtils.isEmpty(actionLink)) {
            if ("app://aph.example/v4/tribe/home".equals(actionLink) || "app://aph.ixraren.com/v4/home".equals(actionLink) || "app://aph.ixraren.com/v4/discover".equals(actionLink)
                    || "app://aph.ixraren.com/v4/usercenter".equals(actionLink)) {
                limit = 4;
            } else if (actionLink.indexOf("app://aph.ixraren.com/v4/cate") != -1) {
                limit = 2;
            }
        }
        return limit;
    }

    /**
     * Parses type, id and apkurl from the query and acts only when type is download; a link with
     * no query or another type does nothing. Example: type=download&id=12&apkurl=x with no stored
     * download for 12 queues a new app download using the entry's icon and title.
     */
    private static void handleDownloadLink(Context context, ActionParams actionParams, int fromPage) {
        if (actionParams == null) return;
        String categoryLink = actionParams.link;
        String type = "";
        String id = "";
        String url = "";
        // handleNativeLink only calls here with a non-empty link, so indexOf cannot hit a null.
        int signalpage = categoryLink.indexOf("?");
        if (signalpage != -1) {
            String temp = categoryLink.substring(signalpage + 1);
            if (!TextUtils.isEmpty(temp)) {
                String[] params = temp.split("&");
                String[] param;
                for (int i = 0; i < params.length; ++i) {
                    param = params[i].split("=");
                    try {
                        if ("type".equals(param[0])) {
                            type = URLDecoder.decode(param[1]);
                        } else if ("id".equals(param[0])) {
                            id = URLDecoder.decode(param[1]);
                        } else if ("apkurl".equals(param[0])) {
                            url = URLDecoder.decode(param[1]);
                        }
                    } catch (Exception e) {
                        // An id pair that fails falls back to "0", while an id never given stays
                        // empty. Either value is still used for the lookup below.
                        if ("type".equals(param[0])) {
                            type = "";
                        } else if ("id".equals(param[0])) {
                            id = "0";
                        } else if ("apkurl".equals(param[0])) {
                            url = "";
                        }
                    }
                }
                if ("download".equals(type)) {
                    DownloadInfo downloadInfo = DownloadTaskManager.getDownloadInfo(context, id);
                    // A download that exists but is not finished goes through addDownload again,
                    // just like a new one.
                    if (downloadInfo == null || downloadInfo.mControl != DownloadInfo.CONTROL_FINISH) {
                        AppDownloadItem appDownloadItem = new AppDownloadItem();
                        appDownloadItem.setId(id);
                        appDownloadItem.setIconUrl(actionParams.imgUrl);
                        appDownloadItem.setName(actionParams.title);
                        appDownloadItem.setDownloadUrl(url);
                        appDownloadItem.type = "app";
                        DownloadTaskManager.addDownload(context, appDownloadItem);
                        // The promotion event is reported only for a brand-new download started
                        // with fromPage 50, not for one that already existed unfinished.
                        if (fromPage == 50 && downloadInfo == null) {
                            AccountManager.reportEvent(context, "detail_promotion_apk", actionParams.title + "_download");
                            LogUtils.debug("umeng_detail_promotion_apk:" + actionParams.title + "_download");
                        }
                    } else if (fromPage == 50) {
                        DownloadTaskManager.controlDownload(context, downloadInfo.mId, "7");
                    } else {
                        DownloadTaskManager.controlDownload(context, downloadInfo.mId, "3");
                    }
                }
            }
        }
    }
}
