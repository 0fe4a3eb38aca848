/*
 * Tribe post entry with title, cover, avatar, content and comment, play and like counts. Counts
 * start at 0 and strings at null until set. This class has no getter for title or likeCount; title
 * is read back only through toString.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.page.TribeIndex;

// 部落贴子实体
public class TribeTopic extends TribeIndex {

    private String title;
    private String cover;
    private String avatar;
    private String content;
    private int commentCount;
    private int playCount;
    private int likeCount;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    /**
     * Returns the title, or null if it was never set.
     */
    @Override
    public String toString() {
        return title;
    }
}
