// Stand-in for the app's servers: the answers of part "home" (app update check and update package, the
// category list pages, the entertainment channels' columns and follows, the activity pages of the discover tab, the home's tip of the day), computed from
// stubs/localserver-data/home.json.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeRoutes {
    private static final String UPDATE_HOST = "android.config.example";
    private static final String CHANNEL_HOST = "interactser.mobile.ixraren.com";

    private HomeRoutes() {
    }

    public static void register(LocalServer s) {
        s.route(UPDATE_HOST, "/manual_update", HomeRoutes::updates);
        s.route(UPDATE_HOST, "/check_update", HomeRoutes::updates);
        s.route(UPDATE_HOST, "/apk/", HomeRoutes::apk);
        s.route(CHANNEL_HOST, "/chmsgs", HomeRoutes::channelColumns);
        s.route(CHANNEL_HOST, "/follow", HomeRoutes::follow);
        s.route(CHANNEL_HOST, "/read", HomeRoutes::read);
        s.route("act.video.example", "/huodong/", HomeRoutes::activity);
        s.route("cldctrl.mobile.example", "/getPostRecommend", HomeRoutes::tip);
    }

    private static JSONObject data() throws Exception {
        return Data.json("home");
    }

    /**
     * The updates offered to the asking app: those of its platform that its release channel is not
     * kept from, keyed as the app reads them.
     */
    static Response updates(Request req) throws Exception {
        JSONObject offered = data().getJSONObject("updates");
        String platform = req.param("platform", "");
        String channel = req.param("channel", "");
        JSONObject answer = new JSONObject();
        for (Iterator<String> it = offered.keys(); it.hasNext();) {
            String key = it.next();
            JSONObject u = offered.getJSONObject(key);
            if (!u.getString("platform").equals(platform)
                    || Arrays.asList(u.optString("blackChannels").split("\\|")).contains(channel)) {
                continue;
            }
            JSONObject entry = new JSONObject(u.toString());
            entry.remove("platform");
            entry.put("url", "http://" + UPDATE_HOST + "/apk/" + u.getString("file"));
            entry.remove("file");
            answer.put(key, entry);
        }
        return Response.json(answer.toString());
    }

    /** The package of an offered update, by file name (a real package of its name and version, as the game packages are); other names are not found. */
    static Response apk(Request req) throws Exception {
        String file = req.path().substring("/apk/".length());
        JSONObject offered = data().getJSONObject("updates");
        for (Iterator<String> it = offered.keys(); it.hasNext();) {
            JSONObject u = offered.getJSONObject(it.next());
            if (u.getString("file").equals(file)) {
                return GamecenterRoutes.apk(u.getString("apkPackage"), u.getInt("distVersionCode"), u.getString("distVersionName"));
            }
        }
        return Response.of(404, "text/plain", "no package " + file);
    }

    /**
     * The list page of a category (the epg filter.api without "ids", see DataRoutes): one page ("s",
     * from 1, of "c" items) of the channels of category "type" that match every other
     * asked field the channels carry (a filter such as area=...), newest first ("order" n, by year) or
     * hottest first ("order" t, by play count pv), as the list XML the app parses, each with its play count and its slot picture,
     * duration, vip, vsValue and vsTitle as its detail gives them (DataRoutes).
     */
    static Response categoryList(Request req) throws Exception {
        JSONArray all = data().getJSONArray("categoryList");
        StringBuilder rows = new StringBuilder();
        int size = Math.max(1, Integer.parseInt(req.param("c", "15")));
        int first = (Math.max(1, Integer.parseInt(req.param("s", "1"))) - 1) * size;
        List<JSONObject> matching = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject channel = all.getJSONObject(i);
            boolean matches = true;
            for (String key : req.params().keySet()) {
                if (!"vid".equals(key) && channel.has(key) && !channel.getString(key).equals(req.param(key))) {
                    matches = false;
                }
            }
            if (matches) {
                matching.add(channel);
            }
        }
        String order = "t".equals(req.param("order", "")) ? "pv" : "n".equals(req.param("order", "")) ? "year" : null;
        if (order != null) {
            matching.sort(Comparator.comparingLong((JSONObject c) -> c.optLong(order)).reversed());
        }
        int count = matching.size();
        for (JSONObject channel : matching.subList(Math.min(first, count), Math.min(first + size, count))) {
            String vid = String.valueOf(channel.getInt("vid"));
            JSONObject programme = DataRoutes.channel(vid);
            String[] vs = DataRoutes.vs(programme);
            rows.append("<v><vid>").append(vid).append("</vid><title>")
                    .append(channel.getString("title")).append("</title><type>").append(channel.getString("type"))
                    .append("</type><area>").append(channel.getString("area")).append("</area><imgurl>")
                    .append(channel.getString("imgurl")).append("</imgurl><sloturl>").append(DataRoutes.slotUrl(vid))
                    .append("</sloturl><durationSecond>").append(DataRoutes.duration(programme)).append("</durationSecond><pv>")
                    .append(channel.getLong("pv")).append("</pv><vip>").append(programme.optInt("vip")).append("</vip>")
                    .append(vs == null ? "" : "<vsValue>" + vs[1] + "</vsValue><vsTitle>" + vs[2] + "</vsTitle>").append("</v>");
        }
        return Response.xml("<vlist><count>" + count + "</count><page_count>" + ((count + size - 1) / size)
                + "</page_count><page>" + req.param("s", "1") + "</page>" + rows + "</vlist>");
    }

    /** Page "s" (from 0, of "c") of the columns of channel "chid", each with the channel's column count. */
    static Response channelColumns(Request req) throws Exception {
        JSONObject channel = data().getJSONObject("entertainment").optJSONObject(req.param("chid", ""));
        JSONArray page = new JSONArray();
        if (channel != null) {
            JSONArray columns = channel.getJSONArray("columns");
            int size = Integer.parseInt(req.param("c", "3"));
            int first = Integer.parseInt(req.param("s", "0")) * size;
            for (int i = first; i < Math.min(first + size, columns.length()); i++) {
                page.put(new JSONObject(columns.getJSONObject(i).toString()).put("totalcount", columns.length()));
            }
        }
        return Response.json(page.toString());
    }

    /**
     * Follow ("type" 1), unfollow (0) or check (3) of channel "chid" by user "uid"; the answer is the
     * status alone: 200 done (or, for a check, followed), 255 refused (no such channel or user, not
     * followed).
     */
    static Response follow(Request req) throws Exception {
        JSONObject channel = data().getJSONObject("entertainment").optJSONObject(req.param("chid", ""));
        String uid = req.param("uid", "");
        if (channel == null || uid.isEmpty()) {
            return Response.of(255, "text/plain", "refused");
        }
        JSONArray followers = channel.getJSONArray("followers");
        int at = -1;
        for (int i = 0; i < followers.length(); i++) {
            if (uid.equals(followers.getString(i))) {
                at = i;
            }
        }
        String type = req.param("type", "");
        if ("1".equals(type) && at < 0) {
            followers.put(uid);
        } else if ("0".equals(type) && at >= 0) {
            followers.remove(at);
        } else if (!"3".equals(type) || at < 0) {
            return Response.of(255, "text/plain", "refused");
        }
        return Response.of(200, "text/plain", "ok");
    }

    /** The user read the channel's news: 200 for a known channel, else 255. */
    static Response read(Request req) throws Exception {
        boolean known = data().getJSONObject("entertainment").has(req.param("chid", ""));
        return Response.of(known ? 200 : 255, "text/plain", known ? "ok" : "refused");
    }

    /** An activity's web page, /huodong/<name>.html of data "activities", or 404. */
    static Response activity(Request req) throws Exception {
        JSONObject a = data().getJSONObject("activities").optJSONObject(req.path().replaceAll("^/huodong/|\\.html$", ""));
        return a == null ? Response.of(404, "text/html; charset=utf-8", "<html><body>not found</body></html>")
                : Response.of(200, "text/html; charset=utf-8", "<html><head><title>" + a.getString("title") + "</title></head><body><h3>"
                        + a.getString("title") + "</h3><p>" + a.getString("content") + "</p></body></html>");
    }

    /**
     * The home's tip of the day: of the data's "tips" for the asking "platform", the one of today (they take turns day by
     * day), valid from today's start to tomorrow's; status 404 when the platform has none.
     */
    static Response tip(Request req) throws Exception {
        JSONArray all = data().getJSONArray("tips");
        JSONArray tips = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("platform").equals(req.param("platform", ""))) {
                tips.put(all.getJSONObject(i));
            }
        }
        if (tips.length() == 0) {
            return Response.json(new JSONObject().put("status", 404).toString());
        }
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        JSONObject answer = new JSONObject(tips.getJSONObject((int) (today.toEpochDay() % tips.length())).toString());
        answer.remove("platform");
        return Response.json(answer.put("status", 200).put("startTime", today.atStartOfDay(zone).toInstant().toEpochMilli())
                .put("endTime", today.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()).toString());
    }
}
