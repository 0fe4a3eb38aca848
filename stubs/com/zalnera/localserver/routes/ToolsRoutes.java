// Stand-in for the app's servers: the answers of part "tools" (the diagnosis log upload), computed from
// the request and stubs/localserver-data/tools.json.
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
}
