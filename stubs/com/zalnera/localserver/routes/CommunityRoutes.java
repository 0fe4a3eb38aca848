// Stand-in for the app's servers: the answers of part "community" (tribe follows and their order, the
// recommended tribes, the contest's sign-up check, SMS code and sign-up), computed from
// stubs/localserver-data/community.json; also the tribe home and tribe pages, posts, favourites, shares,
// publishing, picture uploads (kept, and served on the photo host), the contest's areas and pages, and a tribe user's public profile (from user-data.json's accounts). A change needs the user's login token (header cobratoken).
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
            s.route(host, "/cobra/post/v1/home", CommunityRoutes::home);
            s.route(host, "/cobra/post/v1/tribe/template", CommunityRoutes::tribePage);
            s.route(host, "/cobra/post/v1/info", CommunityRoutes::postInfo);
            s.route(host, "/cobra/post/v1/favorite/list", req -> postList(req, true));
            s.route(host, "/cobra/post/v1/share/list", req -> postList(req, false));
            s.route(host, "/cobra/favorite/v1/add", req -> favorite(req, true));
            s.route(host, "/cobra/favorite/v1/remove", req -> favorite(req, false));
            s.route(host, "/cobra/post/v1/remove", CommunityRoutes::removePosts);
            s.route(host, "/cobra/post/v1/hot", CommunityRoutes::hot);
            s.route(host, "/cobra/post/v1/publish", CommunityRoutes::publish);
            s.route(host, "/cobra/post/v1/operate/list", CommunityRoutes::reportReasons);
            s.route(host, "/cobra/post/v1/report", CommunityRoutes::report);
        }
        s.route("recommend.api.example", "/recom/tribe", CommunityRoutes::recommended);
        s.route("passport.api.example", "/v3/query/nonauthuserprofile.do", CommunityRoutes::publicProfile);
        s.route(SING, "/api/checksign", CommunityRoutes::checkSign);
        s.route(SING, "/api/phonetoken", CommunityRoutes::phoneToken);
        s.route(SING, "/api/molibecheck/", CommunityRoutes::checkCode);
        s.route(SING, "/api/sign", CommunityRoutes::sign);
        s.route(SING, "/api/phototoken", CommunityRoutes::uploadToken);
        s.route("space.video.example", "/", CommunityRoutes::contestPage);
        s.route("space.sing.example", "/", CommunityRoutes::contestPage);
        s.route("connector.liao.streamco.example", "/vw/v1/pic/gentk", CommunityRoutes::uploadToken);
        s.route("api.photos.example", "/upload_file.php", CommunityRoutes::uploadFile);
        s.route("api.grocery.streamco.example", "/upload_file.php", CommunityRoutes::uploadFile);
        s.route("img.photos.example", "/", CommunityRoutes::photo);
        s.route("api.contest.example", "/api/onlinescope", req -> Response.json(data().getJSONArray("contestAreas").toString()));
    }

    private static JSONObject data() throws Exception {
        return Data.json("community");
    }

    /** The profile anyone may see of a user (the tribe user centre's header); vipType 0 none, 1 VIP, 2 yearly VIP. */
    private static Response publicProfile(Request req) throws Exception {
        JSONObject a = UserDataRoutes.account(req.param("username"));
        if (a == null) {
            return Response.json(new JSONObject().put("errorCode", 1).put("message", "用户不存在").toString());
        }
        JSONObject vip = a.optJSONObject("vip");
        int vipType = vip == null || vip.optInt("isvalid") == 0 ? 0 : vip.optInt("isyearvip") == 1 ? 2 : 1;
        return Response.json(new JSONObject().put("errorCode", 0).put("message", "ok").put("result", new JSONObject()
                .put("username", a.getString("username")).put("nickname", java.net.URLEncoder.encode(a.optString("nickname"), "UTF-8"))
                .put("facePic", java.net.URLEncoder.encode(a.optString("facepic"), "UTF-8"))
                .put("gender", String.valueOf(a.optInt("gender"))).put("vipType", vipType)).toString());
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

    /**
     * The logged-in user named by the request, or null when the token does not belong to them; a request
     * without a user name (a publish) is the user the token was given to.
     */
    private static String user(Request req) throws Exception {
        String username = req.param("username");
        String token = req.header("cobratoken");
        if (username == null && token != null) {
            JSONObject sessions = Data.json("user-data").getJSONObject("sessions");
            for (String name : sessions.keySet()) {
                if (token.equals(sessions.getString(name))) {
                    return name;
                }
            }
        }
        return username != null && UserDataRoutes.session(username, token) != null ? username : null;
    }

    private static JSONObject post(String id) throws Exception {
        JSONArray posts = data().getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("id").equals(id)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The posts (newest first) that pass the filter, as the list items of the post templates and lists. */
    private static JSONArray postItems(java.util.function.Predicate<JSONObject> keep) throws Exception {
        JSONArray posts = data().getJSONArray("posts");
        JSONArray out = new JSONArray();
        for (int i = posts.length() - 1; i >= 0; i--) {
            JSONObject p = posts.getJSONObject(i);
            if (keep.test(p)) {
                JSONObject t = tribe(p.getString("tribeid"));
                out.put(new JSONObject().put("id", p.getString("id")).put("avatar", p.getString("avatar"))
                        .put("username", p.getString("username")).put("tribe", t.getString("title"))
                        .put("content", p.getString("content")).put("cover", p.getString("cover"))
                        .put("timestamp", p.getLong("timestamp")).put("playcount", String.valueOf(p.getInt("playcount")))
                        .put("commentcount", String.valueOf(commentCount(p.getString("id"))))
                        .put("status", p.optInt("status", 7)) // 7: shared (a held post is published unless it says otherwise)
                        .put("target", "native").put("link", "app://aph.ixraren.com/v4/tribe/post/detail?id=" + p.getString("id")));
            }
        }
        return out;
    }

    /** The comments on a post that are not deleted, replies left out (as its comment list counts them). */
    private static int commentCount(String postId) throws Exception {
        JSONArray all = Data.json("user-data").getJSONArray("comments");
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            count += "tribe".equals(c.optString("source")) && ("post_" + postId).equals(c.optString("refId"))
                    && c.optLong("parentId") == 0 && !c.optBoolean("deleted") ? 1 : 0;
        }
        return count;
    }

    private static Response page(String title, JSONArray modules) throws Exception {
        return page(title, modules, null, null);
    }

    private static Response page(String title, JSONArray modules, String nextPageUrl, JSONArray headers) throws Exception {
        return Response.json(new JSONObject(answer(200, "ok", null)).put("page", new JSONObject().put("title", title)
                .put("modules", modules).putOpt("nextPageUrl", nextPageUrl).putOpt("headers", headers)).toString());
    }

    /**
     * Page "page" (from 1) of a feed: a module of "postPageSize" of its posts (the first page's module has the
     * feed's title), added to modules; answers the address of the next page when posts remain.
     */
    private static String feedPage(Request req, JSONArray modules, String template, String title, JSONArray posts) throws Exception {
        int size = data().getInt("postPageSize");
        int pageNo = Math.max(1, Integer.parseInt(req.param("page", "1")));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * size; i < Math.min(posts.length(), pageNo * size); i++) {
            list.put(posts.get(i));
        }
        modules.put(new JSONObject().put("id", "posts" + pageNo).put("templateType", template).put("title", pageNo == 1 ? title : "")
                .put("list", list));
        String others = req.param("tribeid") == null ? "" : "tribeid=" + req.param("tribeid") + "&";
        return pageNo * size < posts.length() ? "http://" + req.host() + req.path() + "?" + others + "page=" + (pageNo + 1) : null;
    }

    /** The nav of the tribe pages (filter group "0"): 推荐, the feed of all tribes, then the tribes the user follows; the page's own is chosen. */
    private static JSONObject nav(Request req, String current) throws Exception {
        JSONArray items = new JSONArray().put(new JSONObject().put("id", "recommendation").put("name", "推荐"));
        JSONArray followed = req.param("username") == null ? new JSONArray() : follows(req.param("username"));
        for (int i = 0; i < followed.length(); i++) {
            items.put(new JSONObject().put("id", followed.getString(i)).put("name", tribe(followed.getString(i)).getString("title")));
        }
        return new JSONObject().put("id", "nav").put("templateType", "t_filter_1")
                .put("list", new JSONArray().put(new JSONObject().put("id", "0").put("defaultId", current).put("items", items)));
    }

    /** The tribe home: its header's entries (data "tribeHeader") and nav, the posts of the tribes the user follows, then the latest posts of all tribes, page by page. */
    static Response home(Request req) throws Exception {
        JSONArray modules = new JSONArray();
        String username = req.param("username");
        if (req.param("page") == null) {
            modules.put(nav(req, "recommendation"));
        }
        if (username != null && req.param("page") == null) {
            JSONArray followed = follows(username);
            modules.put(new JSONObject().put("id", "followed").put("templateType", "t_share_post_2").put("title", "我的部落")
                    .put("list", postItems(p -> indexOf(followed, p.optString("tribeid")) >= 0)));
        }
        JSONArray headers = req.param("page") != null ? null
                : new JSONArray().put(new JSONObject().put("templateType", "t_header_1").put("list", data().getJSONArray("tribeHeader")));
        return page("部落", modules, feedPage(req, modules, "t_share_post_2", "最新分享", postItems(p -> true)), headers);
    }

    /** A tribe's page: the nav, its info (followers, posts) and its posts. */
    static Response tribePage(Request req) throws Exception {
        String id = req.param("tribeid", "");
        JSONObject t = tribe(id);
        if (t == null) {
            return Response.json(answer(404, "部落不存在", null));
        }
        int followers = 0;
        JSONObject all = data().getJSONObject("tribeFollows");
        for (String name : all.keySet()) {
            followers += indexOf(all.getJSONArray(name), id) >= 0 ? 1 : 0;
        }
        JSONArray posts = postItems(p -> id.equals(p.optString("tribeid")));
        JSONObject info = new JSONObject().put("title", t.getString("title")).put("icon", t.getString("icon"))
                .put("description", t.optString("description")).put("followcount", followers).put("postcount", posts.length());
        JSONArray modules = new JSONArray();
        if (req.param("page") == null) {
            modules.put(nav(req, id));
            modules.put(new JSONObject().put("id", "info").put("templateType", "t_tribe_info_1").put("list", new JSONArray().put(info)));
        }
        return page(t.getString("title"), modules, feedPage(req, modules, "t_share_post_1", "分享", posts), null);
    }

    private static JSONArray favorites(String username) throws Exception {
        JSONObject all = data().getJSONObject("favorites");
        if (!all.has(username)) {
            all.put(username, new JSONArray());
        }
        return all.getJSONArray(username);
    }

    /** A post's detail: its video, tribe, publisher, whether the (token's) user keeps it, and the tribe's other posts. */
    static Response postInfo(Request req) throws Exception {
        JSONObject p = post(req.param("postid", ""));
        if (p == null) {
            return Response.json(answer(404, "分享不存在", null));
        }
        String username = user(req);
        JSONObject t = tribe(p.getString("tribeid"));
        JSONObject d = new JSONObject().put("id", p.getString("id")).put("content", p.getString("content"))
                .put("timestamp", String.valueOf(p.getLong("timestamp")))
                .put("isfavorite", username != null && indexOf(favorites(username), p.getString("id")) >= 0 ? 1 : 0)
                .put("playlinks", new JSONArray().put(new JSONObject().put("playlink", p.getString("videolink")).put("cover", p.getString("cover"))))
                .put("tribe", new JSONObject().put("id", t.getString("id")).put("icon", t.getString("icon")).put("title", t.getString("title"))
                        .put("url", "app://aph.ixraren.com/v4/tribe?id=" + t.getString("id")))
                .put("publisher", new JSONObject().put("avatar", p.getString("avatar")).put("name", p.getString("nickname"))
                        .put("username", p.getString("username")).put("url", "app://aph.ixraren.com/v4/tribeusercenter"))
                .put("posts", postItems(o -> o.optString("tribeid").equals(t.optString("id")) && o != p));
        return Response.json(answer(200, "ok", d));
    }

    /** A user's kept posts (favourites) or their own posts (shares). */
    static Response postList(Request req, boolean kept) throws Exception {
        String username = req.param("username", "");
        JSONArray fav = favorites(username);
        return Response.json(answer(200, "ok", new JSONObject().put("posts",
                postItems(p -> kept ? indexOf(fav, p.optString("id")) >= 0 : username.equals(p.optString("username"))))));
    }

    /** Keeps a post (postid) or drops kept posts (postids, comma-separated). */
    static Response favorite(Request req, boolean add) throws Exception {
        String username = user(req);
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        JSONArray fav = favorites(username);
        for (String id : req.param(add ? "postid" : "postids", "").split(",")) {
            if (post(id) == null) {
                return Response.json(answer(404, "分享不存在", null));
            }
            int at = indexOf(fav, id);
            if (add && at < 0) {
                fav.put(id);
            } else if (!add && at >= 0) {
                fav.remove(at);
            }
        }
        return Response.json(answer(200, "ok", null));
    }

    /** Deletes the user's own posts; a post of someone else is refused. */
    static Response removePosts(Request req) throws Exception {
        String username = user(req);
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        String[] ids = req.param("postids", "").split(",");
        for (String id : ids) {
            JSONObject p = post(id);
            if (p == null || !username.equals(p.getString("username"))) {
                return Response.json(answer(403, "不能删除", null));
            }
        }
        JSONArray posts = data().getJSONArray("posts");
        for (String id : ids) {
            posts.remove(indexOfPost(posts, id));
        }
        return Response.json(answer(200, "ok", null));
    }

    private static int indexOfPost(JSONArray posts, String id) throws Exception {
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A play of a post's video (type 1 = started) counts once in its play count. */
    static Response hot(Request req) throws Exception {
        JSONObject p = post(req.param("postid", ""));
        if (p == null) {
            return Response.json(answer(404, "分享不存在", null));
        }
        if ("1".equals(req.param("type"))) {
            p.put("playcount", p.getInt("playcount") + 1);
        }
        return Response.json(answer(200, "ok", null));
    }

    /**
     * The reasons a post can be reported for, each with the address that takes the report; in the app's
     * terms "min" caps the reason's text and "max" is its least length (0 = no text).
     */
    static Response reportReasons(Request req) throws Exception {
        if (user(req) == null || post(req.param("postid", "")) == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        JSONArray items = new JSONArray();
        JSONArray reasons = data().getJSONArray("reportReasons");
        for (int i = 0; i < reasons.length(); i++) {
            JSONObject r = reasons.getJSONObject(i);
            items.put(new JSONObject(r.toString()).put("serviceaddr",
                    "http://" + req.host() + "/cobra/post/v1/report?type=" + r.getString("type")));
        }
        return Response.json(answer(200, "ok", new JSONObject().put("items", items)));
    }

    /** A report of a post by the logged-in user, kept with its reason type and text. */
    static Response report(Request req) throws Exception {
        String username = user(req);
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        } else if (post(req.param("postid", "")) == null) {
            return Response.json(answer(404, "分享不存在", null));
        }
        data().getJSONArray("reports").put(new JSONObject().put("postid", req.param("postid")).put("username", username)
                .put("type", req.param("type", "")).put("content", req.param("content", "")));
        return Response.json(answer(200, "ok", null));
    }

    /** A one-time token for a picture upload (sign-up photo, post frame), given to a logged-in user only. */
    static Response uploadToken(Request req) throws Exception {
        String username = req.param("token") != null
                && UserDataRoutes.session(req.param("username"), req.param("token")) != null ? req.param("username") : user(req);
        if (username == null) {
            return Response.json(new JSONObject().put("err", 1).put("msg", "请先登录").toString());
        }
        String tk = "tk" + new Random().nextInt(1000000);
        data().getJSONArray("uploadTokens").put(tk);
        return Response.json(new JSONObject().put("err", 0).put("data", tk).toString());
    }

    /** A picture sent as the multipart part "upload" with a token from uploadToken (used once): kept, and its address answered. */
    static Response uploadFile(Request req) throws Exception {
        int at = indexOf(data().getJSONArray("uploadTokens"), req.param("tk", ""));
        if (at < 0 || req.file("upload") == null) {
            return Response.json(new JSONObject().put("err", 1).put("msg", "upload refused").toString());
        }
        data().getJSONArray("uploadTokens").remove(at);
        int n = data().getInt("uploads") + 1;
        data().put("uploads", n);
        data().getJSONObject("uploadedPhotos").put("/u" + n + ".jpg", java.util.Base64.getEncoder().encodeToString(req.file("upload")));
        return Response.json(new JSONObject().put("err", 0).put("data", "http://img.photos.example/u" + n + ".jpg").toString());
    }

    /** A picture of the photo host: an uploaded one as it was sent, else one drawn as on the other picture hosts. */
    static Response photo(Request req) throws Exception {
        String kept = data().getJSONObject("uploadedPhotos").optString(req.path(), null);
        return kept == null ? CoreRoutes.image(req) : Response.of(200, "image/jpeg", java.util.Base64.getDecoder().decode(kept));
    }

    /** A new post of the token's user in a tribe: 10 to 300 characters and a video. */
    static Response publish(Request req) throws Exception {
        String username = user(req);
        String content = req.param("content", "");
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        if (tribe(req.param("tribeid", "")) == null || content.length() < 10 || content.length() > 300
                || req.param("videolink", "").isEmpty()) {
            return Response.json(answer(400, "参数错误", null));
        }
        String id = String.valueOf(6000 + data().getJSONArray("posts").length());
        data().getJSONArray("posts").put(new JSONObject().put("id", id).put("tribeid", req.param("tribeid"))
                .put("username", username).put("nickname", req.param("nickname", username)).put("avatar", req.param("avatar", ""))
                .put("content", content).put("cover", req.param("cover", "")).put("timestamp", System.currentTimeMillis())
                .put("playcount", 0).put("videolink", req.param("videolink")));
        return Response.json(answer(200, "ok", new JSONObject().put("id", id)));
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

    /**
     * The followed tribes as the user left them after editing (tribes moved in or out, and their order):
     * the list replaces the old one; an unknown tribe or more than the follow limit is refused.
     */
    static Response reorder(Request req) throws Exception {
        String username = user(req);
        if (username == null) {
            return Response.json(answer(401, "请先登录", null));
        }
        String[] order = req.param("tribes", "").isEmpty() ? new String[0] : req.param("tribes").split(",");
        if (order.length > data().getInt("followMaxLimit")) {
            return Response.json(answer(403, "关注的部落已达上限", null));
        }
        JSONArray sorted = new JSONArray();
        for (String id : order) {
            if (tribe(id) == null) {
                return Response.json(answer(400, "部落不存在: " + id, null));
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

    /**
     * Sends (records) a 6-digit SMS code for the logged-in user's phone, answered with the codes the app
     * reads: 1 sent, 0 not logged in, -1 no phone, -2 the phone already signed up.
     */
    static Response phoneToken(Request req) throws Exception {
        String phone = req.param("telphone", "");
        if (user(req) == null) {
            return signStatus(0);
        } else if (phone.isEmpty()) {
            return signStatus(-1);
        }
        JSONArray signs = data().getJSONArray("contestSigns");
        for (int i = 0; i < signs.length(); i++) {
            if (signs.getJSONObject(i).optString("phone").equals(phone)) {
                return signStatus(-2);
            }
        }
        data().getJSONObject("phoneTokens").put(phone, String.format("%06d", new Random().nextInt(1000000)));
        return signStatus(1);
    }

    /** /api/molibecheck/<phone>/<code>: 1 when the code is the one sent to the phone, -1 when not, 0 not logged in. */
    static Response checkCode(Request req) throws Exception {
        String[] parts = req.path().substring("/api/molibecheck/".length()).split("/");
        boolean ok = parts.length == 2 && parts[1].equals(data().getJSONObject("phoneTokens").optString(parts[0], null));
        return signStatus(user(req) == null ? 0 : ok ? 1 : -1);
    }

    private static Response signStatus(int status) throws Exception {
        return Response.json(new JSONObject().put("status", status).toString());
    }

    /**
     * The sign-up of the logged-in user, kept with the user, who counts as signed up from then on; answered with
     * the codes the app reads: 0 not logged in, -2 no name, -4 no ID number, -16 no photo,
     * -11 a wrong SMS code, -9 the phone or -10 the ID number already signed up, 1 signed up.
     */
    static Response sign(Request req) throws Exception {
        String username = user(req);
        if (username == null) {
            return signStatus(0);
        } else if (req.param("cname", "").isEmpty()) {
            return signStatus(-2);
        } else if (req.param("card", "").isEmpty()) {
            return signStatus(-4);
        } else if (req.param("photo", "").isEmpty()) {
            return signStatus(-16);
        }
        String sent = data().getJSONObject("phoneTokens").optString(req.param("phone", ""), null);
        if (sent == null || !sent.equals(req.param("phonetoken"))) {
            return signStatus(-11);
        }
        JSONArray signs = data().getJSONArray("contestSigns");
        for (int i = 0; i < signs.length(); i++) {
            if (signs.getJSONObject(i).optString("phone").equals(req.param("phone"))) {
                return signStatus(-9);
            } else if (signs.getJSONObject(i).optString("card").equals(req.param("card"))) {
                return signStatus(-10);
            }
        }
        JSONObject entry = new JSONObject();
        for (String key : req.params().keySet()) {
            entry.put(key, req.param(key));
        }
        signs.put(entry.put("username", username));
        if (!signed(username)) {
            data().getJSONArray("contestSigned").put(username);
        }
        return signStatus(1);
    }

    /**
     * A contest page that the app opens in its web screen (?type=app): the page of data "contestPages" named by
     * the request's host, with the contestants signed up (their names) and the contest's areas; else 404.
     */
    static Response contestPage(Request req) throws Exception {
        JSONObject page = data().getJSONObject("contestPages").optJSONObject(req.host());
        if (page == null || !"/".equals(req.path()) || !"app".equals(req.param("type"))) {
            return Response.of(404, "text/html; charset=utf-8", "<html><body>not found</body></html>");
        }
        StringBuilder html = new StringBuilder("<html><head><title>").append(page.getString("title")).append("</title></head><body><h3>")
                .append(page.getString("title")).append("</h3><p>").append(page.getString("content")).append("</p><h4>已报名选手</h4><ul>");
        JSONArray signs = data().getJSONArray("contestSigns");
        for (int i = 0; i < signs.length(); i++) {
            html.append("<li>").append(signs.getJSONObject(i).optString("cname")).append("</li>");
        }
        html.append("</ul><h4>赛区</h4><ul>");
        JSONArray areas = data().getJSONArray("contestAreas");
        for (int i = 0; i < areas.length(); i++) {
            html.append("<li>").append(areas.getJSONObject(i).getString("name")).append("</li>");
        }
        return Response.of(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString());
    }
}
