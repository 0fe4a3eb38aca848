/*
 * Describes one video and its episodes and builds the title shown while an episode plays. The
 * constructor creates an empty episode list, so getDisplayTitle and isMulti can read its size
 * before anything is added.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HTCVideoDetail implements Serializable {

    public String id;
    public String type;
    public String title;
    public ArrayList<Episode> episodes;
    public String cover;
    /** 视频简介信息 */
    public String description;
    /** 视频导演信息 */
    public String director;
    /** 视频主演信息 */
    public String actors;
    /** 视频区域信息 */
    public String area;
    /** 视频年份信息 */
    public String year;
    /** 视频类别信息 */
    public String category;

    public HTCVideoDetail() {
        episodes = new ArrayList<Episode>();
    }

    public static class Episode implements Serializable {

        public String id;
        public String title;

        @Override
        public String toString() {
            return "Episode [id=" + id + ", title=" + title + "]";
        }

    }

    /**
     * Starts from title and adds a suffix only when playIndex lies inside the episode list and
     * isMulti holds: the episode's title, or else playIndex + 1; for example index 2 with an
     * untitled episode gives title + " 3".
     */
    public String getDisplayTitle(int playIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(title);
        int size = episodes.size();
        if (size > 0 && playIndex >= 0 && playIndex < size) {
            if (isMulti()) {
                Episode curEpisode = episodes.get(playIndex);
                if (curEpisode.title == null) {
                    sb.append(" " + (playIndex + 1));
                } else {
                    sb.append(" " + curEpisode.title);
                }
            }
        }
        return sb.toString();
    }

    /**
     * False with no episodes and true with two or more; with exactly one it is true only when that
     * episode's id differs from this video's id.
     */
    public boolean isMulti() {
        int size = episodes.size();
        if (size <= 0)
            return false;
        if (size > 1)
            return true;
        return !(id.equals(episodes.get(0).id) ? true : false);
    }

    @Override
    public String toString() {
        return "HTCVideoDetail [id=" + id + ", type=" + type + ", title="
                + title + ", episodes=" + episodes + "]";
    }

}
