// Stand-in for the app's servers: the answers of part "download": the files the app fetches (video streams of the
// stream host, app and game packages, the app update), their sizes from stubs/localserver-data/download.json
// (a market app listed there with its package name and version is that real package, made by GamecenterRoutes.apk;
// a video file "<video id>_ft<ft>.mp4" of the play service not named there has defaultSize, its trial's cut
// "<video id>_ft<ft>_trial.mp4" too, with the length of its pay channel's free time in X-Content-Duration; a file that a
// media server of the DLNA stand-in lists, at the address it lists (on any host), has the size it lists; any other path is not found). The bytes are made from the path, so a file is the same at every
// request; a "Range: bytes=N-" request gets the rest from N (206). Also the video upload of the UGC service: an
// upload is opened (init_upload, for a request with a login token), its file posted, its title set (video_update)
// and it is committed (cimmit_video, with the title it sends, the song's name); each step is checked against the uploads made so far (kept in "uploads"); an
// upload's size is its file part's byte count. And the P2P settings of the config host (data "p2p", by platform).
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
        s.route("*", "/", req -> com.zalnera.dlna.DLNASdkUIReceiver.listedSize(req.host(), req.path()) < 0 ? null : file(req));
        s.route("android.config.example", "/p2p", DownloadRoutes::p2p);
        s.route("ugc.api.video.example", "/init_upload", DownloadRoutes::initUpload);
        s.route("ugc.api.video.example", "/upload", DownloadRoutes::upload);
        s.route("ugc.api.video.example", "/video_update", DownloadRoutes::videoUpdate);
        s.route("api.share.video.example", "/api/cimmit_video/", DownloadRoutes::commit);
    }

    private static JSONObject uploads() throws Exception {
        JSONObject data = Data.json("download");
        if (!data.has("uploads")) {
            data.put("uploads", new JSONObject());
        }
        return data.getJSONObject("uploads");
    }

    private static String result(int code, String message) throws Exception {
        return new JSONObject().put("errorCode", code).put("message", message).toString();
    }

    private static Response error(int code, String message) throws Exception {
        return Response.json(result(code, message));
    }

    static Response initUpload(Request req) throws Exception {
        if (req.param("token", "").isEmpty()) {
            return error(401, "not logged in");
        }
        JSONObject uploads = uploads();
        String id = "u" + (uploads.length() + 1);
        uploads.put(id, new JSONObject().put("user", req.param("username", "")).put("size", -1));
        JSONObject result = new JSONObject().put("uploadID", id).put("html5UploadUrl", "http://ugc.api.video.example/upload");
        return Response.json(new JSONObject().put("errorCode", 0).put("result", result).toString());
    }

    static Response upload(Request req) throws Exception {
        JSONObject upload = uploads().optJSONObject(req.param("uploadid", ""));
        if (upload == null) {
            return Response.of(404, "application/json; charset=utf-8", result(404, "no such upload"));
        }
        upload.put("size", req.file("fileToUpload").length).put("filename", req.param("filename", ""));
        return error(0, "ok");
    }

    static Response videoUpdate(Request req) throws Exception {
        JSONObject upload = uploads().optJSONObject(req.param("uploadID", ""));
        if (upload == null || upload.getInt("size") < 0) {
            return error(404, "no uploaded file");
        }
        upload.put("title", req.param("title", ""));
        return error(0, "ok");
    }

    static Response commit(Request req) throws Exception {
        String[] parts = req.path().split("/");
        JSONObject upload = uploads().optJSONObject(parts[parts.length - 1]);
        boolean ready = upload != null && upload.has("title");
        if (ready) {
            upload.put("committed", true).put("area", parts[parts.length - 2]).put("title", req.param("title", upload.getString("title")));
        }
        return Response.json(new JSONObject().put("status", ready ? "1" : "0").toString());
    }

    /** The P2P settings of the platform asked (data "p2p"): flag, msg, level, playmode and player; flag 0 for another platform. */
    static Response p2p(Request req) throws Exception {
        JSONObject p2p = Data.json("download").getJSONObject("p2p").optJSONObject(req.param("platform", ""));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
        for (String name : new String[] {"flag", "msg", "level", "playmode", "player"}) {
            xml.append('<').append(name).append('>').append(p2p == null ? name.equals("flag") ? "0" : "" : p2p.getString(name)).append("</").append(name).append('>');
        }
        return Response.xml(xml.append("</root>").toString());
    }

    static Response file(Request req) throws Exception {
        JSONObject data = Data.json("download");
        String path = req.path();
        JSONObject files = data.getJSONObject("files");
        long listed = com.zalnera.dlna.DLNASdkUIReceiver.listedSize(req.host(), path);
        if (listed < 0 && !files.has(path) && !path.matches("/\\d+_ft\\d+(_trial)?\\.mp4")) {
            return Response.of(404, "text/plain", "no such file " + path);
        }
        JSONObject app = files.optJSONObject(path);
        byte[] apk = app == null ? null : GamecenterRoutes.apkBytes(app.getString("apkPackage"), app.getInt("versionCode"), app.getString("apkVersion"));
        int size = apk != null ? apk.length : listed >= 0 ? (int) listed : files.optInt(path, data.getInt("defaultSize"));
        int from = 0;
        String range = req.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-'));
            from = Math.min(size, Integer.parseInt(start));
        }
        byte[] body = new byte[size - from];
        int seed = path.hashCode();
        for (int i = 0; i < body.length; i++) {
            body[i] = apk != null ? apk[from + i] : (byte) ((from + i) * 31 + seed);
        }
        String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4";
        Response res = Response.of(from > 0 ? 206 : 200, type, body);
        // a trial's cut (the play service's trial answer) lasts its pay channel's free time (dip vodFreeTime, seconds)
        if (path.endsWith("_trial.mp4")) {
            String channel = DataRoutes.payChannel(path.substring(1, path.indexOf('_')));
            int seconds = channel == null ? 0 : Data.json("data").getJSONObject("channels").getJSONObject(channel).getJSONObject("dip").optInt("vodFreeTime");
            if (seconds > 0) {
                res.header("X-Content-Duration", String.valueOf(seconds));
            }
        }
        return res;
    }
}
