// Stand-in for the app's servers: the answers of part "detail" (on the EPG host: a live channel's programme days,
// parade.api, and a channel's trailers and features, detail_feature.api), computed from the request and
// stubs/localserver-data/detail.json.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DetailRoutes {

    private DetailRoutes() {
    }

    public static void register(LocalServer s) {
        s.route("epg.api.video.example", "/parade.api", DetailRoutes::parade);
        s.route("epg.api.video.example", "/detail_feature.api", DetailRoutes::features);
        s.route("livecenter.videoportal.example", "/api/tvlist/", DetailRoutes::tvList);
        s.route("aplus.streaming.example", "/sports/reward", DetailRoutes::matchReward);
        s.route("recommend.api.example", "/recommend/v1/related", DetailRoutes::related);
        s.route("settings.example", "/softplaylist", DetailRoutes::promotion);
    }

    /** detail_feature.api?vid=&contype=1,2,3&c=page&s=size: the channel's features of those types, a page of them (s 0: all). */
    static Response features(Request req) throws Exception {
        JSONArray all = Data.json("detail").getJSONObject("features").optJSONArray(req.param("vid", ""));
        java.util.List<String> types = java.util.Arrays.asList(req.param("contype", "1,2,3").split(","));
        int size = Integer.parseInt(req.param("s", "0"));
        int skip = size * Integer.parseInt(req.param("c", "0"));
        StringBuilder xml = new StringBuilder("<vlist>");
        for (int i = 0, n = 0; all != null && i < all.length() && (size == 0 || n < skip + size); i++) {
            JSONObject f = all.getJSONObject(i);
            if (types.contains(f.getString("contype")) && n++ >= skip) {
                xml.append("<v><vid>").append(f.getInt("vid")).append("</vid><title>").append(f.getString("title"))
                        .append("</title><contype>").append(f.getString("contype")).append("</contype><sloturl>")
                        .append(f.optString("img")).append("</sloturl><durationSecond>").append(f.optString("durationSecond"))
                        .append("</durationSecond></v>");
            }
        }
        return Response.xml(xml.append("</vlist>").toString());
    }

    /** api/tvlist/yyyy-MM-dd/platform=...: that day's programmes of each live channel (data "lives") that has a schedule. */
    static Response tvList(Request req) throws Exception {
        String day = req.path().split("/")[3];
        JSONArray lives = Data.json("data").getJSONArray("lives");
        StringBuilder xml = new StringBuilder("<liveList>");
        for (int i = 0; i < lives.length(); i++) {
            JSONObject live = lives.getJSONObject(i);
            JSONArray schedule = Data.json("detail").getJSONObject("parades").optJSONArray(String.valueOf(live.getInt("vid")));
            for (int j = 0; schedule != null && j < schedule.length(); j++) {
                JSONObject p = schedule.getJSONObject(j);
                xml.append("<live><id>").append(live.getInt("vid")).append("</id><title>").append(live.getString("title")).append(' ')
                        .append(p.getString("title")).append("</title><startTime>").append(day).append(' ')
                        .append(p.getString("begin"), 0, 5).append("</startTime><endTime>").append(day).append(' ')
                        .append(p.getString("end"), 0, 5).append("</endTime><img>").append(live.optString("img")).append("</img><cid>").append(live.optString("cid")).append("</cid></live>");
            }
        }
        return Response.xml(xml.append("</liveList>").toString());
    }

    /**
     * recommend/v1/related?video=&num=&removeVideoIds=&src=: up to num programmes (data "channels") besides the one the
     * video (an episode) belongs to and the ones to leave out, those of its type first.
     */
    static Response related(Request req) throws Exception {
        JSONObject channels = Data.json("data").getJSONObject("channels");
        String channel = DataRoutes.channelOf(req.param("video", ""));
        channel = channel == null ? req.param("video", "") : channel;
        JSONObject of = channels.optJSONObject(channel);
        java.util.List<String> skip = java.util.Arrays.asList((channel + "," + req.param("removeVideoIds", "")).split(","));
        java.util.List<String> ids = new java.util.ArrayList<String>();
        for (java.util.Iterator<String> it = channels.keys(); it.hasNext(); ) {
            String id = it.next();
            if (!skip.contains(id)) {
                boolean sameType = of != null && of.optString("type").equals(channels.getJSONObject(id).optString("type"));
                ids.add(sameType ? 0 : ids.size(), id);
            }
        }
        JSONArray items = new JSONArray();
        for (String id : ids.subList(0, Math.min(ids.size(), Integer.parseInt(req.param("num", "12"))))) {
            JSONObject c = channels.getJSONObject(id);
            items.put(new JSONObject().put("id", Long.parseLong(id)).put("title", c.getString("title")).put("cover", c.optString("img")).put("poster", id + ".jpg")
                    .put("category", c.optString("type")).put("algorithm", "related"));
        }
        return Response.json(new JSONObject().put("uuid", Integer.toHexString(req.params().hashCode())).put("sourceId", req.param("src", ""))
                .put("items", items).toString());
    }

    /** softplaylist?positionid=&sid=&channeltype=: the first promotion (detail.json "promotions") of that position for the channel or its type. */
    static Response promotion(Request req) throws Exception {
        JSONArray all = Data.json("detail").getJSONArray("promotions");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length() && found.length() == 0; i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("position").equals(req.param("positionid"))
                    && (p.optString("sid").equals(req.param("sid")) || p.optString("channeltype").equals(req.param("channeltype")))) {
                found.put(p);
            }
        }
        return Response.json(new JSONObject().put("success", true).put("data", found).toString());
    }

    /** sports/reward?channel_id=: the match a live channel shows (detail.json "matches"), its teams named from the players' data; none: err 1. */
    static Response matchReward(Request req) throws Exception {
        JSONObject match = Data.json("detail").getJSONObject("matches").optJSONObject(req.param("channel_id", ""));
        if (match == null) {
            return Response.json(new JSONObject().put("err", 1).put("msg", "no match").toString());
        }
        JSONObject teams = new JSONObject();
        JSONArray players = Data.json("user-data").getJSONArray("players");
        for (int i = 0; i < players.length(); i++) {
            teams.put(players.getJSONObject(i).getString("teamId"), players.getJSONObject(i).getString("teamName"));
        }
        JSONObject data = new JSONObject().put("homeTeamId", match.getString("home")).put("homeTeamTitle", teams.optString(match.getString("home")))
                .put("guestTeamid", match.getString("guest")).put("guestTeamTitle", teams.optString(match.getString("guest")))
                .put("isShowReward", match.optInt("reward"));
        return Response.json(new JSONObject().put("err", 0).put("data", data).toString());
    }

    /** parade.api?vid=&date=yyyy-MM-dd&start=&end=: the channel's daily schedule for each day from date+start to date+end. */
    static Response parade(Request req) throws Exception {
        JSONArray schedule = Data.json("detail").getJSONObject("parades").optJSONArray(req.param("vid", ""));
        if (schedule == null) {
            return Response.xml("<root><err>no parade</err></root>");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar date = Calendar.getInstance();
        date.setTime(day.parse(req.param("date")));
        int start = Integer.parseInt(req.param("start", "0"));
        int end = Integer.parseInt(req.param("end", "0"));
        date.add(Calendar.DAY_OF_MONTH, start);
        StringBuilder xml = new StringBuilder("<root><vid>").append(req.param("vid")).append("</vid>");
        for (int d = start; d <= end; d++, date.add(Calendar.DAY_OF_MONTH, 1)) {
            xml.append("<parade_list date=\"").append(day.format(date.getTime())).append("\">");
            for (int i = 0; i < schedule.length(); i++) {
                JSONObject p = schedule.getJSONObject(i);
                xml.append("<parade begin_time=\"").append(p.getString("begin")).append("\" end_time=\"").append(p.getString("end"))
                        .append("\" no_playback=\"0\">").append(p.getString("title")).append("</parade>");
            }
            xml.append("</parade_list>");
        }
        return Response.xml(xml.append("</root>").toString());
    }
}
