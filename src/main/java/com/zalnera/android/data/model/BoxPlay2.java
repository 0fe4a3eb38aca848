/*
 * Holds the play description of a channel: its items, stream hosts, drag segments, time points and
 * image, program and language extras. The code turns this data into request strings. A number ft
 * picks a channel item (matched against Channel.Item.index) and a stream host (matched against
 * Dt.index). buildPlayUrl joins the two into an http URL that carries a key from Key.getKey plus
 * the optional type, vvid, sv, platform and accessType parameters. channel.type decides where
 * items come from: "3" reads file items and "4" reads stream items. getPlaylink2 instead builds a
 * link from channelId, and getStartTime/getEndTime read the point items.
 */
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

import java.util.HashMap;
/**
 * Model of play.xml
 */
public class BoxPlay2 implements Serializable{
    public String name;
    public String ownerId;
    public String serverVersion;
    /**
     * When non-empty, this value is appended as type= to play URLs and to both playlink forms.
     */
    public String type;
    public Channel channel;
    
    /**
     * Looked up by Dt.index == ft in getDt(int), which falls back to the first entry. A Dt is
     * therefore missing only when this list is empty.
     */
    public ArrayList<Dt> streamHosts = new ArrayList<Dt>();
    public ArrayList<Drag> dragInfos = new ArrayList<Drag>();
    
    /**
     * Only buildPlayUrl uses this, adding &vvid= when it is non-empty.
     */
    public String vvid;
    public long timestamp;
    public String signature;
    public String referer;
    
    public String pageId;
    
    /** Image extension */
    public Logo logo;
    public Image image;
    
    /** Program stage extension */
    public List<Programs> programs = new ArrayList<Programs>();
    
    /** Language extension */
    public List<LangItem> langItems = new ArrayList<LangItem>();
    public String url;
    public String json;
    
    /**
     * Read only by buildPlayUrl. When non-null it adds accessType=3g on a mobile network and
     * accessType=wifi otherwise; when null the parameter is left out.
     */
    public Context context;
    
    /** build playlink with 'ft' parameter */
    private String buildPlaylinkWithFt(String rid, int ft, String bwType) {
        // The parameter order is fixed: ft, bwtype, then the optional platform, type and sv.
        // Example: rid "123", ft 1, bwType "2", with no platform, type or sv, gives
        // "123?ft=1&bwtype=2".
        String playlink = rid;
        playlink += "?ft=" + ft;
        playlink += "&bwtype=" + bwType;
        // Only null is checked here, so any non-null platform is appended through its string form.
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
        // Same as buildPlaylinkWithFt without ft and platform, so bwtype becomes the first query
        // parameter.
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
     * Builds the URL in this order: host, port, path, key, then the optional parameters. The
     * isLive flag does not change the result.
     */
    public String buildPlayUrl(int ft, boolean isLive, boolean isHls, boolean isStreamlessUrl) {
        
        Channel.Item item = this.getFileItem(ft);
        Dt dt = getDt(ft);
        
        // Items always come from the file list, whatever channel.type is, so a channel with stream
        // items only returns null here.
        if (item == null || item.rid == null || dt == null || dt.host == null) {
            LogUtils.error("item == null || item.rid == null || dt == null || dt.sh == null");
            return null;
        }
        
        String host = dt.host;
        LogUtils.error(host);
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
        
        if (isHls) {
            // replaceFirst takes a regex and changes only the first ".mp4", so "a.mp4" becomes
            // "a.m3u8". A rid without ".mp4" is kept as it is.
            playurl += item.rid.replaceFirst("\\.mp4", ".m3u8");
        } else {
        	playurl += item.rid;
        }
        
        {
            // dt.timestamp is a String, so this uses Date's string-parsing constructor. A value it
            // cannot parse throws IllegalArgumentException. The epoch milliseconds are then passed
            // to Key.getKey.
            Date date = new Date(dt.timestamp);
            long now = date.getTime();
            String key = Key.getKey(now);
            playurl += "?w=1&key=" + key;
        }
        
        // The host's own key goes out as k, separate from the generated key parameter.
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
        if (DataCommon.platform != null) {
            playurl += "&platform=" + DataCommon.platform.toString();
        }
        // ft is always added, after every optional parameter except accessType.
        playurl += "&ft=" + ft;
        
        if(context!=null){
            playurl += "&accessType=" + (NetworkUtils.isMobileNetwork(context)?"3g":"wifi");
        }
        
        return playurl;
    }
    
    public static String buildDownloadName(String param, boolean isDownload, boolean isVipChannel, boolean isProgram) {
    	// Suffixes are added in a fixed order. Example: "abc" with isDownload and isVipChannel set
    	// gives "abc.download.vip". isProgram does not change the result.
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
    public Dt getDt() {
        // Returns the first host no matter what its index is, or null when there are no hosts.
        return !streamHosts.isEmpty() ? streamHosts.get(0) : null;
    }

    /** get streamhost by specified ft, falling back to the first one */
    public Dt getDt(int ft) {
        // Uses the first host whose index equals ft, otherwise the first host. Example: hosts with
        // indexes 0 and 1 and ft 2 give the index-0 host. The result is null only when the list is
        // empty.
        Dt res = null;
        if (!streamHosts.isEmpty()) {
            for (Dt dt : streamHosts) {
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

    public int getEndTime() {
        // Takes the time of the first point whose type is "2". It returns 0 when there is no
        // channel, no points or no such point.
        int res = 0;
        if (channel != null && channel.points != null) {
            for (Channel.Point.Item item : channel.points.items) {
                if ("2".equals(item.type)) {
                    res = item.time;
                    break;
                }
            }
        }
        return res;
    }

    public Channel.Item getFileItem(int ft) {
        // Unlike getDt(int) there is no fallback: a missing index gives null.
        Channel.Item res = null;
        if (channel != null && channel.file != null) {
            for (Channel.Item mItem : channel.file.items) {
                if (ft == mItem.index) {
                    res = mItem;
                    break;
                }
            }
        }
        return res;
    }

    /** get stream item by specified ft */
    private Channel.Item getStreamItem(int ft) {
        Channel.Item res = null;
        if (channel != null && channel.stream != null) {
            for (Channel.Item mItem : channel.stream.items) {
                if (ft == mItem.index) {
                    res = mItem;
                    break;
                }
            }
        }
        return res;
    }

    public Channel.Item getItem(int ft) {
        // Any channel.type other than "3" or "4", or a null channel, gives null.
        Channel.Item res = null;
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
        // Joins the first stream item as rid-streamCode-title. It is null when there is no stream
        // item.
        String res = null;
        if (channel == null || channel.stream == null || channel.stream.items.isEmpty()) {
            return null;
        }
        Channel.Item item = channel.stream.items.get(0);
        if (item != null) {
            res = String.format("%s-%s-%s", item.rid, channel.stream.streamCode, item.title);
        }
        return res;
    }

    public int getStartTime() {
        int res = 0;
        if (channel != null && channel.points != null) {
            for (Channel.Point.Item mItem : channel.points.items) {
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
        String rid = null;

        // do/while(false) lets each break jump straight to the return, leaving rid null.
        do {
            Channel.Item item = getItem(ft);
            if (item == null) {
                LogUtils.error("item == null");
                break;
            }
            // channel is non-null here, because getItem returned an item.
            if ("3".equals(channel.type)) {
                rid = item.rid;
            } else if ("4".equals(channel.type)) {
                rid = String.format("%s-%s-%s", item.rid, channel.stream.streamCode, item.title);
            } else {
                break;
            }
            
            Dt dt = getDt(ft);
            // Without a host, "0" is sent as the bwtype.
            rid = buildPlaylinkLegacy(rid, dt != null ? dt.bwType : "0");
        } while (false);

        return rid;
    }
    
    /** get video's playlink with 'ft' */
    public String getPlaylink2(int ft) {
        String rid = null;

        do {
            // channel must be non-null: unlike getItem, this reads channel.type directly. Both
            // known types use channelId; any other type returns null.
            if ("3".equals(channel.type)) {
                rid = channel.channelId;
            } else if ("4".equals(channel.type)) {
                rid = channel.channelId;
            } else {
                break;
            }
            
            Dt dt = getDt(ft);
            rid = buildPlaylinkWithFt(rid, ft, dt != null ? dt.bwType : "0");
        } while (false);

        return rid;
    }

    public String getPlayUrl(int ft, boolean isLive) {
        // Plain, non-HLS URL that includes the video stream.
        return buildPlayUrl(ft, isLive, false, false);
    }
    
    public String getRawXML() {
        return rawXML;
    }

    public boolean isZalneRa2() {
        // A null channel counts as neither type.
        return channel != null ? "4".equals(channel.type) : false;
    }

    public boolean isPPVod() {
        return channel != null ? "3".equals(channel.type) : false;
    }

    public void setRawXML(String rawXML) {
        this.rawXML = rawXML;
    }
    
    /**
     * Set and read only through setRawXML/getRawXML; nothing else in this class uses it.
     */
    private String rawXML;

    public static class Channel implements Serializable {
        public String channelId;
        public String channelDesc;
        /**
         * 3: PPVod files
         * 4: ZalneRa 2
         */
        public String type;
        public Channel.File file;
        public Channel.Stream stream;
        public Channel.Point points;
        public String channelName;
        public String channelRemark;
        public int sortOrder;
    
    
        public long updateTime = 0;

        public static class File implements Serializable {
            public int fileId = 0;
            public ArrayList<Channel.Item> items = new ArrayList<Channel.Item>();
        }

        public static class Item implements Serializable {
	
        	public String title;
        	/**
        	 * Matched against ft by getFileItem and getStreamItem.
        	 */
        	public int index = 0;
        	public String rid;
        	public int width = 0;
        	public int height = 0;
        	public int bitrate = 0;
        }

        public static class Point implements Serializable{
            public ArrayList<Channel.Point.Item> items = new ArrayList<Channel.Point.Item>();

            public static class Item implements Serializable{
                public int time = 0;
                /**
                 * "1" marks the start time and "2" the end time read by getStartTime/getEndTime.
                 */
                public String type;
                public String label;
            }
        }

        public static class Stream implements Serializable{
        	public String streamId;
        	/**
        	 * Forms the middle part of the rid-streamCode-title string for type "4" channels.
        	 */
        	public String streamCode;
        	public int count;
        	public ArrayList<Channel.Item> items = new ArrayList<Channel.Item>();
        }
    }

    public static class Drag implements Serializable{
    	public int index = 0;
    	public ArrayList<Drag.Sgm> segments = new ArrayList<Drag.Sgm>();

        public static class Sgm implements Serializable{
        	public String tag;
        	public String start;
        	public String end;
        	public String url;
        }
    }

    public static class Dt  implements Serializable{

        /**
         * Matched against ft in getDt(int).
         */
        public int index;
        public String host;
        /**
         * Kept as text and parsed into a Date only when buildPlayUrl runs.
         */
        public String timestamp;
        public String bwType;
        public String port;
        public String key;
        public String remark;
    }

    public static class Image implements Serializable {
    
        public int width = 0;
        public int height = 0;
        public int x = 0;
        public int y = 0;
    
    }

    public static class LangItem implements Serializable {
    
        public String code;
        public String name;
    
    }

    public static class Logo implements Serializable {
        public String url;
        public double x = 0;
        public double y = 0;
        public double scale;
        public HashMap<String, String> extras = new HashMap<String, String>();
    }

    public static class Programs implements Serializable {
    
        public String programId;
        public String programName;
    
    }
}
