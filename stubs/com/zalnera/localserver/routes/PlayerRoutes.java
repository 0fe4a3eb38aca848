// Stand-in for the app's servers: the answers of part "player": the play service (boxplay.api), which gives the
// stream addresses of an on-demand video or a live channel at each quality (ft), computed from
// stubs/localserver-data/player.json. A VIP video is refused to a request whose type is not ".vip".
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlayerRoutes {
    private static final String[] PLAY_HOSTS = {"play.api.video.example", "play.api.webcdn.video.example"};

    private PlayerRoutes() {
    }

    public static void register(LocalServer s) {
        for (String host : PLAY_HOSTS) {
            s.route(host, "/boxplay.api", PlayerRoutes::boxPlay);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The play info of id: its files (on demand) or streams (live), each with its stream host. */
    static Response boxPlay(Request req) {
        JSONObject data = Data.json("player");
        String id = req.param("id", "");
        String type = req.param("type", "");
        JSONObject video = data.getJSONObject("videos").optJSONObject(id);
        JSONObject live = data.getJSONObject("lives").optJSONObject(id);
        if (video == null && live == null) {
            return Response.xml("<root><error code=\"1\" msg=\"no such video " + esc(id) + "\"/></root>");
        }
        if (video != null && video.optBoolean("vip") && !type.contains(".vip")) {
            return Response.xml("<root><error code=\"2\" pay=\"1\" msg=\"vip only\"/></root>");
        }
        JSONObject item = video != null ? video : live;
        StringBuilder xml = new StringBuilder("<root>");
        xml.append("<channel id=\"").append(esc(id)).append("\" nm=\"").append(esc(item.getString("title")))
                .append("\" dur=\"").append(item.optInt("duration")).append("\" ts=\"")
                .append(System.currentTimeMillis() / 1000).append("\" vt=\"").append(video != null ? "3" : "4").append("\">");
        JSONArray fts = item.getJSONArray("fts");
        xml.append(video != null ? "<file cur=\"" + fts.getInt(0) + "\">" : "<stream delay=\"30\" interval=\"5\" cft=\"" + fts.getInt(0) + "\">");
        for (int i = 0; i < fts.length(); i++) {
            int ft = fts.getInt(i);
            xml.append("<item ft=\"").append(ft).append("\" rid=\"").append(esc(id)).append('_').append(ft)
                    .append(video != null ? ".mp4" : ".m3u8").append("\" bitrate=\"").append(400 * (ft + 1))
                    .append("\" width=\"").append(640 * (ft + 1) / 2).append("\" height=\"").append(360 * (ft + 1) / 2)
                    .append("\"/>");
        }
        xml.append(video != null ? "</file>" : "</stream>").append("</channel>");
        for (int i = 0; i < fts.length(); i++) {
            xml.append("<dt ft=\"").append(fts.getInt(i)).append("\"><sh>").append(esc(data.getString("streamHost")))
                    .append("</sh><st>").append(new java.util.Date()).append("</st><bwt>0</bwt><key>")
                    .append(esc(data.getString("streamKey"))).append("</key></dt>");
        }
        if (live != null) {
            xml.append("<barrage default_display=\"").append(live.optBoolean("danmu")).append("\"/>");
        }
        return Response.xml(xml.append("</root>").toString());
    }
}
