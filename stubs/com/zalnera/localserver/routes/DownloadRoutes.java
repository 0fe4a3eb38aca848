// Stand-in for the app's servers: the answers of part "download": the files the app fetches (video streams of the
// stream host, app and game packages, the app update), their sizes from stubs/localserver-data/download.json
// (a video file "<video id>_ft<ft>.mp4" of the play service not named there has defaultSize; any other path is not found). The bytes are made from the path, so a file is the same at every
// request; a "Range: bytes=N-" request gets the rest from N (206).
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONObject;

public final class DownloadRoutes {
    private static final String[] FILE_HOSTS = {"media.video.example", "download.video.example"};

    private DownloadRoutes() {
    }

    public static void register(LocalServer s) {
        for (String host : FILE_HOSTS) {
            s.route(host, "/", DownloadRoutes::file);
        }
    }

    static Response file(Request req) throws Exception {
        JSONObject data = Data.json("download");
        String path = req.path();
        JSONObject files = data.getJSONObject("files");
        if (!files.has(path) && !path.matches("/\\d+_ft\\d+\\.mp4")) {
            return Response.of(404, "text/plain", "no such file " + path);
        }
        int size = files.optInt(path, data.getInt("defaultSize"));
        int from = 0;
        String range = req.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-'));
            from = Math.min(size, Integer.parseInt(start));
        }
        byte[] body = new byte[size - from];
        int seed = path.hashCode();
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) ((from + i) * 31 + seed);
        }
        String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4";
        return Response.of(from > 0 ? 206 : 200, type, body);
    }
}
