/*
 * Holds one scheduled live item with string start and end times, a status label and an optional
 * list of streams. updateStatus derives the label from LiveUtils using the fixed pattern. Sorting
 * relies on that label being set first, because compareTo ranks live items first, then upcoming,
 * then ended, then by start time. Start and end dates are parsed on first use and cached.
 */
package com.zalnera.android.data.model.livecenter;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.live.LiveUtils;
import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Section extends BaseModel implements Serializable, Comparable {

    private static final long serialVersionUID = 8881498186446918373L;
    public String channelId;
    public String imageUrl;
    public String id;
    public String endTime;
    public String startTime;
    public String title;
    /**
     * Stays null until updateStatus runs or it is set directly; compareWith calls equals on it, so
     * sorting sections with a null status throws.
     */
    public String status;
    public int priority = 1;
    private ArrayList<Stream> streams;
    /**
     * Both dates are parsed on first access and reused. Later edits to startTime or endTime are
     * not reflected, and a failed parse (null) is retried on the next call.
     */
    private Date endDate;
    private Date startDate;
    public int type = 0;

    public static String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * For example, a live item against an ended one returns -1. Two upcoming items starting at
     * 10:00 and 12:00 fall through to the date comparison and return a negative value.
     */
    public int compareWith(Section other) {
        if (!getStatus().equals(other.getStatus())) {
            if ("直播中".equals(getStatus())) {
                return -1;
            }

            if ("直播中".equals(other.getStatus())) {
                return 1;
            }

            if ("预订".equals(getStatus())) {
                return -1;
            }

            if ("预订".equals(other.getStatus())) {
                return 1;
            }

            if ("已结束".equals(getStatus())) {
                return -1;
            }

            if ("已结束".equals(other.getStatus())) {
                return 1;
            }
        }

        Date myStartTime = getStartDate();
        Date otherStartTime = other.getStartDate();

        // If either start time fails to parse, the two sections count as equal.
        if (myStartTime != null && otherStartTime != null) {
            return myStartTime.compareTo(otherStartTime);
        }

        return 0;
    }

    public void addStream(Stream stream) {
        if (streams == null) {
            // The list is created on the first add, so getStreams returns null until a stream is
            // added.
            streams = new ArrayList<Stream>(3);
        }

        streams.add(stream);
    }

    public void updateStatus() {
        // This also overwrites the shared LiveUtils.statusCode.
        this.status = LiveUtils.getLiveStatus(this.startTime, this.endTime, Section.getDatePattern());
    }

    @Override
    public int compareTo(Object o) {
        return compareWith((Section) o);
    }

    public Date getEndDate() {
        if (endDate == null) {
            endDate = ParseUtil.parseDate(endTime, getDatePattern());
        }

        return endDate;
    }

    public Date getStartDate() {
        if (startDate == null) {
            startDate = ParseUtil.parseDate(startTime, getDatePattern());
        }

        return startDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Get the stream with highest priority.
     * <p/>
     * It will update the "streams" list by sort it with "compare" method
     * in "Stream" class, and then return the first stream as the
     * result.
     * <p/>
     * If the stream list is null it will return null.
     *
     * @return the first stream after update the list. Or null if
     * the stream list is null
     */
    public Stream getStreamWithHighestPosition() {
        if (streams == null) {
            return null;
        }

        // Sorts the section's own list in place by ascending position, so the stream with the
        // smallest position value is returned. Callers of getStreams see the new order.
        Collections.sort(streams);
        Stream stream = streams.get(0);

        return stream;
    }

    public ArrayList<Stream> getStreams() {
        // Returns the section's own list rather than a copy, so changes made through it affect
        // this section.
        return streams;
    }

    @Override public String toString() {
        return "(id: " + id + ", start_time: " + startTime + ", end_time: " + endTime + ")";
    }

}
