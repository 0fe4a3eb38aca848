/*
 * Models one page of a live-channel listing: four paging numbers plus the LiveVideo entries of
 * that page, where LiveVideo holds what is shown for one channel. Entries are appended with
 * addVideo to the list the constructor creates. The numbers are set separately and are never
 * checked against the list. Both toString methods print only part of the data.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveList implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Plain numbers copied in through the setters, all 0 until set; none is computed from
     * videosList, so a page holding 10 videos may still report any count.
     */
    private int count;
    private int pageCount;
    private int countInPage;
    private int page;
    private ArrayList<LiveVideo> videosList;

    /**
     * Creates the list up front so addVideo and getVideosList work without a null check.
     */
    public LiveList() {
        videosList = new ArrayList<LiveVideo>();
    }

    /**
     * Appends at the end, keeping the order of calls; duplicates and null are stored as given.
     */
    public void addVideo(LiveVideo liveVideo) {
        videosList.add(liveVideo);
    }

    public int getCount() {
        return count;
    }

    public int getCountInPage() {
        return countInPage;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the held list itself, so changes made through it change this object too.
     */
    public ArrayList<LiveVideo> getVideosList() {
        return videosList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountInPage(int countInPage) {
        this.countInPage = countInPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Prints the four paging numbers only; for example count 25, page count 3, 10 per page and
     * page 1 give "[(count, 25), (page_count, 3), (countInPage, 10), (page, 1)]", with the videos
     * left out.
     */
    @Override
    public String toString() {
        return "[(count, " + getCount() + "), " + "(page_count, "
                + getPageCount() + "), " + "(countInPage, " + getCountInPage()
                + "), " + "(page, " + getPage() + ")]";
    }

    /**
     * One live channel entry. Every text field except sectionId and endTime starts as an empty
     * string, so those getters return "" rather than null until a setter stores null.
     */
    public static class LiveVideo implements Serializable {

        private static final long serialVersionUID = -4184985575824579043L;
        /**
         * Numeric id of the entry, 0 until set; liveType, declared next, starts at -1, so an unset
         * liveType can be told apart from the 0 default of type.
         */
        private int vid;
        // 直播的类型
        private int liveType = -1;
        // 直播的来源
        private int type;
        private String title = "";
        private String imgUrl = "";
        private String slotUrl = "";
        private String tvIconUrl = "";
        private String channelName = "";
        private String note = "";
        private String resolution = "";
        private String flag = "";
        private long pv;
        private int hot;
        private String content = "";
        private String shareSlogan = "";
        private String onlineTime = "";
        private String nowPlayName = "";
        private String nowPlayBeginTime = "";
        private String willPlayName = "";
        private String willPlayBeginTime = "";
        /**
         * Starts true, so an entry counts as free until setFreeInfo(false) is called.
         */
        private boolean freeInfo = true;
        private int bitrate;
        /**
         * Public as well as reachable through getEndTime and setEndTime, so it can also be written
         * directly; it starts null like sectionId.
         */
        public String endTime;
        private float mark;
        private String sectionId;

        public int getBitrate() {
            return bitrate;
        }

        public String getContent() {
            return content;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFlag() {
            return flag;
        }

        public boolean getFreeInfo() {
            return freeInfo;
        }

        public int getHot() {
            return hot;
        }

        /**
         * Accessor names do not always match their fields' case: getImgURL pairs with setImgUrl
         * and the field imgUrl, getSlotURL with slotUrl, getTVIconURL with tvIconUrl, and getPV
         * with pv.
         */
        public String getImgURL() {
            return imgUrl;
        }

        public int getLiveType() {
            return liveType;
        }

        public float getMark() {
            return mark;
        }

        public String getNote() {
            return note;
        }

        public String getNowPlayBeginTime() {
            return nowPlayBeginTime;
        }

        public String getNowPlayName() {
            return nowPlayName;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public long getPV() {
            return pv;
        }

        public String getResolution() {
            return resolution;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getShareSlogan() {
            return shareSlogan;
        }

        public String getSlotURL() {
            return slotUrl;
        }

        public String getTVIconURL() {
            return tvIconUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getVid() {
            return vid;
        }

        public String getWillPlayBeginTime() {
            return willPlayBeginTime;
        }

        public String getWillPlayName() {
            return willPlayName;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setFreeInfo(boolean isFree) {
            freeInfo = isFree;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public void setImgUrl(String imgurl) {
            this.imgUrl = imgurl;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public void setMark(float mark) {
            this.mark = mark;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setNowPlayBeginTime(String begintime) {
            nowPlayBeginTime = begintime;
        }

        public void setNowPlayName(String nowplay) {
            nowPlayName = nowplay;
        }

        public void setOnlineTime(String onlinetime) {
            onlineTime = onlinetime;
        }

        public void setPV(long pv) {
            this.pv = pv;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public void setShareSlogan(String shareSlogan) {
            this.shareSlogan = shareSlogan;
        }

        public void setSlotURL(String sloturl) {
            slotUrl = sloturl;
        }

        public void setTVIconURL(String tvIconUrl) {
            this.tvIconUrl = tvIconUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public void setWillPlayBeginTime(String begintime) {
            willPlayBeginTime = begintime;
        }

        public void setWillPlayName(String willplay) {
            willPlayName = willplay;
        }

        /**
         * Builds a bracketed list of (name, value) pairs for vid, title, image, slot address,
         * content, online time and the current and next program with their begin times; type,
         * liveType, pv, hot, bitrate, mark and the other fields are left out.
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();

            sb.append("[").append("(vid, ").append(getVid()).append("), ")
                    .append("(title, ").append(getTitle()).append("), ")
                    .append("(imgurl, ").append(getImgURL()).append("), ")
                    .append("(sloturl, ").append(getSlotURL()).append("), ")
                    .append("(content, ").append(getContent()).append("), ")
                    .append("(onlinetime, ").append(getOnlineTime())
                    .append("), ").append("(nowplay, ")
                    .append(getNowPlayName()).append("), ")
                    .append("(nowplay_begintime, ")
                    .append(getNowPlayBeginTime()).append("), ")
                    .append("(willplay, ").append(getWillPlayName())
                    .append("), ").append("(willplay_begintime, ")
                    .append(getWillPlayBeginTime()).append(")]");

            return sb.toString();
        }

    }

}
