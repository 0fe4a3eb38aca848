/*
 * Holds one channel's program schedule for a date: a vid, a title, a date string and an ordered
 * list of Parade entries. Param carries the request for such a schedule. The constructor creates
 * an empty list that addParade appends to, and setParadeList replaces it outright with the
 * caller's list. All times and dates are kept as strings and never parsed.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveParade implements Serializable {

    private static final long serialVersionUID = -1863055855363710562L;
    private String vid;
    private String title;
    private String paradeDate;
    private ArrayList<Parade> paradeList;

    public LiveParade() {
        paradeList = new ArrayList<Parade>();
    }

    public void addParade(Parade parade) {
        paradeList.add(parade);
    }

    public String getParadeDate() {
        return paradeDate;
    }

    public ArrayList<Parade> getParadeList() {
        return paradeList;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public void setParadeDate(String date) {
        paradeDate = date;
    }

    public void setParadeList(ArrayList<Parade> paradeList) {
        this.paradeList = paradeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Prints only vid, title and date; paradeList is left out.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[").append("(vid, ").append(getVid()).append("), ")
                .append("(title, ").append(getTitle()).append("), ")
                .append("(parade-date, ").append(getParadeDate()).append(")]");
        return sb.toString();
    }

    /**
     * One scheduled program; its begin and end times, playback marker and vod id are plain strings
     * stored as given.
     */
    public static class Parade implements Serializable {

        private String beginTime;
        private String endTime;
        private String title;
        private String vodVid;
        private String noPlayBack;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNoPlayBack() {
            return noPlayBack;
        }

        public String getTitle() {
            return title;
        }

        public String getVodVid() {
            return vodVid;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNoPlayBack(String noPlayBack) {
            this.noPlayBack = noPlayBack;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVodVid(String vodVid) {
            this.vodVid = vodVid;
        }

        /**
         * Shows only the begin time and title, as parade(begin, title).
         */
        @Override
        public String toString() {
            return String.format("parade(%s, %s)", getBeginTime(), getTitle());
        }

    }

    /**
     * Request for a schedule: a channel vid, a date string, and page and pageSize, which are
     * public and start at 0.
     */
    public static class Param {
        private String vid;
        private String formattedDate;
        public int pageSize;
        public int page;

        /**
         * Fills formattedDate with the current day as a four-digit year, two-digit month and
         * two-digit day joined by hyphens, in the device's default time zone; setFormattedDate can
         * replace it to ask for another day.
         */
        public Param() {
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = sdf.format(d);
        }

        /** The parade of a channel (vid) for today. */
        public Param(String vid) {
            // Runs the no-argument constructor first, so the date is filled in before vid is set.
            this();
            this.vid = vid;
        }

        public String getFormattedDate() {
            return formattedDate;
        }

        public String getVid() {
            return vid;
        }

        public void setFormattedDate(String formattedDate) {
            this.formattedDate = formattedDate;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

    }

}
