/*
 * Holds one tracking event as public fields and flattens them into a compact record through
 * buildQuery. Callers fill any subset of fields. String fields left null and counters below 0 are
 * skipped, so only values that were set reach the record. The record is a comma-separated run of
 * short tag:value pairs ended by a semicolon.
 */
package com.zalnera.android.data.model.bip;

import java.io.Serializable;
import java.net.URLEncoder;

/**
 * 埋点数据
 * 
 */
public class TrackingEvent implements Serializable {

  public String event; // 事件名
  public String pageType; // 页面类型
  public String pageUrl; // 页面url
  public String pageName;
  public String channelName; // 频道名
  public String pageTag;
  public String contentId; // 内容id
  public String videoId; // 视频id
  public String adId; // 广告id
  public String provider;
  public String key;
  public String episode; // 期数
  public String location;
  
  public String description; // 描述
  public String operation; // 操作
  public String action;
  public String dragInfo;
  public String content;
  /**
   * The counters start at -1 so that buildQuery can tell unset from zero; any value of 0 or more
   * is written.
   */
  public int btrFlag = -1; // 缓冲纠错标志
  public int btrTime = -1; // 缓冲纠错时间
  public int loadCount = -1; // 所有缓冲次数
  public int loadNetCount = -1; //  网络缓冲次数
  public int loadCacheCount = -1; // 本地
  public int wifiCount = -1;
  public String socialNetworks;

  /**
   * 拼接上述实体类的内容
   */
  public StringBuffer buildQuery(long initStartTime, long pageStartTime) {
    // Elapsed times are taken at call time against the two start stamps, in the units of
    // System.currentTimeMillis; a stamp of 0 or less leaves its entry out. For example, a page
    // opened 1500 ms ago with event "click" and nothing else set gives "t:1500,e:click;".
    StringBuffer buffer = new StringBuffer();
    if (pageStartTime>0) {
      buffer.append("t:").append((System.currentTimeMillis() - pageStartTime));
    }
    if (initStartTime>0) {
      buffer.append(",i:").append((System.currentTimeMillis() - initStartTime));
    }
    if (pageUrl != null) {
      String v = "";
      // Only the page URL, page type and provider are URL-encoded as UTF-8; if encoding throws,
      // the tag is still written with an empty value.
      try {
        v = URLEncoder.encode(pageUrl, "utf-8");
      } catch (Exception e) {
      }
      buffer.append(",p:").append(v);
    }
    if (event != null) {
      buffer.append(",e:").append(event);
    }
    if (pageType != null) {
      String v = "";
      try {
        v = URLEncoder.encode(pageType, "utf-8");
      } catch (Exception e) {
      }
      buffer.append(",tp:").append(v);
    }
    if (provider != null) {
      String v = "";
      try {
        v = URLEncoder.encode(provider, "utf-8");
      } catch (Exception e) {
      }
      buffer.append(",pr:").append(v);
    }
    if (location != null) {
      buffer.append(",loc:").append(location);
    }
    if (action != null) {
      buffer.append(",a:").append(action);
    }
    // The drag detail is written only for the "drg" action, even when dragInfo is set.
    if (dragInfo != null && "drg".equals(action)) {
      buffer.append(",dr:").append(dragInfo);
    }
    if (operation != null) {
      buffer.append(",op:").append(operation);
    }
    if (content != null) {
      buffer.append(",ct:").append(content);
    }
    if (pageName != null) {
      buffer.append(",pn:").append(pageName);
    }
    if (channelName != null) {
      buffer.append(",cn:").append(channelName);
    }
    if (pageTag != null) {
      buffer.append(",pgn:").append(pageTag);
    }
    if (description != null) {
      buffer.append(",desc:").append(description);
    }
    if (contentId != null) {
      buffer.append(",cid:").append(contentId);
    }
    if (videoId != null) {
      buffer.append(",vvid:").append(videoId);
    }
    if (adId != null) {
      buffer.append(",adid:").append(adId);
    }
    if (key != null) {
      buffer.append(",k:").append(key);
    }
    if (episode != null) {
      buffer.append(",epsd:").append(episode);
    }
    if (loadCount >= 0) {
      buffer.append(",llc:").append(loadCount);
    }
    if (loadNetCount >= 0) {
      buffer.append(",lln:").append(loadNetCount);
    }
    if (loadCacheCount >= 0) {
      buffer.append(",lcl:").append(loadCacheCount);
    }
    if (wifiCount >= 0) {
      buffer.append(",wsc:").append(wifiCount);
    }
    if (btrFlag >= 0) {
      buffer.append(",btrf:").append(btrFlag);
    }
    if (btrTime >= 0) {
      buffer.append(",btrt:").append(btrTime);
    }
    if (socialNetworks != null) {
      buffer.append(",sns:").append(socialNetworks);
    }
    // Every record ends with a semicolon, even when no field was written.
    buffer.append(";");
    return buffer;
  }
}
