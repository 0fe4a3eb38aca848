package com.zalnera.androidphone.ui.detail.layout;

import java.util.List;

/**
 * Plain holder for one comment or reply, filled from feed items.
 */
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
    
    @Override
    public String toString(){
        // Short form with id, content, deleted flag and type only, e.g.
        // feedid=12&content=hi&del=false&feedType=1.
        return String.format("feedid=%s&content=%s&del=%s&feedType=%s", feedId, content, deleted, feedType);
    }
}
