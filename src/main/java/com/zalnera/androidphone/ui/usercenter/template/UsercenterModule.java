/*
 * Data model for one user-center section: display title and subtitle, a link with tip and target,
 * a type code, a style and an optional item list. parseType turns a section's string key into one
 * of the type constants, which loadItems and LocalItemClickListener then switch on.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import com.zalnera.android.data.model.BaseModel;

import java.util.List;

public class UsercenterModule extends BaseModel {

    /**
     * Type codes 1 to 10 are distinct: 1 to 4 are local lists, 5 to 9 are tribe sections, and 10
     * is the sing section that LocalItemClickListener handles apart from the rest.
     */
    public static final int TYPE_USERCENTER_HISTORY = 1;
    public static final int TYPE_USERCENTER_CACHE = 2;        // 离线缓存
    public static final int TYPE_USERCENTER_FAVOURITES = 3;   // 我的收藏
    public static final int TYPE_USERCENTER_BOOK = 4;         // 预约提醒
    public static final int TYPE_TRIBE_FAVORITES = 5;

    public static final int TYPE_TRIBE_TOPIC = 6;

    public static final int TYPE_TRIBE_MEDAL = 7;
    public static final int TYPE_TRIBE_JOIN = 8;
    public static final int TYPE_USERCENTER_TRIBE = 9;     // 俱乐部

    public static final int TYPE_USERCENTER_SING = 10;

    /**
     * The only style constant; a new module reports this style until setStyle changes it.
     */
    public static final int STYLE_LOGINED = 2;

    private int style = STYLE_LOGINED;

    private String title;

    private String subtitle;

    private String url;

    private String tip;

    private int type;

    private List<UsercenterItem> items;

    private String target;

    public void setType(int type) {
        this.type = type;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<UsercenterItem> items) {
        this.items = items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<UsercenterItem> getItems() {
        return items;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {

        return type;
    }

    public String getTip() {

        return tip;
    }

    public int getStyle() {

        return style;
    }

    public String getTarget() {

        return target;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Matches by exact, case-sensitive comparison with the literal as receiver of equals, so a
     * null key matches nothing and yields -1. Example: "tribe_usercenter_share" gives
     * TYPE_TRIBE_TOPIC, 6.
     */
    public static int parseType(String typeString) {
        if ("usercenter_history".equals(typeString)) return TYPE_USERCENTER_HISTORY;
        if ("usercenter_cache".equals(typeString)) return TYPE_USERCENTER_CACHE;
        if ("usercenter_favourite".equals(typeString)) return TYPE_USERCENTER_FAVOURITES;
        if ("usercenter_book".equals(typeString)) return TYPE_USERCENTER_BOOK;
        // 俱乐部标记
        if ("tribe_usercenter_favorite".equals(typeString)) return TYPE_TRIBE_FAVORITES;
        if ("tribe_usercenter_share".equals(typeString)) return TYPE_TRIBE_TOPIC;
        if ("tribe_usercenter_medal".equals(typeString)) return TYPE_TRIBE_MEDAL;
        if ("tribe_usercenter_tribe".equals(typeString)) return TYPE_TRIBE_JOIN;
        if ("usercenter_tribe".equals(typeString)) return TYPE_USERCENTER_TRIBE;
        // 点唱
        if ("usercenter_sing".equals(typeString)) return TYPE_USERCENTER_SING;
        // -1 equals no constant, so loadItems returns null for it and a click on such a module
        // takes LocalItemClickListener's generic branch.
        return -1;
    }
}
