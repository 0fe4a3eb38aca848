// Stand-in for the app's servers: the answers of part "home" (app update check and update package),
// computed from stubs/localserver-data/home.json.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public final class HomeRoutes {
    private static final String UPDATE_HOST = "android.config.example";

    private HomeRoutes() {
    }

    public static void register(LocalServer s) {
        s.route(UPDATE_HOST, "/manual_update", HomeRoutes::updates);
        s.route(UPDATE_HOST, "/check_update", HomeRoutes::updates);
        s.route(UPDATE_HOST, "/apk/", HomeRoutes::apk);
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

    /** The package of an offered update, by file name; other names are not found. */
    static Response apk(Request req) throws Exception {
        String file = req.path().substring("/apk/".length());
        JSONObject offered = data().getJSONObject("updates");
        for (Iterator<String> it = offered.keys(); it.hasNext();) {
            JSONObject u = offered.getJSONObject(it.next());
            if (u.getString("file").equals(file)) {
                return Response.of(200, "application/vnd.android.package-archive",
                        ("package " + u.getString("distVersionName")).getBytes(StandardCharsets.UTF_8));
            }
        }
        return Response.of(404, "text/plain", "no package " + file);
    }
}
