/*
 * Holds a day's live schedule as a list of Live entries and offers two views of it. getPrograms
 * maps each entry to a LiveProgram in list order, and getMtbuTVList returns the list itself after
 * sorting it in place. Both first recompute each entry's status from its start and end strings, so
 * statuses reflect the moment of the call. Live caches its parsed Dates for the comparison, which
 * orders entries by status and then by start time.
 */
package com.zalnera.android.data.model;

import com.zalnera.android.commonclass.DbItem;
import com.zalnera.android.data.model.live.LiveUtils;
import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class MtbuTVList {

    private ArrayList<Live> lives;

    public static final String TAG = MtbuTVList.class.getSimpleName();

    public MtbuTVList() {
        lives = new ArrayList<MtbuTVList.Live>();
    }

    /**
     * Returns this, so calls chain, as in addLive(a).addLive(b).
     */
    public MtbuTVList addLive(Live l) {
        lives.add(l);
        return this;
    }

    /**
     * Overwrites each entry's status; the "yyyy-MM-dd HH:mm" pattern has to match the format of
     * the startTime and endTime strings.
     */
    private void updateStatus(final ArrayList<Live> lives) {
        for (final Live live : lives) {
            live.setStatus(LiveUtils.getLiveStatus(live.getStartTime(),
                    live.getEndTime(), "yyyy-MM-dd HH:mm"));

        }
    }

    /** The schedule as live programs, in the list's order, each with its status of now. */
    public ArrayList<LiveProgram> getPrograms() {
        ArrayList<LiveProgram> programs = new ArrayList<LiveProgram>();
        // Statuses are refreshed here too, but unlike getMtbuTVList the list is not sorted, so
        // programs keep the current list order.
        updateStatus(lives);
        for (Live live : lives) {
            LiveProgram program = new LiveProgram();
            program.id = live.getID();
            // Both id and channelId take the entry's id.
            program.channelId = live.getID();
            program.title = live.getTitle();
            program.startTime = live.getStartTime();
            program.endTime = live.getEndTime();
            program.imageUrl = live.getImg();
            program.status = live.getStatus();
            program.type = live.getVtype();
            program.cid = live.getCid();
            programs.add(program);
        }
        return programs;
    }

    public ArrayList<Live> getMtbuTVList() {
        if (lives != null && !lives.isEmpty()) {

            updateStatus(lives);

            // Sorts the held list in place through Live.compareTo, so the new order also shows in
            // later getPrograms and toString calls.
            Collections.sort(lives);
        }
        return lives;
    }

    @Override
    public String toString() {
        if (lives != null) {
            String out = "";
            // Joins each entry's text with no separator; an empty list gives an empty result.
            for (Live live : lives) {
                out += live.toString();
            }
            return out;
        }
        return null;
    }

    public static class Live extends DbItem implements Serializable, Comparable {

        private static final long serialVersionUID = 4936391261450957196L;

        private String id;

        private String title;

        private String startTime; // 直播开始时间

        private String endTime; // 直播结束时间

        /**
         * Parsed from startTime on first use by getStartDate and then kept; endDate works the same
         * way with endTime.
         */
        private Date startDate;

        private Date endDate;

        private String img; // 背景图图片

        private String iconUrl; // 图片地址

        private String status; // 状态

        private String vtype; // 直播类型

        private String cid; // 频道id

        // 先按状态排序，状态相同或未知时按开始时间排序
        public int compareByStatus(final Live l) {
            int ret = -1;
            // Differing statuses decide the order on their own: "直播中" before all others, then
            // "预订", then "已结束", so a "预订" entry sorts before an "已结束" one. When the statuses
            // match, or neither side holds one of these three, the start dates decide, and the
            // result is 0 if either date is null.
            if (!getStatus().equals(l.getStatus())) {
                if ("直播中".equals(this.getStatus())) {
                    return -1;
                } else if ("直播中".equals(l.getStatus())) {
                    return 1;
                } else if ("预订".equals(this.getStatus())) {
                    return -1;
                } else if ("预订".equals(l.getStatus())) {
                    return 1;
                } else if ("已结束".equals(this.getStatus())) {
                    return -1;
                } else if ("已结束".equals(l.getStatus())) {
                    return 1;
                }
            }
            Date startDate = getStartDate();
            Date lStartDate = l.getStartDate();
            if (startDate != null && lStartDate != null) {
                ret = startDate.compareTo(lStartDate);
            } else {
                ret = 0;
            }
            return ret;

        }

        public Live setID(String id) {
            this.id = id;
            return this;
        }

        public Live setTitle(String title) {
            this.title = title;
            return this;
        }

        public Live setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * The raw Comparable lets Collections.sort call this; the argument is cast to Live, so
         * comparing with any other type throws ClassCastException.
         */
        @Override
        public int compareTo(Object other) {
            return compareByStatus((Live) other);
        }

        public Live setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public String getCid() {
            return cid;
        }

        public Date getEndDate() {
            // Parses only when endDate is still null and keeps the result, so the Date reflects
            // endTime as it was at the first call.
            if (endDate == null) {
                endDate = ParseUtil.parseDate(endTime, "yyyy-MM-dd HH:mm");
            }
            return endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getID() {
            return id;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImg() {
            return img;
        }

        public Date getStartDate() {
            if (startDate == null) {
                startDate = ParseUtil.parseDate(startTime,
                        "yyyy-MM-dd HH:mm");
            }
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getVtype() {
            return vtype;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        /**
         * Prints only the id and the start string, for example "((id, 7), (start: ...))".
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("(")
                    .append("(id, ")
                    .append(getID())
                    .append("), ")
                    .append("(start: ")
                    .append(getStartTime())
                    .append("))");
            return sb.toString();
        }
    }

    /** The request of a day's schedule: the day (the server's "infoid") and the platform. */
    public static class Param {
        private String platform;

        private String date;

        /**
         * Both values are stored as given; only platform can change later, because date has no
         * setter.
         */
        public Param(String date, String platform) {
            this.date = date;
            this.platform = platform;
        }

        public String getDate() {
            return date;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
