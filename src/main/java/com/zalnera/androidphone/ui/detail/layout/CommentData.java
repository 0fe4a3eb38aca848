/*
 * Plain mutable holder for one comment or feed entry shown in the detail list. Every field is
 * public, and no method checks it, so any of them may still be null when read.
 */
package com.zalnera.androidphone.ui.detail.layout;

import java.util.List;

public class CommentData {
    public String feedId;
    public String parentId;
    public String content;
    public String nickname;
    public String time;
    public String feedType;
    public boolean deleted;
    public com.zalnera.android.data.feed.model.item.FeedReply reply;
    public String avatarUrl;
    public String location;
    public com.zalnera.android.data.feed.model.FeedUser author;
    public com.zalnera.android.data.feed.model.item.FeedExtra extra;
    public List<String> imageUrls;

    // Filled by DetailItemFactory from a feed section's episode (a post, or a ballot post).
    public String id;
    public String userName;
    public com.zalnera.android.data.social.feed.SectionInfo group;
    public String praiseCount;
    public String avatar;
    public String createTime;
    public String commentCount;
    public String type;
    public String ballotId;
    public com.zalnera.android.data.social.feed.bean.SectionGroup ballot;
    public List<String> ballotChoices;
    
    @Override
    public String toString(){
        // Builds a query-style string from four fields. For example, id 12 with content hi gives
        // feedid=12&content=hi&del=false&feedType=null, because null fields print as the word
        // null.
        return String.format("feedid=%s&content=%s&del=%s&feedType=%s", feedId, content, deleted, feedType);
    }
}
