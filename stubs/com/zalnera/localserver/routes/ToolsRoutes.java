// Stand-in for the app's servers: the answers of part "tools" (the diagnosis log upload, the web login a scanned QR code
// confirms, the TV login a scanned TV code asks for, the search statistics), computed from the request and stubs/localserver-data/tools.json.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ToolsRoutes {
    private ToolsRoutes() {
    }

    public static void register(LocalServer s) {
        s.route("log.upload.example", "/upload/up.php", ToolsRoutes::uploadLog);
        s.route("api.passport.videoapp.example", "/v3/update/qrcodeStatus.do", ToolsRoutes::qrcodeStatus);
        s.route("client.aplus.video.example", "/proxy_websocket/", ToolsRoutes::tvLogin);
        s.route("report.example", "/search/1.html", ToolsRoutes::searchReport);
    }

    /**
     * A diagnosis log: the query (the app's encoded report, kept as sent) and the posted file are
     * stored; the answer's code is the number the log was filed under. An empty file is refused.
     */
    static Response uploadLog(Request req) throws Exception {
        String body = req.body();
        if (body == null || body.isEmpty() || req.query() == null || req.query().isEmpty()) {
            return Response.xml("<result><code>-1</code><msg>empty</msg></result>");
        }
        JSONArray logs = Data.json("tools").getJSONArray("logs");
        int code = 5000 + logs.length() + 1;
        logs.put(new JSONObject().put("code", code).put("query", req.query()).put("size", body.length()));
        return Response.xml("<result><code>" + code + "</code></result>");
    }

    /**
     * A web login waiting on a QR code (data "qrcodes": qrid → its state): the phone's user confirms (status 2) or
     * cancels (3) it with the session of its login; an unknown or finished code, or a session that is not the user's,
     * is refused.
     */
    static Response qrcodeStatus(Request req) throws Exception {
        JSONObject code = Data.json("tools").getJSONObject("qrcodes").optJSONObject(String.valueOf(req.param("qrid")));
        String status = req.param("status");
        if (code == null || code.optInt("status") != 0) {
            return Response.json(new JSONObject().put("errorCode", 1).put("message", "二维码已失效").toString());
        }
        if (UserDataRoutes.session(req.param("username"), req.param("token")) == null) {
            return Response.json(new JSONObject().put("errorCode", 2).put("message", "请先登录").toString());
        }
        if (!"2".equals(status) && !"3".equals(status)) {
            return Response.json(new JSONObject().put("errorCode", 3).put("message", "状态错误").toString());
        }
        code.put("status", Integer.parseInt(status)).put("username", req.param("username"));
        return Response.json(new JSONObject().put("errorCode", 0).put("message", "ok").toString());
    }

    /**
     * The phone hands its login to a TV (data "tvs": the TVs on line, by id): the command is passed on to the TV
     * (kept as sent, in its "commands") and acknowledged; a TV that is not on line gets nothing, and the answer is empty.
     */
    static Response tvLogin(Request req) throws Exception {
        JSONObject tv = Data.json("tools").getJSONObject("tvs").optJSONObject(String.valueOf(req.param("to")));
        if (tv == null || req.param("cmd") == null || req.param("cmd").isEmpty()) {
            return Response.text("");
        }
        tv.getJSONArray("commands").put(new JSONObject().put("from", req.param("from")).put("cmd", req.param("cmd")));
        return Response.json(new JSONObject().put("to", req.param("to")).put("delivered", true).toString());
    }

    /** A search statistic (act: sreq a search shown, aclk a tip clicked, ...) with its keyword is kept; one without act is refused. */
    static Response searchReport(Request req) throws Exception {
        if (req.param("act") == null || req.param("act").isEmpty()) {
            return Response.of(400, "text/plain", "no act".getBytes("UTF-8"));
        }
        Data.json("tools").getJSONArray("searchReports").put(new JSONObject().put("act", req.param("act")).put("kw", req.param("kw")));
        return Response.text("ok");
    }
}
