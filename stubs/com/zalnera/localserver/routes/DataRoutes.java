// Stand-in for the app's servers: the answers of part "data" (EPG catalogue, channel details, live lists and
// sections, CMS pages, play addresses, search, sync, WAY, statistics and feedback reports), computed from the
// request and stubs/localserver-data/data.json.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataRoutes {
    /** The EPG host, and the fixed address the app falls back to (it asks it with the EPG host's paths). */
    private static final String[] EPG_HOSTS = {"epg.api.video.example", "203.0.113.11"};

    /** The play hosts, and the fixed address the app falls back to. */
    private static final String[] PLAY_HOSTS = {"play.api.video.example", "play.api.webcdn.video.example", "203.0.113.10"};

    private DataRoutes() {
    }

    public static void register(LocalServer s) {
        for (String host : EPG_HOSTS) {
            s.route(host, "/cms/modules.api", DataRoutes::cmsPage);
            s.route(host, "/catalog.api", DataRoutes::catalog);
            s.route(host, "/hotwords.api", DataRoutes::hotWords);
            s.route(host, "/live.api", DataRoutes::liveList);
            s.route(host, "/detail.api", DataRoutes::detail);
            s.route(host, "/virtual.api", DataRoutes::virtualChannel);
            s.route(host, "/episode.api", DataRoutes::episode);
            s.route(host, "/search.api", DataRoutes::searchLive);
            s.route(host, "/filter.api", DataRoutes::channelsByIds);
            s.route(host, "/sections.api", DataRoutes::sections);
            s.route(host, "/recommend_nav.api", DataRoutes::recommendNavs);
        }
        for (String host : PLAY_HOSTS) {
            s.route(host, "/boxplay.api", DataRoutes::play);
        }
        s.route("searchapi.streaming.example", "/query/nt", DataRoutes::suggest);
        s.route("so.api.streaming.example", "/uniSearch.api", DataRoutes::search);
        s.route("dac.data.example", "/", DataRoutes::report);
        s.route("android.config.stats.example", "/playstat", DataRoutes::playStat);
        s.route("way.video.example", "/way/", DataRoutes::way);
        s.route("sync.media.example", "/v6/", DataRoutes::sync);
        s.route("api.vip.video.example", "/dip/channel/detail", DataRoutes::dipChannel);
        s.route("api.vip.video.example", "/dip/sections", DataRoutes::dipSections);
        s.route("subscribe.push.video.example", "/subscribe", DataRoutes::unsubscribe);
        s.route("feedback.client.example", "/api/api/do_feedback", DataRoutes::feedback);
        s.route("growth.api.example", "/otherTaskInfo/", DataRoutes::tasks);
    }

    private static JSONObject data() {
        return Data.json("data");
    }

    /**
     * A programme: a channel of the data, or a film of the category lists (home part "categoryList"),
     * a channel whose one video is the film itself, or likewise an on-demand video of "plays" that no channel holds
     * (a channel's trailer, an entertainment column's video); null when none has this id.
     */
    static JSONObject channel(String vid) throws Exception {
        JSONObject channel = data().getJSONObject("channels").optJSONObject(vid);
        JSONObject play = data().getJSONObject("plays").optJSONObject(vid);
        if (channel == null && play != null && "3".equals(play.getString("type")) && channelOf(vid) == null) {
            channel = new JSONObject().put("title", play.getString("title")).put("videos", new JSONArray().put(vid));
        }
        JSONArray films = Data.json("home").getJSONArray("categoryList");
        for (int i = 0; channel == null && i < films.length(); i++) {
            JSONObject f = films.getJSONObject(i);
            if (vid.equals(f.optString("vid"))) {
                channel = new JSONObject().put("title", f.getString("title")).put("type", f.getString("type")).put("img", f.optString("imgurl"))
                        .put("content", f.optString("area") + " " + f.optString("year")).put("videos", new JSONArray().put(vid));
            }
        }
        return channel;
    }

    /** The modules of a page location; a page's later modules come with "page" (2, 3...) through nextPageUrl. */
    static Response cmsPage(Request req) throws Exception {
        String location = req.param("location", "");
        JSONObject page = data().getJSONObject("cms").optJSONObject(location);
        if (page == null) {
            return Response.json(new JSONObject().put("code", 404).put("msg", "no page " + location).toString());
        }
        JSONArray all = page.getJSONArray("modules");
        int size = data().optInt("cmsPageSize", 10);
        int pageNo = Math.max(1, Integer.parseInt(req.param("page", "1")));
        JSONArray modules = new JSONArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.length(), pageNo * size); i++) {
            modules.put(all.get(i));
        }
        JSONObject answer = new JSONObject().put("title", page.optString("title")).put("modules", modules);
        if (pageNo == 1 && page.has("headers")) {
            answer.put("headers", page.getJSONArray("headers"));
        }
        if (pageNo * size < all.length()) {
            answer.put("nextPageUrl", "http://" + req.host() + req.path() + "?location=" + java.net.URLEncoder.encode(location)
                    + "&page=" + (pageNo + 1));
        }
        return Response.json(new JSONObject().put("code", 200).put("msg", "ok").put("page", answer).toString());
    }

    /**
     * The play answer of a video (type 3: its files per quality) or a live channel (type 4: its streams),
     * with a stream host per quality and danmu on (live and on-demand programmes alike); an unknown id answers error 404, a VIP video that can't be bought
     * to a request whose account (username, token) is not VIP (user-data "vip".isvalid) error 403. A video of a pay-per-view channel (data "channels".id."dip")
     * plays in full once the logged-in account (username, token) holds a paid order of that channel
     * (user-data "orders", cid), else as a paid trial (status 3), VIP or not, whose files are their trial cuts ("_trial").
     * A video of a series with a slogan (data "channels".id."slogan") carries it as share_slogan, one of a channel with a logo (data "channels".id."logo") the logo.
     */
    static Response play(Request req) throws Exception {
        JSONObject video = data().getJSONObject("plays").optJSONObject(req.param("id", ""));
        JSONObject film = video == null && !data().getJSONObject("channels").has(req.param("id", "")) ? channel(req.param("id", "")) : null;
        if (film != null) { // a film of the category lists plays in one quality
            video = new JSONObject().put("title", film.getString("title")).put("type", "3")
                    .put("items", new JSONArray().put(new JSONObject().put("ft", 1).put("rid", req.param("id") + "_ft1.mp4").put("bitrate", 800)));
        }
        if (video == null) {
            return Response.xml("<root><error code=\"404\" message=\"no video\"/></root>");
        }
        String channelId = payChannel(req.param("id", ""));
        JSONObject account = UserDataRoutes.session(req.param("username"), req.param("token"));
        if (video.optInt("vip") == 1 && (account == null || account.getJSONObject("vip").optInt("isvalid") != 1) && channelId == null) {
            return Response.xml("<root><error code=\"403\" message=\"vip only\"/></root>");
        }
        boolean trial = channelId != null;
        JSONArray orders = Data.json("user-data").getJSONArray("orders");
        for (int i = 0; trial && account != null && i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            trial = !(o.getString("username").equals(account.getString("username")) && channelId.equals(o.optString("cid")) && o.getInt("status") == 1);
        }
        boolean live = "4".equals(video.getString("type"));
        String series = channelOf(req.param("id", ""));
        String slogan = series == null ? "" : data().getJSONObject("channels").getJSONObject(series).optString("slogan");
        StringBuilder xml = new StringBuilder("<root><channel id=\"").append(req.param("id")).append("\" title=\"")
                .append(esc(video.getString("title"))).append("\" type=\"").append(video.getString("type"))
                .append("\" vip=\"").append(video.optInt("vip")).append(trial ? "\" status=\"3" : "")
                .append(slogan.isEmpty() ? "" : "\" share_slogan=\"" + esc(slogan))
                .append("\" danmu=\"true\">")
                .append(live ? "<stream delay=\"30\" interval=\"5\">" : "<file>");
        JSONArray items = video.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            // a trial plays the file's cut that ends at the channel's free time (the media host serves its length)
            String rid = trial ? it.getString("rid").replaceFirst("\\.mp4$", "_trial.mp4") : it.getString("rid");
            xml.append("<item ft=\"").append(it.getInt("ft")).append("\" rid=\"").append(esc(rid))
                    .append("\" bitrate=\"").append(it.optInt("bitrate")).append("\"/>");
        }
        xml.append(live ? "</stream>" : "</file>").append("</channel>");
        for (int i = 0; i < items.length(); i++) {
            xml.append("<dt ft=\"").append(items.getJSONObject(i).getInt("ft")).append("\"><sh>media.video.example</sh><st>")
                    .append(new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", java.util.Locale.US).format(new java.util.Date()))
                    .append(" UTC</st><key>").append(Integer.toHexString((req.param("id") + i).hashCode())).append("</key></dt>");
        }
        JSONObject logo = series == null ? null : data().getJSONObject("channels").getJSONObject(series).optJSONObject("logo");
        if (logo != null) { // the channel's logo over the picture: where (align, margins ax and ay and width as parts of the screen's width) and its picture
            xml.append("<logo align=\"").append(logo.getString("align")).append("\" ax=\"").append(logo.getDouble("ax")).append("\" ay=\"")
                    .append(logo.getDouble("ay")).append("\" width=\"").append(logo.getDouble("width")).append("\"><url ext=\"png\">")
                    .append(esc(logo.getString("png"))).append("</url></logo>");
        }
        return Response.xml(xml.append("</root>").toString());
    }

    /** The pay-per-view channel (data "channels".id."dip") that holds video vid, or null. */
    static String payChannel(String vid) throws Exception {
        String channelId = channelOf(vid);
        return channelId != null && data().getJSONObject("channels").getJSONObject(channelId).has("dip") ? channelId : null;
    }

    /** The channel (data "channels") whose episodes or site episodes hold video vid, or null. */
    static String channelOf(String vid) throws Exception {
        JSONObject channels = data().getJSONObject("channels");
        for (java.util.Iterator<String> it = channels.keys(); it.hasNext(); ) {
            String id = it.next();
            JSONObject c = channels.getJSONObject(id);
            if (c.getJSONArray("videos").toString().contains("\"" + vid + "\"")
                    || String.valueOf(c.optJSONArray("sites")).contains("\"vid\":\"" + vid + "\"")) {
                return id;
            }
        }
        return null;
    }

    /** The live sections of a type (and of a channel or day, key), by start time; a daily one (times without a date) is on the day asked, else today. */
    static Response sections(Request req) throws Exception {
        JSONArray all = data().getJSONArray("sections");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><sections>");
        String key = req.param("key");
        String day = key != null && key.matches("\\d{4}-\\d\\d-\\d\\d") ? key
                : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        java.util.List<JSONObject> sorted = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = new JSONObject(all.getJSONObject(i).toString());
            if (s.getString("start").length() == 8) {
                s.put("start", day + " " + s.getString("start")).put("end", day + " " + s.getString("end"));
            }
            sorted.add(s);
        }
        sorted.sort((a, b) -> a.optString("start").compareTo(b.optString("start")));
        for (JSONObject s : sorted) {
            if (!s.getString("type").equals(req.param("type", ""))
                    || key != null && !key.equals(s.optString("channelid")) && !s.getString("start").startsWith(key)) {
                continue;
            }
            xml.append("<section id=\"").append(s.getString("id")).append("\" title=\"").append(esc(s.getString("title")))
                    .append("\" start=\"").append(s.getString("start")).append("\" end=\"").append(s.getString("end"))
                    .append("\" paytype=\"").append(s.optInt("paytype")).append("\" viplevel=\"").append(s.optInt("viplevel"))
                    .append("\" channelid=\"").append(s.optString("channelid")).append("\" vid=\"").append(s.optString("vid"))
                    .append("\" name=\"").append(esc(s.optString("name"))).append("\"/>");
        }
        return Response.xml(xml.append("</sections>").toString());
    }

    /** A channel's details, with its poster (imgurl), slot picture (sloturl, drawn from its vid), vt, vsValue and vsTitle (all also as child elements, where the sync's detail reader reads them, as it reads the type): its episodes (data "videos") and, for a virtual channel, its sites (data "sites") and column ("infoid"). */
    static Response detail(Request req) throws Exception {
        String vid = req.param("vid", "");
        JSONObject channel = channel(vid);
        if (channel == null) {
            return Response.of(404, "text/xml", "<error/>");
        }
        JSONArray videos = channel.getJSONArray("videos");
        String[] vs = vs(channel);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><v vid=\"").append(vid).append("\" title=\"")
                .append(esc(channel.getString("title"))).append("\" type=\"").append(channel.optString("type"))
                .append("\" imgurl=\"").append(esc(channel.optString("img"))).append("\" sloturl=\"").append(slotUrl(vid))
                .append("\" vip=\"").append(channel.optInt("vip"))
                .append("\" content=\"").append(esc(channel.optString("content")))
                .append(vs == null ? "" : "\" vt=\"" + vs[0] + "\" vsValue=\"" + vs[1] + "\" vsTitle=\"" + vs[2])
                .append(channel.has("sites") ? "\" infoid=\"" + vid : "").append("\"><sloturl>").append(slotUrl(vid))
                .append("</sloturl><imgurl>").append(esc(channel.optString("img"))).append("</imgurl><type>").append(channel.optString("type")).append("</type>");
        if (vs != null) {
            xml.append("<vt>").append(vs[0]).append("</vt><vsValue>").append(vs[1]).append("</vsValue><vsTitle>").append(vs[2]).append("</vsTitle>");
        }
        for (int i = 0; i < videos.length(); i++) {
            String id = videos.getString(i);
            JSONObject play = data().getJSONObject("plays").optJSONObject(id);
            JSONObject episode = channel.has("episodes") ? channel.getJSONObject("episodes").optJSONObject(String.valueOf(i + 1)) : null;
            xml.append("<video vid=\"").append(id).append("\" title=\"").append(esc(play == null ? id : play.getString("title")))
                    .append(episode == null ? "" : "\" durationSecond=\"" + episode.optString("duration")).append("\"/>");
        }
        JSONArray sites = channel.optJSONArray("sites");
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject site = sites.getJSONObject(i);
            xml.append("<site id=\"").append(site.getInt("id")).append("\" type=\"").append(site.optString("type", "1"))
                    .append("\" name=\"").append(esc(site.getString("name"))).append("\" cldmode=\"").append(site.optString("cldmode", "1"))
                    .append("\" downloadflag=\"").append(site.optString("downloadflag", "1")).append("\"/>");
        }
        return Response.xml(xml.append("</v>").toString());
    }

    /** A programme's vt, vsValue (data; a series: 4 updating, 3 finished) and vsTitle (a series' latest episode, else the last video's title); null without a vt. */
    static String[] vs(JSONObject channel) throws Exception {
        JSONArray videos = channel.getJSONArray("videos");
        return !channel.has("vt") ? null : new String[] {String.valueOf(channel.getInt("vt")), channel.getString("vsValue"), channel.getInt("vt") == 21
                ? String.valueOf(videos.length()) : esc(data().getJSONObject("plays").getJSONObject(videos.getString(videos.length() - 1)).getString("title"))};
    }

    /** A programme's duration in seconds: the sum of its episodes' (data "episodes"). */
    static int duration(JSONObject channel) throws Exception {
        JSONObject episodes = channel.optJSONObject("episodes");
        int seconds = 0;
        if (episodes != null) {
            for (java.util.Iterator<String> it = episodes.keys(); it.hasNext(); ) {
                seconds += episodes.getJSONObject(it.next()).optInt("duration");
            }
        }
        return seconds;
    }

    /** A page ("nowpage" of "pagesize") of a virtual channel's ("infoid") episodes on one site ("siteid"; "0": every site). */
    static Response virtualChannel(Request req) throws Exception {
        JSONObject channel = data().getJSONObject("channels").optJSONObject(req.param("infoid", ""));
        JSONArray sites = channel == null ? new JSONArray() : channel.optJSONArray("sites");
        int size = Math.max(1, Integer.parseInt(req.param("pagesize", "20")));
        int pageNo = Math.max(1, Integer.parseInt(req.param("nowpage", "1")));
        String siteId = req.param("siteid", "0");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><request infoid=\"")
                .append(esc(req.param("infoid", ""))).append("\" nowpage=\"").append(pageNo).append("\" pagesize=\"").append(size)
                .append("\" siteid=\"").append(esc(siteId)).append("\" platform=\"").append(esc(req.param("platform", ""))).append("\"/>");
        int total = 0;
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject site = sites.getJSONObject(i);
            if (!"0".equals(siteId) && !siteId.equals(String.valueOf(site.getInt("id")))) {
                continue;
            }
            JSONArray episodes = site.getJSONArray("episodes");
            total = Math.max(total, episodes.length());
            xml.append("<site siteid=\"").append(site.getInt("id")).append("\" title=\"").append(esc(site.getString("name")))
                    .append("\" logo=\"\" total=\"").append(episodes.length()).append("\" denydownload=\"")
                    .append("0".equals(site.optString("downloadflag", "1")) ? 1 : 0).append("\" mode=\"").append(site.optString("cldmode", "1")).append("\">");
            for (int j = (pageNo - 1) * size; j < Math.min(episodes.length(), pageNo * size); j++) {
                JSONObject e = episodes.getJSONObject(j);
                xml.append("<episode vid=\"").append(esc(e.getString("vid"))).append("\" title=\"").append(esc(e.getString("title")))
                        .append("\" url=\"").append(esc(e.optString("url"))).append("\" extid=\"").append(esc(e.getString("vid"))).append("\"/>");
            }
            xml.append("</site>");
        }
        return Response.xml(xml.append("<maxTotal>").append(total).append("</maxTotal></root>").toString());
    }

    /** The introduction of a channel's episode (data "channels".vid."episodes"); none known gives an empty answer. */
    static Response episode(Request req) throws Exception {
        JSONObject channel = data().getJSONObject("channels").optJSONObject(req.param("vid", ""));
        JSONObject episodes = channel == null ? null : channel.optJSONObject("episodes");
        String title = req.param("episode", "");
        JSONObject e = episodes == null ? null : episodes.optJSONObject(title);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><episodes>");
        if (e != null) {
            xml.append("<episode title=\"").append(esc(title)).append("\" name=\"").append(esc(e.optString("name")))
                    .append("\" duration=\"").append(e.optString("duration")).append("\"><content>")
                    .append(esc(e.optString("content"))).append("</content></episode>");
        }
        return Response.xml(xml.append("</episodes>").toString());
    }

    /** The live channels (data "lives") whose title or programme holds the keyword "k", page "s" of "c". */
    static Response searchLive(Request req) throws Exception {
        String k = req.param("k", "");
        int count = Math.max(1, Integer.parseInt(req.param("c", "10")));
        int pageNo = Math.max(1, Integer.parseInt(req.param("s", "1")));
        JSONArray lives = data().getJSONArray("lives");
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (int i = 0; i < lives.length(); i++) {
            JSONObject l = lives.getJSONObject(i);
            if (l.getString("title").contains(k) || l.optString("nowplay").contains(k)) {
                found.add(l);
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vlist><count>").append(found.size())
                .append("</count><page_count>").append((found.size() + count - 1) / count).append("</page_count><page>")
                .append(pageNo).append("</page>");
        int from = (pageNo - 1) * count;
        for (int i = from; i < Math.min(found.size(), from + count); i++) {
            JSONObject l = found.get(i);
            xml.append("<v><vid>").append(l.getInt("vid")).append("</vid><title>").append(esc(l.getString("title")))
                    .append("</title><type>4</type><imgurl>").append(esc(l.optString("img"))).append("</imgurl>")
                    .append("<nowplay begin_time=\"").append(l.optString("start")).append("\">").append(esc(l.optString("nowplay")))
                    .append("</nowplay><willplay begin_time=\"").append(l.optString("end")).append("\">")
                    .append(esc(l.optString("willplay"))).append("</willplay></v>");
        }
        return Response.xml(xml.append("</vlist>").toString());
    }

    /** The channels (data "channels") named by "ids" (comma separated), with their slot picture (as the detail's) and their episode count as state. */
    static Response channelsByIds(Request req) throws Exception {
        if (req.param("ids") == null) {
            return HomeRoutes.categoryList(req); // a category's list page (home part)
        }
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (String id : req.param("ids", "").split(",")) {
            JSONObject c = data().getJSONObject("channels").optJSONObject(id.trim());
            if (c == null) {
                continue;
            }
            count++;
            list.append("<v><vid>").append(id.trim()).append("</vid><title>").append(esc(c.getString("title")))
                    .append("</title><type>").append(c.optString("type")).append("</type><imgurl>").append(esc(c.optString("img")))
                    .append("</imgurl><sloturl>").append(slotUrl(id.trim())).append("</sloturl><state>")
                    .append(c.getJSONArray("videos").length()).append("</state></v>");
        }
        return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vlist><count>" + count + "</count><page_count>1</page_count><page>1</page>"
                + list + "</vlist>");
    }

    /** The recommendation navs for the user's level (a nav with a userLevel is for that level alone), each with its channels and what a tap does (recType). */
    static Response recommendNavs(Request req) throws Exception {
        JSONArray navs = data().getJSONArray("recommendNavs");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><navs>");
        for (int i = 0; i < navs.length(); i++) {
            JSONObject nav = navs.getJSONObject(i);
            if (nav.has("userLevel") && !nav.getString("userLevel").equals(req.param("userLevel"))) {
                continue;
            }
            xml.append("<nav><navid>").append(nav.getInt("navid")).append("</navid><name>").append(esc(nav.getString("name")))
                    .append("</name><clicktype>").append(nav.optString("clicktype")).append("</clicktype><imgtype>")
                    .append(nav.optInt("imgtype")).append("</imgtype><vlist>");
            JSONArray vids = nav.getJSONArray("vids");
            for (int j = 0; j < vids.length(); j++) {
                JSONObject c = data().getJSONObject("channels").getJSONObject(vids.getString(j));
                xml.append("<v><vid>").append(vids.getString(j)).append("</vid><title>").append(esc(c.getString("title")))
                        .append("</title><imgurl>").append(esc(c.optString("img"))).append("</imgurl><subtitle>")
                        .append(esc(c.optString("content"))).append("</subtitle><recType>").append(nav.optString("recType"))
                        .append("</recType></v>");
            }
            xml.append("</vlist></nav>");
        }
        return Response.xml(xml.append("</navs>").toString());
    }

    /** A logged-in user's growth tasks: getTask the ones not done yet (status "-"), getFinishedTask the done ones ("1"). */
    static Response tasks(Request req) throws Exception {
        JSONArray result = new JSONArray();
        String user = req.param("username");
        if (UserDataRoutes.session(user, req.param("token")) == null) {
            return Response.json(new JSONObject().put("message", "token invalid").put("result", result).toString());
        }
        boolean finished = req.path().endsWith("/getFinishedTask");
        JSONArray tasks = data().getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject t = new JSONObject(tasks.getJSONObject(i).toString());
            JSONArray by = (JSONArray) t.remove("finishedBy");
            boolean done = false;
            for (int j = 0; j < by.length(); j++) {
                done |= by.getString(j).equals(user);
            }
            if (done == finished) {
                result.put(t.put("status", done ? "1" : "-"));
            }
        }
        return Response.json(new JSONObject().put("message", "").put("result", result).toString());
    }

    /** Ends a channel's push subscription: result 1 for an "unsub" of a known channel by a client, else 0. */
    static Response unsubscribe(Request req) throws Exception {
        boolean done = "unsub".equals(req.param("action")) && !req.param("clientid", "").isEmpty()
                && data().getJSONObject("channels").has(req.param("tag", ""));
        return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><result>" + (done ? 1 : 0) + "</result></root>");
    }

    /**
     * A pay-per-view channel's prices (data "channels".id."dip"); nobody has bought one (billing answers
     * unpaid), so userBuyed is false and the valid time 0; its packages (the dip's "packets") come as packetList.
     * A channel that is not sold so answers errorCode 1.
     */
    static Response dipChannel(Request req) throws Exception {
        String id = req.param("channelid", "");
        JSONObject c = data().getJSONObject("channels").optJSONObject(id);
        JSONObject dip = c == null ? null : c.optJSONObject("dip");
        if (dip == null) {
            return Response.json(new JSONObject().put("errorCode", 1).put("message", "not a pay channel").toString());
        }
        JSONObject channel = new JSONObject(dip.toString()).put("channelID", Long.parseLong(id)).put("title", c.getString("title"));
        Object packets = channel.remove("packets");
        return Response.json(new JSONObject().put("errorCode", 0).put("message", "ok").put("channel", channel).put("packetList", packets)
                .put("userBuyed", false).put("buyedExpired", false).put("userBuyedValidTime", 0).toString());
    }

    /**
     * The pay details of the sections asked (sectionids, by comma): each paid section (paytype above 0) of the data with its
     * channel and times (ms; a time of day is today's, as the section list gives it), on sale until it ends, not bought.
     */
    static Response dipSections(Request req) throws Exception {
        java.util.List<String> ids = java.util.Arrays.asList(req.param("sectionids", "").split(","));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        String today = format.format(new java.util.Date()).substring(0, 11);
        JSONArray all = data().getJSONArray("sections");
        JSONArray programs = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (ids.contains(s.getString("id")) && s.optInt("paytype") > 0) {
                long start = format.parse((s.getString("start").length() == 8 ? today : "") + s.getString("start")).getTime();
                long end = format.parse((s.getString("end").length() == 8 ? today : "") + s.getString("end")).getTime();
                programs.put(new JSONObject().put("sectionID", s.getString("id")).put("title", s.getString("title"))
                        .put("channelIds", new JSONArray().put(s.optString("channelid"))).put("liveStartTime", start)
                        .put("liveEndTime", end).put("buyEndTime", end).put("serverTime", System.currentTimeMillis()).put("auth", 0));
            }
        }
        return Response.json(new JSONObject().put("errorCode", 0).put("message", "ok").put("programs", programs).toString());
    }

    /**
     * Search results: the programmes (data "channels", each with its videos' id, number (a film's title) and VIP flag; none for a virtual channel) and live channels whose title contains the
     * posted keyword, 10 a page, narrowed to a category (a channel type) or to the categories of "ids" when posted, with the
     * count of results per category (named as the data's catalogue of that id), which are also the filters of a filtered search.
     */
    static Response search(Request req) throws Exception {
        JSONObject in = new JSONObject(req.body());
        String keyword = in.optString("keyword");
        if (keyword.isEmpty()) {
            return Response.json(new JSONObject().put("errorCode", 1).put("msg", "no keyword").toString());
        }
        int category = in.optInt("category", -2);
        String ids = in.optJSONArray("ids") != null && in.getJSONArray("ids").length() > 0 ? "," + in.getJSONArray("ids").join(",") + "," : null;
        int page = Math.max(1, in.optInt("page", 1));
        JSONArray groups = new JSONArray();
        java.util.Map<Integer, Integer> counts = new java.util.TreeMap<Integer, Integer>();
        JSONObject channels = data().getJSONObject("channels");
        for (java.util.Iterator<String> it = channels.keys(); it.hasNext(); ) {
            String vid = it.next();
            JSONObject c = channels.getJSONObject(vid);
            int type = Integer.parseInt(c.optString("type", "0"));
            if (!c.getString("title").contains(keyword)) {
                continue;
            }
            counts.put(type, counts.containsKey(type) ? counts.get(type) + 1 : 1);
            if (ids != null ? ids.contains("," + type + ",") : category == -2 || category == type) {
                // its episodes: the channel's videos (a virtual channel has none: its sites' episodes open from its detail's site picker)
                JSONArray videos = c.getJSONArray("videos"), items = new JSONArray();
                for (int i = 0; i < videos.length(); i++) {
                    String id = videos.getString(i);
                    JSONObject play = data().getJSONObject("plays").optJSONObject(id);
                    items.put(new JSONObject().put("id", Long.parseLong(id)).put("name", videos.length() == 1 ? play.getString("title") : String.valueOf(i + 1))
                            .put("vipFlag", String.valueOf(play == null ? 0 : play.optInt("vip"))));
                }
                groups.put(new JSONObject().put("kind", "video").put("id", Long.parseLong(vid)).put("title", c.getString("title"))
                        .put("channelType", type).put("verticalImage", c.optString("img")).put("isSingle", videos.length() == 1)
                        .put("items", items).put("layoutMode", videos.length() == 1 ? 0 : 2)); // a series' episodes by their numbers
            }
        }
        JSONArray lives = data().getJSONArray("lives");
        for (int i = 0; category == -2 && ids == null && i < lives.length(); i++) {
            JSONObject l = lives.getJSONObject(i);
            if (l.getString("title").contains(keyword) || l.optString("nowplay").contains(keyword)) {
                groups.put(new JSONObject().put("kind", "live").put("id", l.getInt("vid")).put("title", l.getString("title"))
                        .put("channelType", 21).put("nowPlaying", new JSONObject().put("name", l.optString("nowplay"))));
            }
        }
        JSONArray pageGroups = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(groups.length(), page * 10); i++) {
            pageGroups.put(groups.get(i));
        }
        JSONArray categories = new JSONArray();
        JSONArray catalogs = data().getJSONArray("catalogs");
        for (java.util.Map.Entry<Integer, Integer> e : counts.entrySet()) {
            for (int i = 0; i < catalogs.length(); i++) {
                if (catalogs.getJSONObject(i).getInt("tlid") == e.getKey()) {
                    categories.put(new JSONObject().put("id", e.getKey()).put("name", catalogs.getJSONObject(i).getString("name")).put("count", e.getValue()));
                }
            }
        }
        JSONObject result = new JSONObject().put("page", page).put("pageSize", 10).put("total", groups.length())
                .put("groups", pageGroups).put("categories", categories).put("filters", categories);
        return Response.json(new JSONObject().put("errorCode", 0).put("result", result).toString());
    }

    /** Search suggestions: the channels whose title contains the typed text (q), at most cnt; a signed request only. */
    static Response suggest(Request req) throws Exception {
        if (req.param("sign") == null) {
            return Response.of(403, "application/json", "[]");
        }
        String q = req.param("q", "");
        int max = Integer.parseInt(req.param("cnt", "10"));
        JSONArray tips = new JSONArray();
        JSONObject channels = data().getJSONObject("channels");
        for (java.util.Iterator<String> it = channels.keys(); it.hasNext() && tips.length() < max; ) {
            String vid = it.next();
            String title = channels.getJSONObject(vid).getString("title");
            if (!q.isEmpty() && title.contains(q)) {
                tips.put(new JSONObject().put("word", title).put("channelId", Long.parseLong(vid)));
            }
        }
        return Response.json(tips.toString());
    }

    /**
     * The WAY server: /way/get answers a user's constants (the data's "way" entry of the user, or of ""),
     * /way/post keeps a user's usage counters; a device type is required.
     */
    static Response way(Request req) throws Exception {
        if (req.param("devicetype") == null) {
            return Response.of(400, "text/plain", "no device type");
        }
        JSONObject data = data();
        if (req.path().endsWith("/post")) {
            if (!data.has("wayPosts")) {
                data.put("wayPosts", new JSONArray());
            }
            data.getJSONArray("wayPosts").put(new JSONObject(req.params()));
            return Response.json("{}");
        }
        JSONObject ways = data.getJSONObject("way");
        JSONObject user = ways.optJSONObject(req.param("username", ""));
        return Response.json((user == null ? ways.getJSONObject("") : user).put("time", System.currentTimeMillis()).toString());
    }

    /** A page (s, from 1) of c live channels, of one tag when "tag" is given. */
    static Response liveList(Request req) throws Exception {
        JSONArray all = data().getJSONArray("lives");
        JSONArray lives = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject live = all.getJSONObject(i);
            if (req.param("tag") == null || req.param("tag").equals(String.valueOf(live.optInt("tag")))) {
                lives.put(live);
            }
        }
        int count = Math.max(1, Integer.parseInt(req.param("c", "20")));
        int pageNo = Math.max(1, Integer.parseInt(req.param("s", "1")));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><lives page=\"").append(pageNo)
                .append("\" pagecount=\"").append((lives.length() + count - 1) / count).append("\" total=\"").append(lives.length()).append("\">");
        for (int i = (pageNo - 1) * count; i < Math.min(lives.length(), pageNo * count); i++) {
            JSONObject live = lives.getJSONObject(i);
            xml.append("<live id=\"").append(live.getInt("vid")).append("\" vid=\"").append(live.getInt("vid"))
                    .append("\" title=\"").append(esc(live.getString("title"))).append("\" img=\"").append(esc(live.optString("img")))
                    .append("\" nowplay=\"").append(esc(live.optString("nowplay"))).append("\" willplay=\"").append(esc(live.optString("willplay")))
                    .append("\" start=\"").append(live.optString("start")).append("\" end=\"").append(live.optString("end")).append("\"/>");
        }
        return Response.xml(xml.append("</lives>").toString());
    }

    /** The sub-catalogues of a catalogue (treeleftid), by rank. */
    static Response catalog(Request req) throws Exception {
        int parent = Integer.parseInt(req.param("treeleftid", "0"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><treelefts>");
        JSONArray catalogs = data().getJSONArray("catalogs");
        for (int i = 0; i < catalogs.length(); i++) {
            JSONObject c = catalogs.getJSONObject(i);
            if (c.getInt("father_tlid") != parent) {
                continue;
            }
            int children = 0;
            for (int j = 0; j < catalogs.length(); j++) {
                if (catalogs.getJSONObject(j).getInt("father_tlid") == c.getInt("tlid")) {
                    children++;
                }
            }
            xml.append("<treeleft><tlid>").append(c.getInt("tlid")).append("</tlid><father_tlid>").append(parent)
                    .append("</father_tlid><name>").append(esc(c.getString("name"))).append("</name><remark>")
                    .append(esc(c.optString("remark"))).append("</remark><subtreeleft_count>").append(children)
                    .append("</subtreeleft_count><subv_count>").append(c.optInt("videos")).append("</subv_count></treeleft>");
        }
        return Response.xml(xml.append("</treelefts>").toString());
    }

    /** One page (s, from 1) of c hot words. */
    static Response hotWords(Request req) throws Exception {
        JSONArray words = data().getJSONArray("hotwords");
        int count = Math.max(1, Integer.parseInt(req.param("c", "10")));
        int pageNo = Math.max(1, Integer.parseInt(req.param("s", "1")));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><hotwords><count>")
                .append(words.length()).append("</count><page_count>").append((words.length() + count - 1) / count)
                .append("</page_count>");
        for (int i = (pageNo - 1) * count; i < Math.min(words.length(), pageNo * count); i++) {
            xml.append("<keyword>").append(esc(words.getString(i))).append("</keyword>");
        }
        return Response.xml(xml.append("</hotwords>").toString());
    }

    /** A statistics report: kept with its parameters (the server's log), answered 200; one without data is refused. */
    static Response report(Request req) throws Exception {
        if (req.param("data") == null || req.param("A") == null) {
            return Response.of(400, "text/plain", "no report");
        }
        JSONObject data = data();
        if (!data.has("reports")) {
            data.put("reports", new JSONArray());
        }
        data.getJSONArray("reports").put(new JSONObject(req.params()).put("path", req.path()));
        return Response.text("ok");
    }

    /** A user's play statistics: kept; one without a user (uuid) is refused. */
    static Response playStat(Request req) throws Exception {
        if (req.param("uuid") == null) {
            return Response.of(400, "text/plain", "no user");
        }
        JSONObject data = data();
        if (!data.has("playStats")) {
            data.put("playStats", new JSONArray());
        }
        data.getJSONArray("playStats").put(new JSONObject(req.params()));
        return Response.text("ok");
    }

    /** A feedback or error report: stored with the next id, which is answered; one without a type or action is refused. */
    static Response feedback(Request req) throws Exception {
        if (req.param("type") == null && req.param("action") == null) {
            return Response.json(new JSONObject().put("id", -1).put("msg", "no type").toString());
        }
        JSONObject data = data();
        if (!data.has("feedbacks")) {
            data.put("feedbacks", new JSONArray());
        }
        JSONArray feedbacks = data.getJSONArray("feedbacks");
        int id = 1000 + feedbacks.length() + 1;
        feedbacks.put(new JSONObject(req.params()).put("id", id));
        return Response.json(new JSONObject().put("id", id).toString());
    }

    /**
     * The sync server: /v6/&lt;user&gt;/&lt;Recent|Favorites&gt;. GET lists the user's records (the newest first),
     * POST applies {"modify": [...], "remove": [...]} (a record is matched by its Id), DELETE empties the
     * list. A request without the Authorization token is refused (401).
     */
    static Response sync(Request req) throws Exception {
        String auth = req.header("Authorization");
        if (auth == null || !auth.matches(".*tk=\\S+.*")) {
            return Response.of(401, "text/plain", "no token");
        }
        String[] parts = req.path().split("/");
        if (parts.length < 4) {
            return Response.of(404, "text/plain", "no list");
        }
        JSONObject data = data();
        if (!data.has("sync")) {
            data.put("sync", new JSONObject());
        }
        JSONObject user = data.getJSONObject("sync").optJSONObject(parts[2]);
        if (user == null) {
            user = new JSONObject();
            data.getJSONObject("sync").put(parts[2], user);
        }
        JSONArray list = user.optJSONArray(parts[3]);
        if (list == null) {
            list = new JSONArray();
            user.put(parts[3], list);
        }
        if ("DELETE".equals(req.method())) {
            user.put(parts[3], new JSONArray());
            return Response.json("[]");
        }
        if ("POST".equals(req.method())) {
            JSONObject change = new JSONObject(req.body());
            JSONArray kept = new JSONArray();
            java.util.Set<String> gone = new java.util.HashSet<String>();
            JSONArray modify = change.optJSONArray("modify");
            JSONArray remove = change.optJSONArray("remove");
            for (int i = 0; modify != null && i < modify.length(); i++) {
                gone.add(modify.getJSONObject(i).getString("Id"));
            }
            for (int i = 0; remove != null && i < remove.length(); i++) {
                gone.add(remove.getJSONObject(i).getString("Id"));
            }
            for (int i = 0; modify != null && i < modify.length(); i++) {
                JSONObject record = modify.getJSONObject(i);
                for (String key : new String[] {"UUID", "Device", "DeviceHistory", "ClId", "Name", "SubName", "SubId", "VideoType"}) {
                    record.put(key, record.optString(key, ""));
                }
                for (String key : new String[] {"Pos", "Duration", "ModifyTime", "Property"}) {
                    record.put(key, record.optString(key, "0"));
                }
                kept.put(record);
            }
            for (int i = 0; i < list.length(); i++) {
                if (!gone.contains(list.getJSONObject(i).getString("Id"))) {
                    kept.put(list.getJSONObject(i));
                }
            }
            user.put(parts[3], kept);
            return Response.json("[]");
        }
        return Response.json(list.toString());
    }

    /** A channel's slot picture, drawn from its vid by the picture host. */
    static String slotUrl(String vid) {
        return "http://img.video.example/slot/" + vid + ".jpg";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
