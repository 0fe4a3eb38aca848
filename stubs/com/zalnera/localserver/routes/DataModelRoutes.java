// Stand-in for the app's statistics (bip) server, part "data-model": BipManager's events are kept
// in stubs/localserver-data/data-model.json ("events", one object per event with its parameters).
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataModelRoutes {

    private DataModelRoutes() {
    }

    public static void register(LocalServer s) {
        s.route("bip.data.example", "/aph/event", DataModelRoutes::event);
    }

    /** One event: kept with its parameters; one without event data or sender is refused. */
    static Response event(Request req) throws Exception {
        String data = req.param("data");
        if (data == null || data.isEmpty() || req.param("deviceid") == null) {
            return Response.of(400, "text/plain", "no event".getBytes());
        }
        JSONObject store = Data.json("data-model");
        if (!store.has("events")) {
            store.put("events", new JSONArray());
        }
        JSONArray events = store.getJSONArray("events");
        events.put(new JSONObject(req.params()));
        return Response.json(new JSONObject().put("code", 0).put("count", events.length()).toString());
    }
}
