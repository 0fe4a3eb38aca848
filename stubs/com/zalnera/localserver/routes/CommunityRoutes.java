// Stand-in for the app's servers: the answers of part "community" (tribe follows and their order, the
// recommended tribes, the contest's sign-up check, SMS code and sign-up), computed from
// stubs/localserver-data/community.json. A follow change needs the user's login token (header cobratoken).
package com.zalnera.localserver.routes;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommunityRoutes {
    private static final String[] SHARE_HOSTS = {"share.mobile.video.example", "share.mobile.example"};
    private static final String SING = "api.sing.example";

    private CommunityRoutes() {
    }

    public static void register(LocalServer s) {
        for (String host : SHARE_HOSTS) {
            s.route(host, "/cobra/follow/v1/tribe/status", CommunityRoutes::status);
            s.route(host, "/cobra/follow/v1/tribe/list", CommunityRoutes::followList);
            s.route(host, "/cobra/follow/v1/tribe/add", req -> change(req, true));
            s.route(host, "/cobra/follow/v1/tribe/remove", req -> change(req, false));
            s.route(host, "/cobra/follow/v1/tribe/batchupdate", CommunityRoutes::reorder);
        }
        s.route("recommend.api.example", "/recom/tribe", CommunityRoutes::recommended);
        s.route(SING, "/api/checksign", CommunityRoutes::checkSign);
        s.route(SING, "/api/phonetoken", CommunityRoutes::phoneToken);
        s.route(SING, "/api/molibecheck/", CommunityRoutes::checkCode);
        s.route(SING, "/api/sign", CommunityRoutes::sign);
    }

    private static JSONObject data() throws Exception {
        return Data.json("community");
    }

    private static String answer(int code, String msg, JSONObject data) throws Exception {
        JSONObject o = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) {
            o.put("data", data);
        }
        return o.toString();
    }

    private static JSONArray follows(String username) throws Exception {
        JSONObject all = data().getJSONObject("tribeFollows");
        if (!all.has(username)) {
            all.put(username, new JSONArray());
        }
        return all.getJSONArray(username);
    }

    private static int indexOf(JSONArray ids, String id) {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optString(i).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject tribe(String id) throws Exception {
        JSONArray tribes = data().getJSONArray("tribes");
        for (int i = 0; i < tribes.length(); i++) {
            if (tribes.getJSONObject(i).getString("id").equals(id)) {
                return tribes.getJSONObject(i);
            }
        }
        return null;
    }

    /** The logged-in user named by the request, or null when the token does not belong to them. */
    private static String user(Request req) throws Exception {
        String username = req.param("username");
        return username != null && UserDataRoutes.session(username, req.header("cobratoken")) != null ? username : null;
    }

    static Response status(Request req) throws Exception {
        String id = req.param("tribeid");
        if (tribe(id) == null) {
            return Response.json(answer(404, "no such tribe", null));
        }
        String username = req.param("username");
        boolean followed = username != null && indexOf(follows(username), id) >= 0;
        return Response.json(answer(200, "ok", new JSONObject().put("isfollowed", followed ? "1" : "0")));
    }

    private static JSONObject tribeList(JSONArray ids) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject t = tribe(ids.getString(i));
            if (t != null) {
                out.put(t);
            }
        }
        return new JSONObject().put("tribes", out);
    }

    static Response followList(Request req) throws Exception {
        String username = req.param("username", "");
        JSONObject o = new JSONObject(answer(200, "ok", tribeList(follows(username))));
        o.put("followmaxlimit", data().getInt("followMaxLimit"));
        return Response.json(o.toString());
    }

    static Response recommended(Request req) throws Exception {
        JSONArray ids = new JSONArray();
        JSONArray tribes = data().getJSONArray("tribes");
        for (int i = 0; i < tribes.length(); i++) {
            ids.put(tribes.getJSONObject(i).getString("id"));
        }
        return Response.json(answer(200, "ok", tribeList(ids)));
    }

    static Response change(Request req, boolean follow) throws Exception {
        String username = user(req);
        String id = req.param("tribeid");
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        if (tribe(id) == null) {
            return Response.json(answer(404, "部落不存在", null));
        }
        JSONArray ids = follows(username);
        int at = indexOf(ids, id);
        if (follow && at < 0) {
            if (ids.length() >= data().getInt("followMaxLimit")) {
                return Response.json(answer(403, "关注的部落已达上限", null));
            }
            ids.put(id);
        } else if (!follow && at >= 0) {
            ids.remove(at);
        }
        return Response.json(answer(200, "ok", null));
    }

    /** The new order of the user's followed tribes; it must name exactly the tribes they follow. */
    static Response reorder(Request req) throws Exception {
        String username = user(req);
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        JSONArray ids = follows(username);
        String[] order = req.param("tribes", "").isEmpty() ? new String[0] : req.param("tribes").split(",");
        if (order.length != ids.length()) {
            return Response.json(answer(400, "tribes do not match", null));
        }
        JSONArray sorted = new JSONArray();
        for (String id : order) {
            if (indexOf(ids, id) < 0) {
                return Response.json(answer(400, "not followed: " + id, null));
            }
            sorted.put(id);
        }
        data().getJSONObject("tribeFollows").put(username, sorted);
        return Response.json(answer(200, "ok", null));
    }

    private static boolean signed(String username) throws Exception {
        return username != null && indexOf(data().getJSONArray("contestSigned"), username) >= 0;
    }

    static Response checkSign(Request req) throws Exception {
        return Response.json(new JSONObject().put("status", signed(req.param("username")) ? 1 : 0).toString());
    }

    /** Sends (records) a 6-digit SMS code for the phone; status 1 = sent, 0 = not a phone number. */
    static Response phoneToken(Request req) throws Exception {
        String phone = req.param("telphone", "");
        if (!phone.matches("1\\d{10}")) {
            return Response.json(new JSONObject().put("status", 0).toString());
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        data().getJSONObject("phoneTokens").put(phone, code);
        return Response.json(new JSONObject().put("status", 1).toString());
    }

    /** /api/molibecheck/<phone>/<code>: status 1 when the code is the one sent to the phone. */
    static Response checkCode(Request req) throws Exception {
        String[] parts = req.path().substring("/api/molibecheck/".length()).split("/");
        boolean ok = parts.length == 2 && parts[1].equals(data().getJSONObject("phoneTokens").optString(parts[0], null));
        return Response.json(new JSONObject().put("status", ok ? 1 : 0).toString());
    }

    /** The sign-up: every field must be there and the SMS code must match; the user is then signed. */
    static Response sign(Request req) throws Exception {
        for (String field : new String[] {"cname", "phone", "card_type", "card", "sex", "phonetoken"}) {
            if (req.param(field, "").isEmpty()) {
                return Response.json(new JSONObject().put("status", 0).put("msg", "缺少 " + field).toString());
            }
        }
        String sent = data().getJSONObject("phoneTokens").optString(req.param("phone"), null);
        if (!req.param("phonetoken").equals(sent)) {
            return Response.json(new JSONObject().put("status", 0).put("msg", "验证码错误").toString());
        }
        JSONObject entry = new JSONObject();
        for (String key : req.params().keySet()) {
            entry.put(key, req.param(key));
        }
        data().getJSONArray("contestSigns").put(entry);
        String username = req.param("username");
        if (username != null && !signed(username)) {
            data().getJSONArray("contestSigned").put(username);
        }
        return Response.json(new JSONObject().put("status", 1).toString());
    }
}
