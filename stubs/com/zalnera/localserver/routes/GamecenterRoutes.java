// Stand-in for the game centre's servers (part "gamecenter"): the game server games.example/open_api (home page,
// game lists by sort, search, hot games, game detail, message pages, gifts (one game's, all), the user's gifts, game updates, feedback, the game
// centre's own update), the game packages on download.video.example/game/ (built from the data, see apk) and the
// game SDK's update check (m.g.acme.example/open_api/game_sdk.php), the accounts server (login, registration, phone codes, the find-password page game.example/mobile/fetchpassword/), answered from
// stubs/localserver-data/gamecenter.json in the envelope {status (1 = ok), message, ...}. Signed requests must carry
// tm and sign; logins and gift requests are checked against the data's accounts.
package com.zalnera.localserver.routes;

import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

public final class GamecenterRoutes {
    private static final String GAMES = "games.example";
    private static final String ACCOUNTS = "accounts.example";

    private GamecenterRoutes() {
    }

    public static void register(LocalServer s) {
        s.route(GAMES, "/open_api/sp8/aph_index.php", GamecenterRoutes::home);
        s.route(GAMES, "/open_api/v4/aph_gamebygsort.php", r -> games(r, "gsort", r.param("gsort", "")));
        s.route(GAMES, "/open_api/v4/aph_search.php", GamecenterRoutes::search);
        s.route(GAMES, "/open_api/v4/aph_hotsearch.php", r -> games(r, "hot", "true"));
        s.route(GAMES, "/open_api/v4/aph_update.php", GamecenterRoutes::update);
        s.route(GAMES, "/open_api/sp8/aph_gameinfo.php", GamecenterRoutes::gameInfo);
        s.route(GAMES, "/open_api/aph_card.php", GamecenterRoutes::card);
        s.route(GAMES, "/open_api/sp8/aph_prize.php", GamecenterRoutes::myGifts);
        s.route(GAMES, "/open_api/sp8/aph_allgift.php", r -> ok("").put("data", gifts(null, r.param("uname"))).toResponse());
        s.route(GAMES, "/open_api/sp8/aph_newsinfo.php", GamecenterRoutes::newsPage);
        s.route(GAMES, "/open_api/v4/aph_feedback.php", GamecenterRoutes::feedback);
        s.route(GAMES, "/open_api/v4/aph_appupdate.php", GamecenterRoutes::appUpdate);
        s.route("m.g.acme.example", "/open_api/game_sdk.php", GamecenterRoutes::sdkUpdate);
        s.route("download.video.example", "/game/", GamecenterRoutes::apk);
        s.route("game.example", "/mobile/fetchpassword/", GamecenterRoutes::fetchPassword);
        s.route(ACCOUNTS, "/c/v2/login.php", GamecenterRoutes::login);
        s.route(ACCOUNTS, "/c/v2/reg.php", GamecenterRoutes::register);
        s.route(ACCOUNTS, "/c/v2/reg_mobile.php", GamecenterRoutes::register);
        s.route(ACCOUNTS, "/ajax/sendsms.php", GamecenterRoutes::sendSms);
    }

    /** A reply under construction. */
    static final class Reply extends JSONObject {
        @Override
        public Reply put(String name, Object value) {
            try {
                super.put(name, value);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        @Override
        public Reply put(String name, int value) {
            return put(name, (Object) value);
        }

        Response toResponse() {
            return Response.json(toString());
        }
    }

    static JSONObject data() {
        return Data.json("gamecenter");
    }

    static Reply ok(String message) {
        return new Reply().put("status", 1).put("message", message);
    }

    static Response fail(String message) {
        return new Reply().put("status", 0).put("message", message).toResponse();
    }

    static boolean signed(Request r) {
        return !r.param("tm", "").isEmpty() && r.param("sign", "").length() == 32;
    }

    static JSONArray filter(String key, String value) throws Exception {
        JSONArray all = data().getJSONArray("games");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (key == null || value.equals(String.valueOf(g.opt(key)))) {
                out.put(g);
            }
        }
        return out;
    }

    static Response games(Request r, String key, String value) throws Exception {
        return ok("").put("type", "info").put("list", filter(key, value)).toResponse();
    }

    static Response home(Request r) throws Exception {
        JSONObject d = data();
        JSONArray tabs = new JSONArray();
        JSONArray sorts = d.getJSONArray("sorts");
        JSONArray cates = new JSONArray();
        for (int i = 0; i < sorts.length(); i++) {
            JSONObject sort = sorts.getJSONObject(i);
            tabs.put(new JSONObject().put("type", sort.getString("gsort")).put("name", sort.getString("name"))
                    .put("list", filter("gsort", sort.getString("gsort"))));
            cates.put(new JSONObject().put("gsort", sort.getString("gsort")).put("gsname", sort.getString("name"))
                    .put("imageUrl", sort.getString("imageUrl")));
        }
        // the category tab: one cell per sort, opening the sort's game list
        tabs.put(new JSONObject().put("type", "cate").put("name", "分类").put("list", cates));
        return ok("").put("slide", filter("hot", "true")).put("open_ad", new JSONArray()).put("news_list", d.getJSONArray("news"))
                .put("tab", tabs).put("morlist", d.getJSONObject("morlist")).toResponse();
    }

    static Response search(Request r) throws Exception {
        if (!signed(r)) {
            return fail("sign error");
        }
        String keyword = r.param("keyword", "").toLowerCase();
        JSONArray all = filter(null, null);
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (!keyword.isEmpty() && all.getJSONObject(i).getString("name").toLowerCase().contains(keyword)) {
                out.put(all.getJSONObject(i));
            }
        }
        return ok("").put("type", "info").put("list", out).toResponse();
    }

    /** apk = "package_versionCode,..." : the games whose version is newer than the installed one. */
    static Response update(Request r) throws Exception {
        JSONArray out = new JSONArray();
        for (String item : r.param("apk", "").split(",")) {
            int cut = item.lastIndexOf('_');
            if (cut <= 0) {
                continue;
            }
            JSONArray found = filter("apkPackage", item.substring(0, cut));
            if (found.length() > 0 && found.getJSONObject(0).getInt("versionCode") > Integer.parseInt(item.substring(cut + 1))) {
                out.put(found.getJSONObject(0));
            }
        }
        return ok("").put("type", "info").put("list", out).toResponse();
    }

    static Response gameInfo(Request r) throws Exception {
        JSONArray game = filter("gid", r.param("gid", ""));
        if (game.length() == 0) {
            return fail("no such game");
        }
        JSONArray msgs = new JSONArray();
        JSONArray news = data().getJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            if (r.param("gid").equals(news.getJSONObject(i).optString("gid"))) {
                msgs.put(news.getJSONObject(i));
            }
        }
        JSONArray tabs = new JSONArray().put(new JSONObject().put("type", "info").put("list", game))
                .put(new JSONObject().put("type", "msglist").put("list", msgs))
                .put(new JSONObject().put("type", "libaolist").put("list", gifts(r.param("gid"), null)));
        return ok("").put("tab", tabs).toResponse();
    }

    /** The gifts of a game (or all), as a user sees them (card = the code the user already has). */
    static JSONArray gifts(String gid, String uname) throws Exception {
        JSONArray all = data().getJSONArray("gifts");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (gid != null && !gid.isEmpty() && !gid.equals(g.getString("gid"))) {
                continue;
            }
            out.put(view(g, uname));
        }
        return out;
    }

    static JSONObject view(JSONObject g, String uname) throws Exception {
        JSONObject taken = g.getJSONObject("taken");
        JSONObject v = new JSONObject(g, new String[]{"gid", "sid", "ctype", "name", "info", "desc", "sname", "tm"});
        v.put("used", taken.length()).put("unused", g.getJSONArray("codes").length() - taken.length())
                .put("total", g.getJSONArray("codes").length())
                .put("logo", filter("gid", g.getString("gid")).getJSONObject(0).getString("logo"));
        if (uname != null && taken.has(uname)) {
            v.put("card", taken.getString(uname)).put("getstat", "2");
        } else {
            v.put("getstat", taken.length() < g.getJSONArray("codes").length() ? "1" : "0");
        }
        return v;
    }

    static JSONObject gift(Request r) throws Exception {
        JSONArray all = data().getJSONArray("gifts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (g.getString("gid").equals(r.param("gid", "")) && g.getString("ctype").equals(r.param("ctype", ""))) {
                return g;
            }
        }
        return null;
    }

    static boolean knownUser(String uname) throws Exception {
        return account(uname) != null;
    }

    static Response card(Request r) throws Exception {
        JSONObject g = gift(r);
        if (g == null) {
            return fail("no such gift");
        }
        if ("info".equals(r.param("ac"))) {
            JSONObject v = view(g, null);
            JSONArray game = filter("gid", g.getString("gid"));
            Reply reply = ok("");
            for (java.util.Iterator<String> keys = v.keys(); keys.hasNext(); ) {
                String key = keys.next();
                reply.put(key, v.get(key));
            }
            return reply.put("game", game.length() > 0 ? game.get(0) : JSONObject.NULL).toResponse();
        }
        String uname = r.param("uname", "");
        if (!signed(r) || !knownUser(uname)) {
            return fail("please log in");
        }
        JSONObject taken = g.getJSONObject("taken");
        if (!taken.has(uname)) {
            JSONArray codes = g.getJSONArray("codes");
            if (taken.length() >= codes.length()) {
                return fail("no codes left");
            }
            taken.put(uname, codes.getString(taken.length()));
        }
        return ok("").put("card", taken.getString(uname)).put("sernum", g.getJSONArray("codes").length() - taken.length()).toResponse();
    }

    static Response myGifts(Request r) throws Exception {
        String uname = r.param("uname", "");
        if (!signed(r) || !knownUser(uname)) {
            return fail("please log in");
        }
        JSONArray mine = new JSONArray();
        JSONArray all = gifts(r.param("gid", ""), uname);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).has("card")) {
                mine.put(all.getJSONObject(i));
            }
        }
        return ok("").put("data", mine).toResponse();
    }

    /**
     * The package at this address that the data names (a game's apk, or the game centre's update), with the data's
     * package name and version; 404 for any other address.
     */
    static Response apk(Request r) throws Exception {
        String url = "http://" + r.host() + r.path();
        JSONObject named = null;
        JSONArray games = data().getJSONArray("games");
        for (int i = 0; i < games.length(); i++) {
            if (url.equals(games.getJSONObject(i).getString("apk"))) {
                named = games.getJSONObject(i);
            }
        }
        if (url.equals(data().getJSONObject("appUpdate").getString("url"))) {
            named = data().getJSONObject("appUpdate");
        }
        if (named == null) {
            return Response.of(404, "text/plain", "no such file " + r.path());
        }
        return apk(named.getString("apkPackage"), named.getInt("versionCode"), named.getString("apkVersion"));
    }

    /** A small valid APK (a manifest only) of this package name and version, made by Debian's aapt (also the app's update, HomeRoutes). */
    static Response apk(String packageName, int versionCode, String versionName) throws Exception {
        return Response.of(200, "application/vnd.android.package-archive", apkBytes(packageName, versionCode, versionName));
    }

    /** The bytes of that APK, the same at every request (the market's packages are served from them by range, DownloadRoutes). */
    static byte[] apkBytes(String packageName, int versionCode, String versionName) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        File apk = new File(dir, "out.apk");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\" android:versionCode=\"" + versionCode
                + "\" android:versionName=\"" + versionName + "\"><application/></manifest>").getBytes("UTF-8"));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
        aapt.getInputStream().readAllBytes();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        byte[] body = Files.readAllBytes(apk.toPath());
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
        return body;
    }

    /** The game centre's newest package (url) and its notice (desc); fileSize is the update mode: 0 (no update) when the sent vcode is current. */
    static Response appUpdate(Request r) throws Exception {
        JSONObject u = data().getJSONObject("appUpdate");
        int vcode;
        try {
            vcode = Integer.parseInt(r.param("vcode", "0"));
        } catch (NumberFormatException e) {
            vcode = 0;
        }
        return ok("").put("name", u.getString("name")).put("url", u.getString("url")).put("desc", u.getString("desc"))
                .put("versionCode", u.getInt("versionCode"))
                .put("fileSize", vcode < u.getInt("versionCode") ? u.getInt("fileSize") : 0).toResponse();
    }

    /**
     * The game SDK's update check (ac=update): the newest package (url, ver) and its notice (content) in the envelope
     * {status, message, result}; the result's status is 1 when the sent ver is older, else 0. 404 for another ac.
     */
    static Response sdkUpdate(Request r) throws Exception {
        if (!"update".equals(r.param("ac"))) {
            return Response.of(404, "text/plain", "no such action " + r.param("ac"));
        }
        JSONObject u = data().getJSONObject("appUpdate");
        int ver;
        try {
            ver = Integer.parseInt(r.param("ver", "0"));
        } catch (NumberFormatException e) {
            ver = 0;
        }
        return ok("").put("result", new JSONObject().put("url", u.getString("url")).put("ver", u.getInt("versionCode"))
                .put("content", u.getString("desc")).put("status", ver < u.getInt("versionCode") ? 1 : 0)).toResponse();
    }

    /** A message's page (news id "id"), or 404. */
    static Response newsPage(Request r) throws Exception {
        JSONArray news = data().getJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            JSONObject n = news.getJSONObject(i);
            if (n.optString("detailId", String.valueOf(n.getInt("id"))).equals(r.param("id", ""))) {
                return Response.of(200, "text/html; charset=utf-8", "<html><body><h3>" + n.getString("title") + "</h3><p>"
                        + n.getString("content") + "</p></body></html>");
            }
        }
        return Response.of(404, "text/html; charset=utf-8", "<html><body>not found</body></html>");
    }

    static Response feedback(Request r) throws Exception {
        if (r.param("content", "").trim().isEmpty()) {
            return fail("empty feedback");
        }
        data().getJSONArray("feedback").put(new JSONObject().put("contact", r.param("contact", "")).put("content", r.param("content")));
        return ok("感谢您的反馈").toResponse();
    }

    static JSONObject account(String username) throws Exception {
        JSONArray accounts = data().getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (a.getString("username").equals(username) || a.optString("mobile").equals(username)) {
                return a;
            }
        }
        return null;
    }

    static Response session(JSONObject a, String message) throws Exception {
        String tm = String.valueOf(System.currentTimeMillis() / 1000);
        return ok(message).put("userid", a.getString("userid")).put("username", a.getString("username"))
                .put("sessionid", "s-" + a.getString("userid") + "-" + tm).put("timestamp", tm)
                .put("sign", Integer.toHexString((a.getString("username") + tm).hashCode())).put("mobile", a.optString("mobile")).toResponse();
    }

    static String password(Request r) {
        try {
            return ThreeDESUtil.decrypt(r.param("password", ""), Integer.parseInt(r.param("index", "0")));
        } catch (Exception e) {
            return null;
        }
    }

    static Response login(Request r) throws Exception {
        JSONObject a = account(r.param("username", ""));
        if (a == null || !a.getString("password").equals(password(r))) {
            return fail("用户名或密码错误");
        }
        return session(a, "登录成功");
    }

    static Response register(Request r) throws Exception {
        String username = r.param("username", "");
        if (username.isEmpty() || account(username) != null) {
            return fail("用户名已存在");
        }
        JSONObject a = new JSONObject().put("username", username).put("userid", String.valueOf(1000 + data().getJSONArray("accounts").length() + 1));
        if (r.path().endsWith("reg_mobile.php")) {
            if (!r.param("phonecheckcode", "").equals(data().getJSONObject("sms").optString(username))) {
                return fail("验证码错误");
            }
            a.put("mobile", username).put("password", r.param("phonecheckcode"));
        } else {
            String pwd = password(r);
            if (pwd == null || pwd.isEmpty()) {
                return fail("密码错误");
            }
            a.put("password", pwd);
        }
        data().getJSONArray("accounts").put(a);
        return session(a, "注册成功");
    }

    static Response sendSms(Request r) throws Exception {
        String phone = r.param("phone", "");
        if (!phone.matches("1\\d{10}") || r.param("token", "").isEmpty()) {
            return fail("手机号码错误");
        }
        smsCode(phone);
        return ok(phone).toResponse();
    }

    /** Sends a phone code to the number: keeps it in the data's "sms" for the check. */
    private static String smsCode(String phone) throws Exception {
        String code = String.valueOf(100000 + Math.abs(phone.hashCode()) % 900000);
        data().getJSONObject("sms").put(phone, code);
        return code;
    }

    /**
     * The find-password page (by phone): for an account with a phone, a code is sent to that phone and the page asks
     * for it and a new password; posted back with the right code, the password is changed. Otherwise it asks for the
     * account's name.
     */
    static Response fetchPassword(Request r) throws Exception {
        JSONObject a = account(r.param("username", ""));
        String page;
        if (a == null || a.optString("mobile").isEmpty()) {
            page = "<p>" + (r.param("username", "").isEmpty() ? "" : "该账号未绑定手机。") + "</p><form method=\"get\">"
                    + "<input type=\"hidden\" name=\"type\" value=\"mobile\"/>用户名 <input name=\"username\"/><button>下一步</button></form>";
        } else if (!"POST".equals(r.method())) {
            String mobile = a.getString("mobile");
            smsCode(mobile);
            page = "<p>验证码已发送至 " + mobile.substring(0, 3) + "****" + mobile.substring(7) + "</p><form method=\"post\">"
                    + "<input type=\"hidden\" name=\"username\" value=\"" + a.getString("username") + "\"/>验证码 <input name=\"code\"/>"
                    + "新密码 <input type=\"password\" name=\"password\"/><button>重置密码</button></form>";
        } else if (r.param("code", "").equals(data().getJSONObject("sms").optString(a.getString("mobile"))) && !r.param("password", "").isEmpty()) {
            a.put("password", r.param("password"));
            page = "<p>密码已重置，请用新密码登录。</p>";
        } else {
            page = "<p>验证码错误或新密码为空。</p>";
        }
        return Response.of(200, "text/html; charset=utf-8", "<html><body><h3>找回密码</h3>" + page + "</body></html>");
    }
}
