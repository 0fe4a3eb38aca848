package com.zalnera.android.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.Key;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Model of play.xml
 */
public class BoxPlay2 implements Serializable{
    public String name;
    public String ownerId;
    public String serverVersion;
    public String type;
    /**
     * Channel type "3" or "4" decides which item list getItem, getPlaylink and getPlaylink2 read.
     */
    public BoxPlay2$Channel channel;
    
    /**
     * getDt(ft) matches entries by index, and the first entry is the fallback for any unmatched
     * ft, so list order matters.
     */
    public ArrayList<BoxPlay2$Dt> streamHosts = new ArrayList<BoxPlay2$Dt>();
    public ArrayList<BoxPlay2$Drag> dragInfos = new ArrayList<BoxPlay2$Drag>();
    
    public String vvid;
    public long timestamp;
    public String signature;
    public String referer;
    
    public String pageId;
    
    /** Image extension */
    public BoxPlay2$Logo logo;
    public BoxPlay2$Image image;
    
    /** Program stage extension */
    public List<BoxPlay2$Programs> programs = new ArrayList<BoxPlay2$Programs>();
    
    /** Language extension */
    public List<BoxPlay2$LangItem> langItems = new ArrayList<BoxPlay2$LangItem>();
    public String url;
    public String json;
    
    /**
     * Optional; when null, buildPlayUrl leaves out the accessType parameter.
     */
    public Context context;
    
    /** build playlink with 'ft' parameter */
    private String buildPlaylinkWithFt(String rid, int ft, String bwType) {
        // Builds rid?ft=..&bwtype=..[&platform][&type][&sv]; e.g. rid "abc", ft 2, bwType "0",
        // null platform and empty type and serverVersion give "abc?ft=2&bwtype=0".
        String playlink = rid;
        playlink += "?ft=" + ft;
        playlink += "&bwtype=" + bwType;
        if (DataCommon.platform != null) {
            playlink += "&platform=" + DataCommon.platform;
        }
        if (!TextUtils.isEmpty(type)) {
            playlink += "&type=" + type;
        }
        if (!TextUtils.isEmpty(serverVersion)) {
            playlink += "&sv=" + serverVersion;
        }
        return playlink;
    }
    
    /** Build playlink without 'ft' parameter */
    @Deprecated
    private String buildPlaylinkLegacy(String rid, String bwType) {
        // Like buildPlaylinkWithFt but without ft or platform, so bwtype opens the query.
        String playlink = rid;
        playlink += "?bwtype=" + bwType;
        if (!TextUtils.isEmpty(type)) {
            playlink += "&type=" + type;
        }
        if (!TextUtils.isEmpty(serverVersion)) {
            playlink += "&sv=" + serverVersion;
        }
        return playlink;
    }
    
    /**
     * Returns null when the file item for ft, its rid, the stream host or its host is missing.
     * Items always come from channel.file, whatever channel.type is.
     */
    public String buildPlayUrl(int ft, boolean isLive, boolean isHls, boolean isStreamlessUrl) {
        
        BoxPlay2$Channel$Item item = this.getFileItem(ft);
        BoxPlay2$Dt dt = getDt(ft);
        
        if (item == null || item.rid == null || dt == null || dt.host == null) {
            LogUtils.e("item == null || item.rid == null || dt == null || dt.sh == null");
            return null;
        }
        
        String host = dt.host;
        LogUtils.e(host);
        String playurl = "";
        if (!host.contains("http://")) {
        	playurl += "http://";
        }
        playurl += host;
        if (!host.contains(":")) {
        	if (TextUtils.isEmpty(dt.port)) {
        		playurl += ":" + 80;
        	} else {
        		playurl += ":" + dt.port;
        	}
        }
        playurl +=  "/";
        
        // For HLS only the first match of ".mp4" in rid is replaced by ".m3u8".
        if (isHls) {
            playurl += item.rid.replaceFirst(".mp4", ".m3u8");
        } else {
        	playurl += item.rid;
        }
        
        {
            // The key comes from Key.getKey applied to the stream host's timestamp. "?w=1&key="
            // opens the query, which is why every later parameter starts with '&'.
            Date date = new Date(dt.timestamp);
            long now = date.getTime();
            String key = Key.getKey(now);
            playurl += "?w=1&key=" + key;
        }
        
        if(!TextUtils.isEmpty(dt.key)){
        	playurl += "&k=" + dt.key;
        }
        
        if (isStreamlessUrl) {
            playurl += "&video=false";
        }
        
        // add extra params
        if (!TextUtils.isEmpty(type)) {
            playurl += "&type=" + type;
        }
        if (!TextUtils.isEmpty(vvid)) {
            playurl += "&vvid=" + vvid;
        }
        if (!TextUtils.isEmpty(serverVersion)) {
            playurl += "&sv=" + serverVersion;
        }
        playurl += "&platform=" + DataCommon.platform.toString();
        playurl += "&ft=" + ft;
        
        if(context!=null){
            playurl += "&accessType=" + (NetworkUtils.isMobileNetwork(context)?"3g":"wifi");
        }
        
        return playurl;
    }
    
    /**
     * ".download" is appended before ".vip"; "abc" with both flags gives "abc.download.vip".
     */
    public static String buildDownloadName(String param, boolean isDownload, boolean isVipChannel, boolean isProgram) {
    	if (isDownload) {
    		param += ".download";
    	}
    	if (isVipChannel) {
    		param += ".vip"; 
    	}
    	return param;
    }

    /**
     * Get default streamhost
     * 
     * @deprecated use {@link #getDt(int)} instead
     */
    @Deprecated
    public BoxPlay2$Dt getDt() {
        // Null when there are no stream hosts.
        return !streamHosts.isEmpty() ? streamHosts.get(0) : null;
    }

    /** get streamhost by specified ft, falling back to the first one */
    public BoxPlay2$Dt getDt(int ft) {
        // The first host whose index equals ft wins; null only when streamHosts is empty.
        BoxPlay2$Dt res = null;
        if (!streamHosts.isEmpty()) {
            for (BoxPlay2$Dt dt : streamHosts) {
                if (ft == dt.index) {
                    res = dt;
                    break;
                }
            }
            
            if (res == null) {
                res = streamHosts.get(0);
            }
        }
        return res;
    }

    /**
     * Time of the first point with type "2"; 0 when there is none or channel or points is null,
     * which looks the same as a real time of 0.
     */
    public int getEndTime() {
        int res = 0;
        if (channel != null && channel.points != null) {
            for (BoxPlay2$Channel$Point$Item item : channel.points.items) {
                if ("2".equals(item.type)) {
                    res = item.time;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * First file item whose index equals ft, or null; channel.type is not checked.
     */
    public BoxPlay2$Channel$Item getFileItem(int ft) {
        BoxPlay2$Channel$Item res = null;
        if (channel != null && channel.file != null) {
            for (BoxPlay2$Channel$Item mItem : channel.file.items) {
                if (ft == mItem.index) {
                    res = mItem;
                    break;
                }
            }
        }
        return res;
    }

    /** get stream item by specified ft */
    private BoxPlay2$Channel$Item getStreamItem(int ft) {
        BoxPlay2$Channel$Item res = null;
        if (channel != null && channel.stream != null) {
            for (BoxPlay2$Channel$Item mItem : channel.stream.items) {
                if (ft == mItem.index) {
                    res = mItem;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Only type "3" (file items) and type "4" (stream items) resolve; any other type or a null
     * channel gives null.
     */
    public BoxPlay2$Channel$Item getItem(int ft) {
        BoxPlay2$Channel$Item res = null;
        if (channel != null) {
            if ("3".equals(channel.type)) {
                res = getFileItem(ft);
            } else if ("4".equals(channel.type)) {
                res = getStreamItem(ft);
            }
        }
        return res;
    }

    /** get ZalneRa2 live url, Deprecated */
    @Deprecated
    public String getLiveString() {
        // Reads only the first stream item and formats it as rid-streamCode-title; "r", "s", "t"
        // give "r-s-t".
        String res = null;
        if (channel == null || channel.stream == null || channel.stream.items.isEmpty()) {
            return null;
        }
        BoxPlay2$Channel$Item item = channel.stream.items.get(0);
        if (item != null) {
            res = String.format("%s-%s-%s", item.rid, channel.stream.streamCode, item.title);
        }
        return res;
    }

    /**
     * Same as getEndTime, but for point type "1".
     */
    public int getStartTime() {
        int res = 0;
        if (channel != null && channel.points != null) {
            for (BoxPlay2$Channel$Point$Item mItem : channel.points.items) {
                if ("1".equals(mItem.type)) {
                    res = mItem.time;
                    break;
                }
            }
        }
        return res;
    }

    /** Replaced by {@link #getPlaylink2(int)} */
    @Deprecated
    public String getPlaylink(int ft) {
        // do/while(false) lets each break fall through to the shared return; null means no item or
        // an unknown channel type. bwType defaults to "0" when there is no stream host.
        String rid = null;

        do {
            BoxPlay2$Channel$Item item = getItem(ft);
            if (item == null) {
                LogUtils.e("item == null");
                break;
            }
            if ("3".equals(channel.type)) {
                rid = item.rid;
            } else if ("4".equals(channel.type)) {
                rid = String.format("%s-%s-%s", item.rid, channel.stream.streamCode, item.title);
            } else {
                break;
            }
            
            BoxPlay2$Dt dt = getDt(ft);
            rid = buildPlaylinkLegacy(rid, dt != null ? dt.bwType : "0");
        } while (false);

        return rid;
    }
    
    /** get video's playlink with 'ft' */
    public String getPlaylink2(int ft) {
        // channel must be set before calling. Types "3" and "4" both use channelId; any other type
        // returns null.
        String rid = null;

        do {
            if ("3".equals(channel.type)) {
                rid = channel.channelId;
            } else if ("4".equals(channel.type)) {
                rid = channel.channelId;
            } else {
                break;
            }
            
            BoxPlay2$Dt dt = getDt(ft);
            rid = buildPlaylinkWithFt(rid, ft, dt != null ? dt.bwType : "0");
        } while (false);

        return rid;
    }

    public String getPlayUrl(int ft, boolean isLive) {
        return buildPlayUrl(ft, isLive, false, false);
    }
    
    public String getRawXML() {
        return rawXML;
    }

    public boolean isZalneRa2() {
        return channel != null ? "4".equals(channel.type) : false;
    }

    public boolean isPPVod() {
        return channel != null ? "3".equals(channel.type) : false;
    }

    public void setRawXML(String rawXML) {
        this.rawXML = rawXML;
    }
    
    private String rawXML;
}
