// Stand-in for the app's servers: the answers of part "data" (EPG catalogue, CMS pages, search hot words,
// statistics reports), computed from stubs/localserver-data/data.json.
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

    private DataRoutes() {
    }

    public static void register(LocalServer s) {
        for (String host : EPG_HOSTS) {
            s.route(host, "/cms/modules.api", DataRoutes::cmsPage);
            s.route(host, "/catalog.api", DataRoutes::catalog);
            s.route(host, "/hotwords.api", DataRoutes::hotWords);
        }
        s.route("dac.data.example", "/", DataRoutes::report);
    }

    private static JSONObject data() {
        return Data.json("data");
    }

    /** The modules of a page location; a page's later modules come with "page" (2, 3...) through nextPageUrl. */
    static Response cmsPage(Request req) {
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

    /** The sub-catalogues of a catalogue (treeleftid), by rank. */
    static Response catalog(Request req) {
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
    static Response hotWords(Request req) {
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
    static Response report(Request req) {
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

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
