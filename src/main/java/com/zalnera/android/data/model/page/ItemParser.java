/*
 * Maps one JSON item to a page model chosen by its type string, overriding the base handler's
 * parseItem. Five known type groups each build their own TribeIndex subtype, and any other type
 * goes to the base handler. A null object gives null. Missing keys read as the org.json defaults:
 * empty strings and zero numbers.
 */
package com.zalnera.android.data.model.page;

import com.zalnera.android.data.achievement.PostDetailBase;
import com.zalnera.android.data.achievement.TribeDateInfo;
import com.zalnera.android.data.achievement.TribeTag;
import com.zalnera.android.data.achievement.TribeTopic;
import com.zalnera.android.data.achievement.TribeUser;
import com.zalnera.android.data.handler.PageHandler;

import org.json.JSONObject;

public class ItemParser extends PageHandler{
  @Override
  protected TribeIndex parseItem(JSONObject json, String type) {
    TribeIndex info = null;
    if (json == null) {
      return null;
    }
    // Both post types share one mapping; the play and comment counts are also kept as plain
    // strings in playCount and subTitle.
    if ("t_share_post_1".equals(type) || "t_share_post_2".equals(type)) {
      PostDetailBase data = new PostDetailBase();
      data.setPostId(json.optString("id"));
      data.iconUrl = json.optString("avatar");
      data.name = json.optString("username");
      // the rows read the post's text as tribeId, its play count as tribeTitle, its tribe as content,
      // its comment count as tribeUrl, the author's avatar as cover and the post's picture as tribeIcon
      data.setTribeId(json.optString("content"));
      data.setTribeTitle(json.optString("playcount"));
      data.setContent(json.optString("tribe"));
      data.setTribeUrl(json.optString("commentcount"));
      data.setCover(json.optString("avatar"));
      data.setTribeIcon(json.optString("cover"));
      data.setTimestamp(json.optLong("timestamp"));
      data.playCount = json.optString("playcount");
      data.subTitle = json.optString("commentcount");
      // isNew is true only when cornericon is exactly "fresh"; a missing key gives false.
      data.isNew = "fresh".equals(json.optString("cornericon"));
      data.target = json.optString("target");
      data.link = json.optString("link");
      info = data;
    } else if ("t_tribe_info_1".equals(type)) {
      TribeTopic data = new TribeTopic();
      data.setTitle(json.optString("title"));
      data.setAvatar(json.optString("title"));
      data.setContent(json.optString("description"));
      data.setCover(json.optString("icon"));
      // Follower count goes into the comment count and post count into the play count, read as
      // ints, 0 when absent.
      data.setCommentCount(json.optInt("followcount"));
      data.setPlayCount(json.optInt("postcount"));
      info = data;
    } else if ("t_share_time_1".equals(type)) {
      TribeDateInfo data = new TribeDateInfo();
      data.setDate(json.optString("date"));
      data.setWeek(json.optString("week"));
      info = data;
    } else if ("t_tribe_header_1".equals(type)) {
      TribeTag data = new TribeTag();
      data.setTagIcon(json.optString("icon"));
      data.setTagLabel(json.optString("title"));
      data.setTagId(json.optString("id"));
      info = data;
    } else if ("t_share_notification_1".equals(type)) {
      TribeUser data = new TribeUser();
      data.setUserId(json.optString("id"));
      data.setAvatarUrl(json.optString("imageUrl"));
      data.setUserName(json.optString("name"));
      info = data;
    } else {
      // Unknown types, such as "t_share_post_3" or an empty type, fall to the base handler, whose
      // result is returned as is.
      info = super.parseItem(json, type);
    }
    return info;
  }
}
