// Stand-in for the app's servers, part "user": third-party sign-in at the passport (an account is made
// for a new third-party user and kept with the accounts of stubs/localserver-data/user-data.json; the profile
// query after it is answered by UserDataRoutes), the microblog status/user/friends calls of the share screens, and the
// carrier gateway of the data plan (www.carrier-gateway.example/free: config, number, order and cancel pages, api).
// Data of this part: stubs/localserver-data/user.json.
package com.zalnera.localserver.routes;

import com.zalnera.android.util.MD5;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserRoutes {
    private UserRoutes() {
    }

    public static void register(LocalServer s) {
        s.route("account.example", "/v3/register/thirdparty_simple.do", UserRoutes::thirdParty);
        s.route("account.example", "/v3/login/mobile_thirdparty.do", UserRoutes::thirdParty);
        s.route("api.weibo.com", "/2/statuses/update.json", UserRoutes::weiboStatus);
        s.route("upload.api.weibo.com", "/2/statuses/upload.json", UserRoutes::weiboStatus);
        s.route("api.weibo.com", "/2/users/show.json", UserRoutes::weiboUser);
        s.route("api.weibo.com", "/2/friendships/friends.json", UserRoutes::weiboFriends);
        s.route("api.usergrowth.video.example", "/pcardInfo/getPcardTip", UserRoutes::signTip);
        s.route("api.usergrowth.video.example", "/doDailyPcard", UserRoutes::signToday);
        s.route("api.usergrowth.video.example", "/pcardInfo/getMonthPcard", UserRoutes::signMonth);
        s.route("api.usergrowth.video.example", "/getContinueInfo", UserRoutes::signRun);
        s.route("api.usergrowth.video.example", "/getUserPointLog", UserRoutes::pointLog);
        s.route("growth.api.example", "/getUserBilling", UserRoutes::billing);
        s.route("www.carrier-gateway.example", "/free/", UserRoutes::carrier);
        s.route("growth.api.example", "/doOtherTask/doTask", UserRoutes::doTask);
    }

    private static JSONObject data() throws Exception {
        return Data.json("user");
    }

    private static String answer(int code, String message, JSONObject result) throws Exception {
        JSONObject o = new JSONObject().put("errorCode", code).put("message", message);
        return (result == null ? o : o.put("result", result)).toString();
    }

    /** The fields of infovalue ("a&b&c", URL-encoded, 3DES with the key of index); null when unreadable. */
    private static String[] info(Request req) throws Exception {
        try {
            String[] f = ThreeDESUtil.decrypt(req.param("infovalue", ""), Integer.parseInt(req.param("index", "0"))).split("&", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = URLDecoder.decode(f[i], "UTF-8");
            }
            return f;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * thirdparty_simple.do (infovalue "openid&...", apptype qq/sina) and mobile_thirdparty.do (infovalue
     * "code&weixin"): the account of the third-party user, made at the first sign-in, and a new token.
     */
    static Response thirdParty(Request req) throws Exception {
        String[] f = info(req);
        String appType = req.param("apptype", "");
        if (f == null || f[0].isEmpty() || appType.isEmpty()) {
            return Response.json(answer(1, "参数错误", null));
        }
        String openid = f[0];
        if ("weixin".equals(appType)) {
            openid = data().getJSONObject("weixin_codes").optString(f[0], null);
            if (openid == null) {
                return Response.json(answer(5, "授权码无效", null));
            }
        }
        JSONArray users = data().getJSONArray("thirdparty");
        JSONObject user = null;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (appType.equals(u.getString("apptype")) && openid.equals(u.getString("openid"))) {
                user = u;
            }
        }
        if (user == null) {
            String name = appType + "_" + Integer.toHexString(openid.hashCode() & 0xffff);
            // the other fields carry the user's name and picture address (in either order)
            String nickname = name;
            for (int i = f.length - 1; i > 0; i--) {
                if (!f[i].isEmpty() && !f[i].startsWith("http")) {
                    nickname = f[i];
                }
            }
            user = new JSONObject().put("apptype", appType).put("openid", openid).put("username", name)
                    .put("nickname", nickname);
            users.put(user);
        }
        String username = user.getString("username");
        if (UserDataRoutes.account(username) == null) {
            JSONObject vip = new JSONObject().put("isvalid", 0).put("isyearvip", 0).put("viptype", 0).put("validdate", "")
                    .put("privileges", new JSONArray());
            Data.json("user-data").getJSONArray("accounts").put(new JSONObject().put("username", username)
                    .put("password", UUID.randomUUID().toString()).put("nickname", user.getString("nickname"))
                    .put("gender", 0).put("level", 1).put("experience", 0).put("mail", "").put("phone", "").put("vip", vip));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Data.json("user-data").getJSONObject("sessions").put(username, token);
        return Response.json(answer(0, "ok", new JSONObject().put("username", username).put("token", token)));
    }

    private static boolean weiboToken(Request req) throws Exception {
        return "STANDIN_WEIBO_TOKEN".equals(req.param("access_token"));
    }

    /**
     * statuses/update.json and upload.json (a multipart form whose status is URL-encoded, with the picture "pic"): posts the
     * status for the token's user, an upload with its picture (its bytes, base64, in "pic"); error 21332 for an unknown token, 20019 for a repeat.
     */
    static Response weiboStatus(Request req) throws Exception {
        if (!weiboToken(req)) {
            return Response.json(new JSONObject().put("error_code", 21332).put("error", "invalid_access_token").toString());
        }
        boolean upload = req.path().endsWith("/upload.json");
        String status = upload ? URLDecoder.decode(req.param("status", ""), "UTF-8") : req.param("status", "");
        JSONArray statuses = data().getJSONArray("weibo_statuses");
        for (int i = 0; i < statuses.length(); i++) {
            if (status.equals(statuses.getJSONObject(i).getString("text"))) {
                return Response.json(new JSONObject().put("error_code", 20019).put("error", "repeat content").toString());
            }
        }
        JSONObject posted = new JSONObject().put("id", statuses.length() + 1).put("text", status);
        byte[] pic = upload ? req.file("pic") : null;
        if (pic != null) {
            posted.put("pic", java.util.Base64.getEncoder().encodeToString(pic));
        }
        statuses.put(posted);
        return Response.json(posted.toString());
    }

    /** users/show.json: the screen name of the token's user. */
    static Response weiboUser(Request req) throws Exception {
        if (!weiboToken(req)) {
            return Response.json(new JSONObject().put("error_code", 21332).put("error", "invalid_access_token").toString());
        }
        return Response.json(new JSONObject().put("id", req.param("uid", "")).put("screen_name", "weibo_test_user").toString());
    }

    /** friendships/friends.json: a page (count from cursor) of the token's user's friends; next_cursor 0 on the last page. */
    static Response weiboFriends(Request req) throws Exception {
        if (!weiboToken(req)) {
            return Response.json(new JSONObject().put("error_code", 21332).put("error", "invalid_access_token").toString());
        }
        JSONArray all = data().getJSONArray("weibo_friends");
        int cursor = Integer.parseInt(req.param("cursor", "0"));
        int end = Math.min(all.length(), cursor + Integer.parseInt(req.param("count", "20")));
        JSONArray users = new JSONArray();
        for (int i = cursor; i < end; i++) {
            users.put(all.getJSONObject(i));
        }
        return Response.json(new JSONObject().put("users", users).put("next_cursor", end < all.length() ? end : 0).toString());
    }

    private static final int SIGN_POINTS = 5;

    private static String day(Calendar c) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The growth record of the account the token belongs to (made at its first use); null for an unknown session. */
    private static JSONObject growth(Request req) throws Exception {
        JSONObject a = UserDataRoutes.session(req.param("username"), req.param("token"));
        if (a == null) {
            return null;
        }
        JSONObject all = data().getJSONObject("growth");
        if (!all.has(a.getString("username"))) {
            all.put(a.getString("username"), new JSONObject().put("signed", new JSONArray()).put("points", 0).put("log", new JSONArray()));
        }
        return all.getJSONObject(a.getString("username"));
    }

    private static Response growthAnswer(int flag, String message, Object result) throws Exception {
        JSONObject o = new JSONObject().put("flag", flag).put("message", URLEncoder.encode(message, "UTF-8"));
        return Response.json((result == null ? o : o.put("result", result)).toString());
    }

    private static boolean signed(JSONObject g, String day) throws Exception {
        JSONArray signed = g.getJSONArray("signed");
        for (int i = 0; i < signed.length(); i++) {
            if (day.equals(signed.getString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Days in a row signed, ending today (or yesterday when today is not signed yet). */
    private static int run(JSONObject g) throws Exception {
        Calendar c = Calendar.getInstance();
        if (!signed(g, day(c))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (signed(g, day(c))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    static Response signTip(Request req) throws Exception {
        JSONObject g = growth(req);
        if (g == null) {
            return growthAnswer(2, "请先登录", null);
        }
        String tip = "已连续签到" + run(g) + "天，每日签到得" + SIGN_POINTS + "积分";
        return growthAnswer(0, "ok", URLEncoder.encode(tip, "UTF-8"));
    }

    static Response signToday(Request req) throws Exception {
        JSONObject g = growth(req);
        if (g == null) {
            return growthAnswer(2, "请先登录", null);
        }
        String today = day(Calendar.getInstance());
        if (signed(g, today)) {
            return growthAnswer(1, "今天已经签到过了", null);
        }
        g.getJSONArray("signed").put(today);
        g.put("points", g.getInt("points") + SIGN_POINTS);
        g.getJSONArray("log").put(new JSONObject().put("log", "每日签到").put("date", today).put("value", "+" + SIGN_POINTS).put("op", "1"));
        return growthAnswer(0, "签到成功", null);
    }

    /** monthPcardLog: one character per day of this month, '1' for a signed day. */
    static Response signMonth(Request req) throws Exception {
        JSONObject g = growth(req);
        if (g == null) {
            return growthAnswer(2, "请先登录", null);
        }
        Calendar c = Calendar.getInstance();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        StringBuilder log = new StringBuilder();
        for (int d = 1; d <= days; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            log.append(signed(g, day(c)) ? '1' : '0');
        }
        return growthAnswer(0, "ok", new JSONObject().put("monthPcardLog", log.toString()));
    }

    static Response signRun(Request req) throws Exception {
        JSONObject g = growth(req);
        return g == null ? growthAnswer(2, "请先登录", null) : growthAnswer(0, "ok", new JSONObject().put("continuePcardDays", run(g)));
    }

    /** The points log, newest first; titles URL-encoded as the app decodes them. */
    static Response pointLog(Request req) throws Exception {
        JSONObject g = growth(req);
        if (g == null) {
            return growthAnswer(2, "请先登录", null);
        }
        JSONArray log = g.getJSONArray("log");
        JSONArray out = new JSONArray();
        for (int i = log.length() - 1; i >= 0; i--) {
            JSONObject e = new JSONObject(log.getJSONObject(i).toString());
            out.put(e.put("log", URLEncoder.encode(e.getString("log"), "UTF-8")));
        }
        return growthAnswer(0, "ok", out);
    }

    /** getUserBilling (XML): level and growth points of the passport account, points of its growth record. */
    static Response billing(Request req) throws Exception {
        JSONObject a = UserDataRoutes.session(req.param("username"), req.param("token"));
        JSONObject g = growth(req);
        if (a == null || g == null) {
            return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><errorCode>1</errorCode><message>请先登录</message></root>");
        }
        int level = Math.max(1, a.optInt("level", 1));
        String today = day(Calendar.getInstance());
        int todayPoints = signed(g, today) ? SIGN_POINTS : 0;
        return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><errorCode>0</errorCode><message>ok</message>"
                + "<userGrade>" + level + "</userGrade><userCredit>" + a.optLong("experience") + "</userCredit>"
                + "<gradeBegin>" + (level - 1) * 500 + "</gradeBegin><gradeEnd>" + level * 500 + "</gradeEnd>"
                + "<gradeMedal></gradeMedal><todayObtainCredit>" + todayPoints + "</todayObtainCredit>"
                + "<userTotalPoint>" + g.getInt("points") + "</userTotalPoint><userAvailablePoint>" + g.getInt("points")
                + "</userAvailablePoint><userId>" + a.getString("username") + "</userId><avatarUrl>" + a.optString("facepic")
                + "</avatarUrl></root>");
    }

    /**
     * doOtherTask/doTask (XML): records the named task as done for the token's account. addstr must be
     * the MD5 of "username$taskname$index" (URL-encoded); flag 0 done now, 11 done before, 1 refused.
     */
    static Response doTask(Request req) throws Exception {
        JSONObject g = growth(req);
        String task = req.param("taskname", "");
        String sign = MD5.MD5_32(URLEncoder.encode(req.param("username", "") + "$" + task + "$" + req.param("index", "")));
        String flag;
        String message;
        if (g == null || task.isEmpty() || !sign.equalsIgnoreCase(req.param("addstr", ""))) {
            flag = "1";
            message = "任务校验失败";
        } else {
            JSONArray done = g.has("tasks") ? g.getJSONArray("tasks") : new JSONArray();
            g.put("tasks", done);
            boolean before = false;
            for (int i = 0; i < done.length(); i++) {
                before |= task.equals(done.getString(i));
            }
            if (!before) {
                done.put(task);
            }
            flag = before ? "11" : "0";
            message = before ? "任务已完成" : "任务完成";
        }
        return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><flag>" + flag + "</flag><message>"
                + URLEncoder.encode(message, "UTF-8") + "</message></root>");
    }

    // ---- the carrier gateway of the data plan: its subscribers (number: state 1 ordered, 2 cancelled but free until
    // endtime, 0 none) in "carrier" of the data file. The pages hold their answer as JSON in the body and a link to the
    // result address that the app reads the body at; payments for a new order are never made here (it stays unordered).

    private static String page(String json, String result) {
        return "<html><body>" + json + (result == null ? "" : "<a href=\"http://www.carrier-gateway.example/free/" + result
                + "\">完成</a>") + "</body></html>";
    }

    private static String form(String path) {
        return "<html><body><form action=\"http://www.carrier-gateway.example/free/" + path
                + "\"><input name=\"usermob\"/><input type=\"submit\" value=\"确定\"/></form></body></html>";
    }

    static Response carrier(Request req) throws Exception {
        JSONObject carrier = data().getJSONObject("carrier");
        String path = req.path().substring("/free/".length());
        String number = req.param("usermob", "");
        JSONObject sub = carrier.getJSONObject("subscribers").optJSONObject(number);
        int state = sub == null ? 0 : sub.optInt("state");
        String html = "text/html; charset=utf-8";
        if ("config".equals(path)) {
            return Response.text("free|" + number + "|" + state + "|" + (sub == null ? "" : sub.optString("endtime")));
        }
        if ("login".equals(path) || "order".equals(path) || "cancel".equals(path)) {
            if (number.isEmpty()) {
                return Response.of(200, html, form(path));
            }
            if (sub == null) {
                return Response.of(200, html, page("本号码不是本网用户", path + "/exit"));
            }
            JSONObject answer = new JSONObject().put("usermob", number);
            if ("order".equals(path)) {
                answer.put("pay", state == 1 ? carrier.getString("pay") : "");
            } else if ("cancel".equals(path)) {
                if (state != 1) {
                    return Response.of(200, html, page("未订购", path + "/exit"));
                }
                answer.put("pay", carrier.getString("pay")).put("endtime", sub.getString("endtime"));
            }
            return Response.of(200, html, page(answer.toString(), path + "/result"));
        }
        if ("api".equals(path)) {
            // a number page's answer (data: {"usermob"}) is recognised with a new token for the number
            String mob = new JSONObject(req.param("data", "{}")).optString("usermob");
            JSONObject known = carrier.getJSONObject("subscribers").optJSONObject(mob);
            if (known == null) {
                return Response.json(new JSONObject().put("resultCode", 0).put("statusCode", 1).toString());
            }
            String token = UUID.randomUUID().toString();
            carrier.getJSONObject("tokens").put(token, mob);
            return Response.json(new JSONObject().put("resultCode", 1).put("statusCode", 2).put("token", token)
                    .put("userInfo", new JSONObject().put("phoneNumber", mob).put("orderStatus", known.optInt("state"))).toString());
        }
        if ("api/cancel".equals(path)) {
            boolean ok = sub != null && state == 1 && number.equals(carrier.getJSONObject("tokens").optString(req.param("token", "")));
            if (ok) {
                sub.put("state", 2);
            }
            return Response.json(new JSONObject().put("resultCode", ok ? 1 : 0).toString());
        }
        return Response.of(404, html, page("没有此页面", null));
    }
}
