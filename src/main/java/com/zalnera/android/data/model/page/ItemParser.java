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
    // Both post variants build the same model; missing keys become empty strings or 0 through the
    // opt getters.
    if ("t_share_post_1".equals(type) || "t_share_post_2".equals(type)) {
      PostDetailBase data = new PostDetailBase();
      data.setId(json.optString("id"));
      data.setAvatar(json.optString("avatar"));
      data.setUsername(json.optString("username"));
      data.setTribe(json.optString("tribe"));
      data.setContent(json.optString("content"));
      data.setCover(json.optString("cover"));
      data.setTimestamp(json.optLong("timestamp"));
      data.setPlayCount(json.optString("playcount"));
      data.setCommentCount(json.optString("commentcount"));
      // Only the exact corner icon value "fresh" marks the post fresh; any other or missing value
      // gives false.
      data.setFresh("fresh".equals(json.optString("cornericon")));
      data.target = json.optString("target");
      data.link = json.optString("link");
      info = data;
    } else if ("t_tribe_info_1".equals(type)) {
      TribeTopic data = new TribeTopic();
      data.setId(json.optString("id"));
      data.setDescription(json.optString("description"));
      data.setFollowCount(json.optInt("followcount"));
      data.setIcon(json.optString("icon"));
      data.setIsFollowed(json.optInt("isfollowed"));
      data.setPostCount(json.optInt("postcount"));
      data.setTitle(json.optString("title"));
      info = data;
    } else if ("t_share_time_1".equals(type)) {
      TribeDateInfo data = new TribeDateInfo();
      data.setDate(json.optString("date"));
      data.setWeek(json.optString("week"));
      info = data;
    } else if ("t_tribe_header_1".equals(type)) {
      TribeTag data = new TribeTag();
      data.setIcon(json.optString("icon"));
      data.setIsFollowed(json.optInt("isfollowed"));
      data.setTitle(json.optString("title"));
      data.setId(json.optString("id"));
      info = data;
    } else if ("t_share_notification_1".equals(type)) {
      TribeUser data = new TribeUser();
      data.setId(json.optString("id"));
      // Keys here are camelCase, unlike the lowercase keys of the other item types.
      data.setImageUrl(json.optString("imageUrl"));
      data.setTargetUrl(json.optString("targetUrl"));
      data.setTribeId(json.optString("tribeId"));
      data.setName(json.optString("name"));
      info = data;
    } else {
      info = super.parseItem(json, type);
    }
    return info;
  }
}
