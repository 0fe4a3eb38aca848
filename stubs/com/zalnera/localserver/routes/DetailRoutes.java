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
                        .append(p.getString("end"), 0, 5).append("</endTime><img>").append(live.optString("img")).append("</img></live>");
            }
        }
        return Response.xml(xml.append("</liveList>").toString());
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
