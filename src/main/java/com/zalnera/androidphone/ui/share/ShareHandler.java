package com.zalnera.androidphone.ui.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalnera.androidphone.ui.share.renren.RenrenShare;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
import com.zalnera.androidphone.ui.share.tencent.QqShare;
import com.zalnera.androidphone.ui.share.tencent.QzoneShare;
import com.zalnera.androidphone.ui.share.tencent.TencentShare;
import com.zalnera.androidphone.ui.share.weixin.WeixinShare;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享平台的基类
 * <p/>
 * 分享类型（shareTo）：0 即时通讯好友，1 即时通讯朋友圈，2 微博平台（sina），3 社交网站（renren），4 微博平台（tencent），6 社交平台好友（QQ），7 社交平台空间（Qzone）。
 * 各平台或者实现 shareText/shareVideo/... 一组方法，或者实现 share(ShareContent, ShareCallback)，
 * 另一组方法的默认实现转到前一组。授权信息保存在各平台的 prefs 中。
 */
public abstract class ShareHandler {
    static final String DEFAULT_TITLE = "精彩视频，快来一起看";
    static final String DEFAULT_IMAGE_URL = "http://img.video.example/share/logo.png";

    protected SharedPreferences prefs;
    protected Context shareContext;
    /** 分享类型，由 {@link #create} 设置 */
    protected int shareTo = -1;
    private final ArrayList<FriendItem> recentFriends = new ArrayList<FriendItem>();

    public static ShareHandler create(Context context, int shareTo) {
        ShareHandler handler;
        switch (shareTo) {
            case 0:
                handler = new WeixinShare(context, 1);
                break;
            case 1:
                handler = new WeixinShare(context, 2);
                break;
            case 2:
                handler = new SinaShare(context);
                break;
            case 3:
                handler = new RenrenShare(context);
                break;
            case 4:
                handler = new TencentShare(context);
                break;
            case 6:
                handler = new QqShare(context);
                break;
            case 7:
                handler = new QzoneShare(context);
                break;
            default:
                return null;
        }
        handler.shareTo = shareTo;
        return handler;
    }

    // ---- 平台信息 ----

    public String getLabel() {
        return "";
    }

    public String getShareName() {
        return getLabel();
    }

    public int getIconRes() {
        return 0;
    }

    public int getIconResId() {
        return getIconRes();
    }

    /**
     * 授权方式：1 OAuth 1.0，2 OAuth 2.0
     */
    public int getType() {
        return 2;
    }

    public int getTypeId() {
        return shareTo;
    }

    public int getShareType() {
        return shareTo;
    }

    public Boolean isAvailable() {
        return true;
    }

    /**
     * 平台客户端是否可用
     */
    public boolean isInstalled() {
        return isAvailable();
    }

    public int getMaxLength() {
        return 140;
    }

    public String getRedirectUrl() {
        return null;
    }

    public int getSuccessCode() {
        return 200;
    }

    public String formatText(String text) {
        return text;
    }

    protected String getDefaultTitle() {
        return DEFAULT_TITLE;
    }

    protected String getImageTitle() {
        return DEFAULT_TITLE;
    }

    protected String getSimpleImageUrl() {
        return DEFAULT_IMAGE_URL;
    }

    protected String getDefaultTargetUrl() {
        return "http://www.video.example";
    }

    // ---- 授权 ----

    public String getAccessToken() {
        return prefs == null ? null : prefs.getString("access_token", null);
    }

    /**
     * 没有授权信息的平台（QqShare、QzoneShare、WeixinShare 的 SDK 自行授权）无需登录
     */
    public boolean isLoggedIn() {
        return prefs == null || !TextUtils.isEmpty(getAccessToken());
    }

    public void logout() {
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }

    protected String getUserScreenName() {
        return prefs == null ? null : prefs.getString("screen_name", null);
    }

    protected void saveScreenName(String screenName) {
        if (prefs != null) {
            prefs.edit().putString("screen_name", screenName).commit();
        }
    }

    // ---- 好友 ----

    public FriendPage getFriends(int count, int cursor, int mode) {
        return null;
    }

    public FriendPage searchFriends(String keyword, int count, int cursor, int mode) {
        return null;
    }

    public FriendPage fetchFriends(int pos, int pageSize, int flag) {
        return getFriends(pageSize, pos, flag);
    }

    public String getScreenName(FriendItem item) {
        return item.screenName;
    }

    /**
     * @好友时的名字，也是选中好友的键
     */
    public String formatFriend(FriendItem friend) {
        return getScreenName(friend);
    }

    /**
     * 保存最近@过的好友
     */
    public void saveSelection(HashMap<String, FriendItem> selected) {
        for (FriendItem item : selected.values()) {
            for (int i = recentFriends.size() - 1; i >= 0; i--) {
                if (formatFriend(recentFriends.get(i)).equals(formatFriend(item))) {
                    recentFriends.remove(i);
                }
            }
            recentFriends.add(0, item);
        }
        if (prefs != null) {
            JSONArray array = new JSONArray();
            for (FriendItem item : recentFriends) {
                JSONObject o = new JSONObject();
                try {
                    o.put("uid", item.userId).put("name", item.screenName).put("image", item.avatarUrl);
                } catch (Exception e) {
                    continue;
                }
                array.put(o);
            }
            prefs.edit().putString("recent_friends", array.toString()).commit();
        }
    }

    public ArrayList<FriendItem> getRecentFriends() {
        if (recentFriends.isEmpty() && prefs != null) {
            try {
                JSONArray array = new JSONArray(prefs.getString("recent_friends", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    recentFriends.add(new FriendItem(o.optString("uid"), o.optString("name"), o.optString("image", null)));
                }
            } catch (Exception e) {
                recentFriends.clear();
            }
        }
        return new ArrayList<FriendItem>(recentFriends);
    }

    // ---- 分享 ----

    public int shareText(String text) {
        return -1;
    }

    public int shareVideo(String videoUrl, String title) {
        return -1;
    }

    public int shareWebpageWithDesc(String url, String desc) {
        return -1;
    }

    public int shareImageUrl(String url, String desc) {
        return -1;
    }

    public int shareLocalImage(String path, String desc) {
        return -1;
    }

    public int shareUrl(String text) {
        return shareText(text);
    }

    public int shareUrlWithTitle(String url, String text) {
        return shareWebpageWithDesc(url, text);
    }

    public int publishWithVideo(String text, String resource) {
        return shareVideo(resource, text);
    }

    public int publishImage(String text, String resource) {
        return shareLocalImage(resource, text);
    }

    public int publishImageUrl(String text, String resource) {
        return shareImageUrl(resource, text);
    }

    /**
     * 按内容类型发送：0 文字，1 视频，2 本地图片，3 网络图片，4 链接
     */
    protected int send(ShareContent data) {
        switch (data.getType()) {
            case 0:
                return shareText(formatText(data.getBody()));
            case 1:
                if (this instanceof WeixinShare && data.getVideoInfo() != null) {
                    // 即时通讯的网页分享读取 shareTitle 和 imageUrl：取自分享的视频（标题同 HistoryActivity.share）
                    ((WeixinShare) this).shareTitle = shareContext.getString(R.string.share_hint, data.getVideoInfo().title, "");
                    ((WeixinShare) this).imageUrl = data.getVideoInfo().imageUrl;
                }
                return shareVideo(data.getVideoKey(), data.getText());
            case 2:
                return shareLocalImage(data.getImageUrl(), data.getText());
            case 3:
                return shareImageUrl(data.getImageUrl(), data.getText());
            case 4:
                return shareWebpageWithDesc(data.getLinkUrl(), data.getText());
            default:
                return -1;
        }
    }

    /**
     * 在后台线程发送，结果在主线程回调
     */
    public void share(final ShareContent data, final ShareCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    code = send(data);
                } catch (Exception e) {
                    code = -1;
                }
                final int result = code == getSuccessCode() ? 200 : code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onShareResult(shareTo, result, result == 200 || result == 11 ? "SUCCESSED" : "ERROR");
                        }
                    }
                });
            }
        }).start();
    }
}
