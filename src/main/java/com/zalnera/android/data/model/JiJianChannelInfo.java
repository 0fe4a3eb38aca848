/*
 * Carries the display and lookup data of one collection entry: a picture, corner text, title,
 * several ids, a channel name, a description, a video address, an update time and overlay text.
 * Every field is private and has one plain getter and setter that store or return the value
 * unchanged, with no checks. All strings start null and the time starts at 0.
 */
package com.zalnera.android.data.model;

public class JiJianChannelInfo {

    /**
     * 照片图片地址
     */
    private String pic;

    /**
     * 图片角标文字说明
     */
    private String corner;

    /**
     * 剧集名称
     */
    private String title;

    /**
     * 集锦剧集id
     */
    private String tid;

    /**
     * 视频id
     */
    private String vid;

    /**
     * 频道名称
     */
    private String cname;

    /**
     * 内容简介
     */
    private String desc;

    /**
     * 专辑id
     */
    private String sid;

    /**
     * 视频地址
     */
    private String url;

    /**
     * 视频更新时间
     */
    private long time;

    /**
     * 视频包含角色名叠加文字
     */
    private String overlap;

    /**
     * 获得频道名称
     * 
     * @return
     */
    public String getCname() {
        return cname;
    }

    public String getCorner() {
        return corner;
    }

    public String getDesc() {
        return desc;
    }

    public String getOverlap() {
        return overlap;
    }

    public String getPic() {
        return pic;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }

    /**
     * 视频更新时间
     * 
     * @return
     */
    public long getTime() {
        // Returned as the raw long that was set; no unit or epoch is fixed here, so the reader and
        // the writer of this value must agree on them.
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOverlap(String overlap) {
        this.overlap = overlap;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
