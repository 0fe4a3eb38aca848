// Stand-in for the app's servers, part "user-data": the passport (login, register, name check, SMS codes,
// profile, avatar, bindings, captcha, change of password), the VIP server (VIP state, prices, orders: kept unpaid),
// comments and feeds, friends, live rewards and community medals, all computed from
// stubs/localserver-data/user-data.json (its accounts, sessions, comments, follows, orders...).
// Answers and request fields that the app encrypts use the app's own codec (ThreeDESUtil) and keys.
package com.zalnera.localserver.routes;

import com.zalnera.android.util.MD5;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.android.data.passport.SignedVipRequest;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserDataRoutes {
    private UserDataRoutes() {
    }

    public static void register(LocalServer s) {
        for (String host : new String[] {"account.example", "passport.example"}) {
            s.route(host, "/v3/login/ex_login.do", UserDataRoutes::login);
        }
        s.route("api.passport.example", "/v3/query/loginname_exist.do", UserDataRoutes::nameExists);
        s.route("api.passport.video.example", "/v3/register/username_simple.do", UserDataRoutes::registerUsername);
        s.route("api.passport.example", "/v3/phonecode/send.do", UserDataRoutes::sendSmsCode);
        s.route("api.passport.example", "/v3/register/phone_simple.do", UserDataRoutes::registerPhone);
        s.route("api.passport.example", "/v3/bind/", UserDataRoutes::bind);
        s.route("member.example", "/androidtovip", UserDataRoutes::phoneToMember);
        s.route("api.passport.example", "/v3/checkcode/guid.do", UserDataRoutes::captchaGuid);
        s.route("api.passport.example", "/v3/checkcode/image.do", UserDataRoutes::captchaImage);
        s.route("api.passport.example", "/v3/password/reset.do", UserDataRoutes::resetPassword);
        // the wallet token: no wallet account can be linked here (billing answers unpaid), so the passport refuses
        s.route("api.passport.example", "/v3/thirdparty/", req -> Response.xml(passportXml(1, "支付宝账户未授权")));
        s.route("account.example", "/v3/query/userprofile.do", UserDataRoutes::profile);
        s.route("account.example", "/v3/update/userprofile.do", UserDataRoutes::updateProfile);
        s.route("account.example", "/v3/update/headpic.do", UserDataRoutes::updateAvatar);
        s.route("passport.api.example", "/v3/query/accountinfo.do", UserDataRoutes::accountInfo);
        s.route("api.vip.example", "/vipinfo/query", UserDataRoutes::vipInfo);
        s.route("api.vip.example", "/price/list", UserDataRoutes::priceList);
        s.route("api.vip.example", "/mobilepay/payorder", UserDataRoutes::createOrder);
        s.route("api.vip.example", "/mobilepay/queryorder", UserDataRoutes::queryOrder);
        s.route("api.vip.example", "/mobilepay/createorder", UserDataRoutes::mobileOrder);
        s.route("api.vip.example", "/mobilepay/pay", UserDataRoutes::mobilePayPage);
        s.route("api.vip.example", "/unipay/sendverifycode", UserDataRoutes::phonePayOrder);
        s.route("api.vip.example", "/unipay/vassubstitutionpay", UserDataRoutes::phonePay);
        s.route("apicdn.sc.ixraren.com", "/sc/v3/", UserDataRoutes::listComments);
        s.route("api.sc.ixraren.com", "/sc/v3/", UserDataRoutes::changeComments);
        s.route("api.sc.ixraren.com", "/sc/v2/", UserDataRoutes::feedV2);
        s.route("apicdn.sc.ixraren.com", "/sc/v2/", UserDataRoutes::feedV2);
        s.route("api.social.example", "/sc/v2/", UserDataRoutes::feedV2);
        s.route("friends.example", "/friend/v1/user/", UserDataRoutes::friends);
        s.route("feed-api.example", "/sc/v1/user/", UserDataRoutes::feedCount);
        s.route("feed-cdn.example", "/sc/v1/ref/", UserDataRoutes::feedWithReplies);
        s.route("api.vip.streaming.example", "/rewardRank/", UserDataRoutes::rewards);
        s.route("api.vip.streaming.example", "/footballPlayer/list", UserDataRoutes::players);
        s.route("api.usergrowth.video.example", "/userAchieveInfo/getAchieveList", UserDataRoutes::medals);
        s.route("api.usergrowth.video.example", "/userAchieveInfo/getAward", UserDataRoutes::award);
    }

    private static JSONObject data() throws Exception {
        return Data.json("user-data");
    }

    /** The account whose user name, mail or phone is the given login name; null when none. */
    static JSONObject account(String name) throws Exception {
        if (name == null || name.isEmpty()) {
            return null;
        }
        JSONArray accounts = data().getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (name.equals(a.optString("username")) || name.equals(a.optString("mail")) || name.equals(a.optString("phone"))) {
                return a;
            }
        }
        return null;
    }

    /** The account that the token was given to at login; null when the token is unknown. */
    static JSONObject session(String username, String token) throws Exception {
        JSONObject a = account(username);
        return a != null && token != null && token.equals(data().getJSONObject("sessions").optString(a.getString("username"), null)) ? a : null;
    }

    private static String passport(int code, String message, JSONObject result) throws Exception {
        JSONObject o = new JSONObject().put("errorCode", code).put("message", message);
        if (result != null) {
            o.put("result", result);
        }
        return o.toString();
    }

    private static String passportXml(int code, String message) throws Exception {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><errorCode>" + code + "</errorCode><message>"
                + URLEncoder.encode(message, "UTF-8") + "</message></root>";
    }

    /** ex_login.do: user name (or mail, phone) and password; the answer is encrypted with key 1. */
    static Response login(Request req) throws Exception {
        JSONObject a = account(req.param("username"));
        String answer;
        if (a == null) {
            answer = passport(2, "用户不存在", null);
        } else if (!a.getString("password").equals(req.param("password"))) {
            answer = passport(5, "用户名或密码错误", null);
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            data().getJSONObject("sessions").put(a.getString("username"), token);
            JSONObject vip = a.getJSONObject("vip");
            JSONObject result = new JSONObject().put("token", token)
                    .put("userprofile", new JSONObject().put("username", a.getString("username"))
                            .put("nickname", URLEncoder.encode(a.optString("nickname"), "UTF-8"))
                            .put("facepic", a.optString("facepic")).put("gender", String.valueOf(a.optInt("gender")))
                            .put("province", a.optString("province")).put("city", a.optString("city"))
                            .put("birthday", a.optString("birthday")).put("level", String.valueOf(a.optInt("level")))
                            .put("experience", String.valueOf(a.optLong("experience"))).put("status", "0"))
                    .put("vipinfo", new JSONObject().put("viptype", vip.optInt("viptype")).put("isvalid", vip.optInt("isvalid"))
                            .put("isyearvip", vip.optInt("isyearvip")).put("validdate", vip.optString("validdate")))
                    .put("accountinfo", new JSONObject().put("ismailbound", a.optString("mail").isEmpty() ? 0 : 1)
                            .put("isphonebound", a.optString("phone").isEmpty() ? 0 : 1)
                            .put("mail", a.optString("mail")).put("phonenum", a.optString("phone")));
            answer = passport(0, "ok", result);
        }
        return Response.text(ThreeDESUtil.encrypt(answer, 1));
    }

    /** loginname_exist.do: errorCode 0 when the name is free. */
    static Response nameExists(Request req) throws Exception {
        return Response.xml(account(req.param("username")) == null ? passportXml(0, "可以使用") : passportXml(1, "该用户名已被注册"));
    }

    /** The fields of infovalue ("a&b&c", each URL-encoded, 3DES-encrypted with the key of index); null when unreadable. */
    private static String[] infoValue(Request req) {
        try {
            String[] fields = ThreeDESUtil.decrypt(req.param("infovalue", ""), Integer.parseInt(req.param("index", "0"))).split("&", -1);
            for (int i = 0; i < fields.length; i++) {
                fields[i] = URLDecoder.decode(fields[i], "UTF-8");
            }
            return fields;
        } catch (Exception e) {
            return null;
        }
    }

    private static Response registerAnswer(Request req, int code) throws Exception {
        String message = code == 0 ? "注册成功" : code == 1 ? "参数错误" : "注册失败";
        return "xml".equals(req.param("format")) ? Response.xml(passportXml(code, message)) : Response.json(passport(code, message, null));
    }

    /** The code of a registration refused, or 0 after the account was added. */
    private static int addAccount(String username, String password, String mail, String phone) throws Exception {
        boolean isMail = username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!username.matches("[A-Za-z0-9_]{4,20}") && !isMail && !username.equals(phone)) {
            return 7;
        } else if (account(username) != null) {
            return 8;
        } else if (password.length() < 6 || password.length() > 20) {
            return 10;
        } else if (password.equals(username)) {
            return 11;
        }
        JSONObject vip = new JSONObject().put("isvalid", 0).put("isyearvip", 0).put("viptype", 0).put("validdate", "")
                .put("privileges", new JSONArray());
        data().getJSONArray("accounts").put(new JSONObject().put("username", username).put("password", password)
                .put("nickname", username).put("gender", 0).put("level", 1).put("experience", 0)
                .put("mail", isMail ? username : mail).put("phone", phone).put("vip", vip));
        return 0;
    }

    /** username_simple.do: infovalue "username&password&mail" (the name may be a mail address); JSON, or XML with format=xml. */
    static Response registerUsername(Request req) throws Exception {
        String[] f = infoValue(req);
        return registerAnswer(req, f == null || f.length < 2 ? 1 : addAccount(f[0], f[1], f.length > 2 ? f[2] : "", ""));
    }

    /** phonecode/send.do: a 6-digit code for phoneNum, kept for the registration or binding that follows. */
    static Response sendSmsCode(Request req) throws Exception {
        String phone = req.param("phoneNum", "");
        String[] f = infoValue(req);
        if (!phone.matches("1\\d{10}") || f == null || !phone.equals(f[0])) {
            return Response.xml(passportXml(1, "手机号码错误"));
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        data().getJSONObject("smscodes").put(phone, code);
        return Response.xml(passportXml(0, "验证码已发送"));
    }

    /** androidtovip?username=<phone>: the member centre hears of a newly bound phone; 404 when no account holds it. */
    static Response phoneToMember(Request req) throws Exception {
        JSONObject a = account(req.param("username"));
        if (a == null || !req.param("username", "").equals(a.optString("phone"))) {
            return Response.of(404, "application/json", new JSONObject().put("errorCode", "1").put("message", "手机号未绑定").toString());
        }
        return Response.json(new JSONObject().put("errorCode", "0").put("message", "ok").put("username", a.getString("username")).toString());
    }

    /** phone_simple.do: infovalue "phone&code&password"; the phone becomes the user name. */
    static Response registerPhone(Request req) throws Exception {
        String[] f = infoValue(req);
        if (f == null || f.length < 3) {
            return Response.xml(passportXml(1, "参数错误"));
        }
        if (!f[1].equals(data().getJSONObject("smscodes").optString(f[0], null))) {
            return Response.xml(passportXml(3, "验证码错误"));
        }
        if (account(f[0]) != null) {
            return Response.xml(passportXml(8, "该手机号已注册"));
        }
        data().getJSONObject("smscodes").remove(f[0]);
        int code = addAccount(f[0], f[2], "", f[0]);
        return Response.xml(passportXml(code, code == 0 ? "注册成功" : "注册失败"));
    }

    /** vipinfo/query: what the VIP server knows of the account; the request must carry the account's signature. */
    static Response vipInfo(Request req) throws Exception {
        String username = req.param("username", "");
        if (!SignedVipRequest.sign(username).equals(req.param("sign"))) {
            return Response.json(passport(1, "sign error", null));
        }
        JSONObject a = account(username);
        if (a == null) {
            return Response.json(passport(2, "用户不存在", null));
        }
        JSONObject vip = a.getJSONObject("vip");
        JSONObject result = new JSONObject().put("isvalid", String.valueOf(vip.optInt("isvalid")))
                .put("isyearvip", String.valueOf(vip.optInt("isyearvip"))).put("viptype", String.valueOf(vip.optInt("viptype")))
                .put("validdate", vip.optString("validdate")).put("privileges", vip.optJSONArray("privileges"));
        return Response.json(passport(0, "ok", result));
    }

    /**
     * mobilepay/payorder: an order of the logged-in account, kept unpaid (payments here never go through); the
     * answer carries the order id and what the payment SDK of the channel needs.
     */
    /** A phone-pay order for an account and a mobile number: "orderId|session", kept unpaid; else errorCode 1. */
    static Response phonePayOrder(Request req) throws Exception {
        JSONObject a = account(req.param("username"));
        if (a == null || !req.param("phoneno", "").matches("1\\d{10}")) {
            return Response.json(new JSONObject().put("errorCode", "1").put("message", "手机号码无效").toString());
        }
        JSONArray orders = data().getJSONArray("orders");
        String id = String.format("%s%05d", "UO", orders.length() + 1);
        orders.put(new JSONObject().put("orderID", id).put("session", "WO" + id).put("username", a.getString("username"))
                .put("phone", req.param("phoneno")).put("paychannel", "unipay").put("status", 0).put("endTime", ""));
        return Response.json(new JSONObject().put("errorCode", "0").put("message", id + "|WO" + id).toString());
    }

    /**
     * mobilepay/createorder (China Mobile phone pay): an unpaid order of the account (username, cid, aid) for the VIP month,
     * at the month's price of the VIP price list; else errorCode 1.
     */
    static Response mobileOrder(Request req) throws Exception {
        JSONObject a = account(req.param("username"));
        if (a == null) {
            return Response.json(new JSONObject().put("errorCode", "1").put("message", "用户不存在").toString());
        }
        String amount = "";
        JSONArray plans = data().getJSONObject("priceLists").getJSONObject("android_vip").getJSONArray("detail");
        for (int i = 0; i < plans.length(); i++) {
            if (plans.getJSONObject(i).getInt("counts") == 1 && plans.getJSONObject(i).getInt("formatUnit") == 1) {
                amount = String.valueOf(plans.getJSONObject(i).getDouble("amount"));
            }
        }
        JSONArray orders = data().getJSONArray("orders");
        String id = String.format("%s%05d", "MO", orders.length() + 1);
        orders.put(new JSONObject().put("orderID", id).put("username", a.getString("username")).put("cid", req.param("cid", ""))
                .put("aid", req.param("aid", "")).put("amount", amount).put("paychannel", "cmpay").put("status", 0).put("endTime", ""));
        return Response.json(new JSONObject().put("errorCode", "0").put("message", "ok").put("order", new JSONObject().put("orderID", id)).toString());
    }

    /** mobilepay/pay?orderid=&mid=: the carrier's pay page of a China Mobile order; payments here never go through. */
    static Response mobilePayPage(Request req) throws Exception {
        JSONArray orders = data().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("orderID").equals(req.param("orderid")) && "cmpay".equals(o.optString("paychannel"))) {
                o.put("phone", req.param("mid", ""));
                return Response.of(200, "text/html; charset=utf-8", "<html><body><p>订单 " + o.getString("orderID") + "，手机 "
                        + o.getString("phone") + "，金额 " + o.optString("amount") + " 元</p><p>支付未完成</p></body></html>");
            }
        }
        return Response.of(404, "text/html; charset=utf-8", "<html><body><p>订单不存在</p></body></html>");
    }

    /** Pays a phone-pay order with the sms code: billing stays unpaid (code 1); an unknown order or session gets code 2. */
    static Response phonePay(Request req) throws Exception {
        JSONArray orders = data().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("orderID").equals(req.param("orderid")) && o.optString("session").equals(req.param("woorderid"))) {
                return Response.json(new JSONObject().put("code", "1").put("message", "支付未完成").toString());
            }
        }
        return Response.json(new JSONObject().put("code", "2").put("message", "订单不存在").toString());
    }

    static Response createOrder(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.json(new JSONObject().put("errorCode", "1").put("message", "请先登录").toString());
        }
        JSONArray orders = data().getJSONArray("orders");
        String id = String.format("%s%05d", "VO", orders.length() + 1);
        // the amount of a listed offer comes from the price list of its channel (a reward's: its priceCode), else from the request
        String amount = req.param("amount", "0");
        JSONObject prices = data().getJSONObject("priceLists").optJSONObject(req.param("fromchannel", req.param("priceCode", "")));
        for (int i = 0; prices != null && i < prices.getJSONArray("detail").length(); i++) {
            JSONObject detail = prices.getJSONArray("detail").getJSONObject(i);
            if (detail.getString("detailId").equals(req.param("priceDetailId"))) {
                amount = String.valueOf(detail.getDouble("amount"));
            }
        }
        // a film (cid: a video of a pay channel) is the pay channel's, at its VIP or list price
        String cid = req.param("cid");
        JSONObject channels = Data.json("data").getJSONObject("channels");
        for (java.util.Iterator<String> it = channels.keys(); cid != null && it.hasNext(); ) {
            String key = it.next();
            JSONObject dip = channels.getJSONObject(key).optJSONObject("dip");
            if (dip != null && channels.getJSONObject(key).getJSONArray("videos").toString().contains("\"" + cid + "\"")) {
                cid = key;
                amount = String.valueOf(a.getJSONObject("vip").optInt("isvalid") == 1 ? dip.getDouble("vipPrice") : dip.getDouble("listPrice"));
            }
        }
        JSONObject order = new JSONObject().put("orderID", id).put("username", a.getString("username"))
                .put("buytype", req.param("buytype", "")).put("paychannel", req.param("paychannel", ""))
                .put("amount", amount).put("status", 0).put("endTime", "").putOpt("cid", cid).putOpt("sectionid", req.param("sectionid"))
                .putOpt("matchId", req.param("matchId")).putOpt("playerId", req.param("playerId"));
        orders.put(order);
        JSONObject payinfo = new JSONObject().put("partner", "PARTNER_PLACEHOLDER").put("seller_id", "SELLER_PLACEHOLDER")
                .put("out_trade_no", id).put("subject", req.param("buytype", "vip")).put("body", id)
                .put("total_fee", amount).put("notify_url", "http://api.vip.example/mobilepay/notify")
                .put("service", "mobile.securitypay.pay").put("payment_type", "1").put("_input_charset", "utf-8")
                .put("sign", "SIGN_PLACEHOLDER").put("sign_type", "RSA").put("tn", id).put("appid", "APP_ID_PLACEHOLDER")
                .put("partnerid", "PARTNER_PLACEHOLDER").put("prepayid", id).put("package", "Sign=WXPay")
                .put("noncestr", id).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return Response.json(new JSONObject().put("errorCode", "0").put("message", "ok").put("orderID", id)
                .put("payinfo", payinfo).toString());
    }

    /** mobilepay/queryorder: the state of an order of the account (status 1 = paid, which nothing here makes it). */
    static Response queryOrder(Request req) throws Exception {
        JSONArray orders = data().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("orderID").equals(req.param("orderid")) && o.getString("username").equals(req.param("username"))) {
                return Response.json(new JSONObject().put("errorCode", "0").put("status", o.getInt("status"))
                        .put("endTime", o.getString("endTime")).toString());
            }
        }
        return Response.json(new JSONObject().put("errorCode", "2").put("message", "订单不存在").toString());
    }

    // ---- comments: {source}/ref/{refId}/feed (list, post), .../feed/{id}/invoke/delete, {platform}/feed/{id}/invoke/up

    private static JSONObject commentJson(JSONObject c, boolean withReplies) throws Exception {
        JSONObject a = account(c.getString("username"));
        JSONObject vip = a == null ? new JSONObject() : a.getJSONObject("vip");
        JSONObject o = new JSONObject(c.toString()).put("user", new JSONObject().put("id", c.getString("username"))
                .put("username", c.getString("username")).put("nickname", a == null ? "" : a.optString("nickname"))
                .put("avatarUrl", a == null ? "" : a.optString("facepic"))
                .put("vipType", vip.optInt("isyearvip") == 1 ? "2" : vip.optInt("isvalid") == 1 ? "1" : "0"));
        if (withReplies) {
            JSONArray replies = new JSONArray();
            for (JSONObject r : comments(c.getString("source"), c.getString("refId"), c.getLong("id"))) {
                replies.put(commentJson(r, false));
            }
            o.put("replyCount", replies.length()).put("replies", replies);
        }
        return o;
    }

    /** The comments on a programme that are not deleted, in the thread parentId (0: the top level), oldest first. */
    private static List<JSONObject> comments(String source, String refId, long parentId) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray all = data().getJSONArray("comments");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (source.equals(c.getString("source")) && refId.equals(c.getString("refId")) && c.optLong("parentId") == parentId
                    && !c.optBoolean("deleted")) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * GET {source}/ref/{refId}/feed?sort=new|hot&cursor=&pagesize=: a page of the top-level comments of the programme
     * refId, or, when refId is the id of a comment of that source, of that comment's replies. The cursor is the id of
     * the last comment of the page before ("" for the first), and so is the answer's nextToken: after the last page
     * the next one is empty, which ends the client's paging.
     */
    static Response listComments(Request req) throws Exception {
        String[] p = req.path().split("/");
        if (p.length < 7 || !"ref".equals(p[4]) || !"feed".equals(p[6])) {
            return Response.of(404, "text/plain", "no such page");
        }
        List<JSONObject> list = comments(p[3], p[5], 0);
        JSONArray all = data().getJSONArray("comments");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (p[5].equals(String.valueOf(c.getLong("id"))) && p[3].equals(c.getString("source")) && !c.optBoolean("deleted")) {
                list = comments(p[3], c.getString("refId"), c.getLong("id"));
            }
        }
        final boolean hot = "hot".equals(req.param("sort"));
        list.sort((a, b) -> hot ? Integer.compare(b.optInt("upCount"), a.optInt("upCount")) : Long.compare(b.optLong("id"), a.optLong("id")));
        String cursor = req.param("cursor", "");
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            from = String.valueOf(list.get(i).getLong("id")).equals(cursor) ? i + 1 : from;
        }
        int size = Integer.parseInt(req.param("pagesize", "20"));
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            page.put(commentJson(list.get(i), true));
        }
        String next = page.length() == 0 ? cursor : String.valueOf(page.getJSONObject(page.length() - 1).getLong("id"));
        return Response.json(new JSONObject().put("errorCode", 0).put("message", "ok").put("total", list.size())
                .put("nextToken", next).put("comments", page).toString());
    }

    private static Response commentAnswer(int code, String message, JSONObject comment) throws Exception {
        JSONObject o = new JSONObject().put("errorCode", code).put("message", message);
        if (comment != null) {
            o.put("comment", commentJson(comment, false));
        }
        return Response.json(o.toString());
    }

    /** POST: a new comment or reply, a deletion by its author (both signed by the user's token), a ding. */
    static Response changeComments(Request req) throws Exception {
        String[] p = req.path().split("/");
        JSONArray all = data().getJSONArray("comments");
        if (p.length == 8 && "feed".equals(p[4]) && "up".equals(p[7])) {
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (String.valueOf(c.getLong("id")).equals(p[5])) {
                    c.put("upCount", c.optInt("upCount") + 1);
                    return commentAnswer(0, "ok", c);
                }
            }
            return commentAnswer(3, "评论不存在", null);
        }
        if (p.length < 7 || !"ref".equals(p[4]) || !"feed".equals(p[6])) {
            return Response.of(404, "text/plain", "no such page");
        }
        String token = req.header("cobratoken");
        JSONObject a = session(req.param("username"), token);
        if (a == null || !MD5.MD5_32(req.body() + token).equals(req.header("verifycode"))) {
            return commentAnswer(1, "请先登录", null);
        }
        if (p.length == 10 && "delete".equals(p[9])) {
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (String.valueOf(c.getLong("id")).equals(p[7]) && c.getString("username").equals(a.getString("username"))) {
                    c.put("deleted", true);
                    return commentAnswer(0, "ok", null);
                }
            }
            return commentAnswer(3, "评论不存在", null);
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return commentAnswer(4, "评论内容为空", null);
        }
        JSONObject c = new JSONObject().put("id", all.length() + 1).put("source", p[3]).put("refId", p[5])
                .put("username", a.getString("username")).put("content", content).put("platform", req.param("platform", ""))
                .put("createTime", System.currentTimeMillis()).put("upCount", 0).put("status", 0)
                .put("parentId", Long.parseLong(req.param("parentid", "0"))).put("replyId", Long.parseLong(req.param("replyid", "0")))
                .put("replyUsername", req.param("replyusername", ""));
        JSONObject replied = account(c.getString("replyUsername"));
        c.put("replyNickname", replied == null ? "" : replied.optString("nickname"));
        all.put(c);
        return commentAnswer(0, "ok", c);
    }

    // ---- friends: user/{u}/follow, user/{u}/followby (lists), user/{u}/follow/{v} (PUT follows, DELETE unfollows),
    // user/{u}/follow/invoke/checkup (POST ["v",...]: which of them u follows), user/{u}/third/invoke/checkup (microblog
    // users that have an account here, from thirdUsers); changes and checkups need "Authorization: tk=<u's token>"

    static Response friends(Request req) throws Exception {
        String[] p = req.path().split("/");
        if (p.length < 6 || account(p[4]) == null) {
            return Response.json(new JSONObject().put("resStatus", "404").put("resCode", "1").put("msg", "no such user").toString());
        }
        String user = account(p[4]).getString("username");
        JSONArray follows = data().getJSONArray("follows");
        if ("GET".equals(req.method()) && !"third".equals(p[5])) {
            boolean followers = "followby".equals(p[5]);
            JSONArray users = new JSONArray();
            for (int i = 0; i < follows.length(); i++) {
                JSONObject f = follows.getJSONObject(i);
                if (user.equals(f.getString(followers ? "to" : "from"))) {
                    JSONObject a = account(f.getString(followers ? "from" : "to"));
                    users.put(new JSONObject().put("userName", a.getString("username")).put("nickName", a.optString("nickname"))
                            .put("iconUrl", a.optString("facepic")));
                }
            }
            return Response.json(new JSONObject().put("versionId", "").put("allUsers", users).toString());
        }
        String auth = req.header("Authorization");
        if (auth == null || session(user, auth.replaceFirst("^tk=", "")) == null) {
            return Response.json(new JSONObject().put("resStatus", "401").put("resCode", "2").put("msg", "请先登录").toString());
        }
        if (p.length == 8 && "third".equals(p[5]) && "checkup".equals(p[7])) {
            // third/invoke/checkup?snstype=&snsids=a,b: which of the network's users have an account here, and whether u follows it
            JSONObject known = data().getJSONObject("thirdUsers").optJSONObject(req.param("snstype", ""));
            JSONObject names = new JSONObject();
            JSONObject relations = new JSONObject();
            for (String id : req.param("snsids", "").split(",")) {
                String name = known == null ? null : known.optString(id, null);
                if (name != null) {
                    names.put(id, name);
                    relations.put(id, followIndex(follows, user, name) >= 0 ? 1 : 0);
                }
            }
            return Response.json(new JSONObject().put("userName", user).put("mapThirdUser", names).put("mapRelation", relations).toString());
        }
        if (p.length == 8 && "checkup".equals(p[7])) {
            JSONArray ids = new JSONArray(req.body());
            JSONObject relations = new JSONObject();
            for (int i = 0; i < ids.length(); i++) {
                relations.put(ids.getString(i), followIndex(follows, user, ids.getString(i)) >= 0 ? 1 : 0);
            }
            return Response.json(new JSONObject().put("mapRelation", relations).toString());
        }
        JSONObject target = p.length == 7 ? account(p[6]) : null;
        if (target == null || target.getString("username").equals(user)) {
            return Response.json(new JSONObject().put("resStatus", "400").put("resCode", "3").put("msg", "无效的用户").toString());
        }
        int at = followIndex(follows, user, target.getString("username"));
        if ("PUT".equals(req.method()) && at < 0) {
            follows.put(new JSONObject().put("from", user).put("to", target.getString("username")));
        } else if ("DELETE".equals(req.method()) && at >= 0) {
            follows.remove(at);
        }
        return Response.json(new JSONObject().put("resStatus", "200").put("resCode", "0").put("msg", "ok").toString());
    }

    private static int followIndex(JSONArray follows, String from, String to) throws Exception {
        for (int i = 0; i < follows.length(); i++) {
            JSONObject f = follows.getJSONObject(i);
            if (from.equals(f.getString("from")) && to.equals(f.getString("to"))) {
                return i;
            }
        }
        return -1;
    }

    /** user/{u}/feed/invoke/getcount: how many comments the user has posted (a plain number). */
    static Response feedCount(Request req) throws Exception {
        String[] p = req.path().split("/");
        int count = 0;
        JSONArray all = data().getJSONArray("comments");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (p.length > 4 && p[4].equals(c.getString("username")) && !c.optBoolean("deleted")) {
                count++;
            }
        }
        return Response.text(String.valueOf(count));
    }

    // ---- the logged-in account's profile and bindings (username + token of its login)

    /** query/userprofile.do: the profile, and the review state of nickname and avatar (1 = in use). */
    static Response profile(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.json(passport(1, "请重新登录", null));
        }
        return Response.json(passport(0, "ok", new JSONObject().put("username", a.getString("username"))
                .put("loginname", a.getString("username")).put("nickname", URLEncoder.encode(a.optString("nickname"), "UTF-8"))
                .put("facePic", URLEncoder.encode(a.optString("facepic"), "UTF-8")).put("gender", a.optInt("gender"))
                .put("province", URLEncoder.encode(a.optString("province"), "UTF-8")).put("city", URLEncoder.encode(a.optString("city"), "UTF-8"))
                .put("birthday", a.optString("birthday")).put("level", a.optInt("level")).put("experience", a.optLong("experience"))
                .put("status", 0).put("nicknameStatus", 1).put("facePicStatus", 1)));
    }

    /** update/userprofile.do: one of nickname, gender, province with city, birthday. */
    static Response updateProfile(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.xml(passportXml(1, "请重新登录"));
        }
        if (req.param("nickname") != null) {
            String nickname = req.param("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 20) {
                return Response.xml(passportXml(2, "昵称不合法"));
            }
            a.put("nickname", nickname);
        } else if (req.param("gender") != null) {
            a.put("gender", Integer.parseInt(req.param("gender")));
        } else if (req.param("province") != null) {
            a.put("province", req.param("province")).put("city", req.param("city", ""));
        } else if (req.param("birthday") != null) {
            a.put("birthday", req.param("birthday"));
        } else {
            return Response.xml(passportXml(3, "参数错误"));
        }
        return Response.xml(passportXml(0, "修改成功"));
    }

    /** update/headpic.do: a multipart picture; the account's avatar becomes its new address. */
    static Response updateAvatar(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.xml(passportXml(1, "请重新登录"));
        }
        if (req.body() == null || req.body().isEmpty()) {
            return Response.xml(passportXml(2, "图片为空"));
        }
        a.put("facepic", "http://face.passport.example/" + a.getString("username") + ".jpg?v=" + req.body().length());
        return Response.xml(passportXml(0, "上传成功"));
    }

    /** query/accountinfo.do: whether a mail and a phone are bound, and which. */
    static Response accountInfo(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.xml(passportXml(1, "请重新登录"));
        }
        String mail = a.optString("mail");
        String phone = a.optString("phone");
        return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><errorCode>0</errorCode><message>ok</message>"
                + "<isMailBound>" + (mail.isEmpty() ? 0 : 1) + "</isMailBound><mail>" + URLEncoder.encode(mail, "UTF-8") + "</mail>"
                + "<isPhoneBound>" + (phone.isEmpty() ? 0 : 1) + "</isPhoneBound><phoneNum>" + phone + "</phoneNum></root>");
    }

    /** bind/phone.do (with the SMS code sent to the phone) and bind/mail.do; both need the account's password. */
    static Response bind(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.xml(passportXml(1, "请重新登录"));
        }
        if (!a.getString("password").equals(req.param("password"))) {
            return Response.xml(passportXml(5, "密码错误"));
        }
        if (req.path().endsWith("/phone.do")) {
            String phone = req.param("phone", "");
            if (!req.param("phonecheckcode", "").equals(data().getJSONObject("smscodes").optString(phone, null))) {
                return Response.xml(passportXml(3, "验证码错误"));
            }
            if (account(phone) != null) {
                return Response.xml(passportXml(8, "该手机号已被绑定"));
            }
            data().getJSONObject("smscodes").remove(phone);
            a.put("phone", phone);
        } else {
            String mail = req.param("usermail", "");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || account(mail) != null && account(mail) != a) {
                return Response.xml(passportXml(4, "邮箱不可用"));
            }
            a.put("mail", mail);
        }
        return Response.xml(passportXml(0, "绑定成功"));
    }

    // ---- live rewards: the records of rewards paid to players (new ones would come from paid orders, which
    // nothing here pays), rankings computed from them

    private static JSONObject player(String id) throws Exception {
        JSONArray players = data().getJSONArray("players");
        for (int i = 0; i < players.length(); i++) {
            if (players.getJSONObject(i).getString("playerId").equals(id)) {
                return players.getJSONObject(i);
            }
        }
        return new JSONObject().put("playerId", id);
    }

    /** rewardRank/userRewardInfo (one user's records, paged), rewardRank/player[?matchId] and rewardRank/user (rankings). */
    static Response rewards(Request req) throws Exception {
        JSONArray all = data().getJSONArray("rewards");
        String what = req.path().substring("/rewardRank/".length());
        if ("userRewardInfo".equals(what)) {
            String user = req.param("username", "");
            List<JSONObject> mine = new ArrayList<JSONObject>();
            double sum = 0;
            java.util.Set<String> players = new java.util.HashSet<String>();
            java.util.Set<String> teams = new java.util.HashSet<String>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject r = all.getJSONObject(i);
                if (user.equals(r.getString("userName"))) {
                    JSONObject p = player(r.getString("playerId"));
                    mine.add(new JSONObject(r.toString()).put("playerName", p.optString("playerName"))
                            .put("teamId", p.optString("teamId")).put("teamName", p.optString("teamName")));
                    sum += r.getDouble("payAmount");
                    players.add(r.getString("playerId"));
                    teams.add(p.optString("teamId"));
                }
            }
            int page = Math.max(1, Integer.parseInt(req.param("pageid", "1")));
            int size = Integer.parseInt(req.param("pagesize", "20"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.put(mine.get(i));
            }
            return Response.json(new JSONObject().put("errorCode", 0).put("errorMsg", "").put("listSize", mine.size())
                    .put("payAmount", sum).put("playerAmount", players.size()).put("teamAmount", teams.size())
                    .put("rewardlist", list).toString());
        }
        boolean byUser = "user".equals(what);
        String match = req.param("matchId");
        Map<String, Double> sums = new LinkedHashMap<String, Double>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (match == null || match.equals(r.getString("matchId"))) {
                String key = r.getString(byUser ? "userName" : "playerId");
                sums.put(key, sums.getOrDefault(key, 0.0) + r.getDouble("payAmount"));
            }
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<Map.Entry<String, Double>>(sums.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JSONArray rank = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject item = byUser ? new JSONObject().put("userName", ranked.get(i).getKey())
                    : new JSONObject(player(ranked.get(i).getKey()).toString());
            rank.put(item.put("rank", i + 1).put("rewardAmount", String.valueOf(ranked.get(i).getValue())));
        }
        return Response.json(new JSONObject().put("errorCode", 0).put(byUser ? "userRank" : "playerRank", rank).toString());
    }

    /** footballPlayer/list?teamId=: the players of a team. */
    static Response players(Request req) throws Exception {
        JSONArray players = data().getJSONArray("players");
        JSONArray list = new JSONArray();
        for (int i = 0; i < players.length(); i++) {
            if (players.getJSONObject(i).getString("teamId").equals(req.param("teamId"))) {
                list.put(players.getJSONObject(i));
            }
        }
        return Response.json(new JSONObject().put("errorCode", 0).put("playerList", list).toString());
    }

    // ---- community medals: the medals of each user (userMedals keeps the claimed ones, status 1, and when; the
    // progress is counted from the data), sent as 1 claimed, 0 reached and waiting to be claimed, 2 not reached
    // (AchievementParser's default), and claiming a finished one

    /** A medal's progress: the user's tribe posts (首次发帖), else the user's comments and replies not deleted (评论达人). */
    private static int medalCount(String user, String achieveCode) throws Exception {
        JSONArray all = "M_FIRST_POST".equals(achieveCode) ? Data.json("community").getJSONArray("posts") : data().getJSONArray("comments");
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            count += user.equals(all.getJSONObject(i).optString("username")) && !all.getJSONObject(i).optBoolean("deleted") ? 1 : 0;
        }
        return count;
    }

    /**
     * getAchieveList?username=a,b&type=: for each user in order, the medals with that user's progress (type
     * allAchieveOne: the won ones only), each with its pictures, coloured and grey, small, normal and big.
     */
    static Response medals(Request req) throws Exception {
        JSONArray medals = data().getJSONArray("medals");
        JSONObject progress = data().getJSONObject("userMedals");
        JSONArray result = new JSONArray();
        for (String user : req.param("username", "").split(",")) {
            JSONObject mine = progress.optJSONObject(user);
            JSONArray list = new JSONArray();
            for (int i = 0; account(user) != null && i < medals.length(); i++) {
                JSONObject m = medals.getJSONObject(i);
                JSONObject p = mine == null ? null : mine.optJSONObject(m.getString("achieveCode"));
                boolean kept = p != null && p.getInt("status") == 1;
                if (kept || !"allAchieveOne".equals(req.param("type"))) {
                    int nowNum = medalCount(user, m.getString("achieveCode"));
                    String pic = "http://img.usergrowth.video.example/" + m.getString("achieveCode");
                    list.put(new JSONObject(m.toString()).put("achieveName", URLEncoder.encode(m.getString("achieveName"), "UTF-8"))
                            .put("achieveDescribe", URLEncoder.encode(m.getString("achieveDescribe"), "UTF-8"))
                            .put("nowNum", nowNum).put("status", kept ? 1 : nowNum >= m.getInt("achieveNum") ? 0 : 2)
                            .put("awardTime", kept ? p.getLong("awardTime") : 0)
                            .put("achieveSmallPicUrl", pic + "_s.png").put("achievePicUrl", pic + ".png").put("achieveBigPicUrl", pic + "_b.png")
                            .put("grayPicUrl", pic + "_gray.png").put("grayBigPicUrl", pic + "_gray_b.png"));
                }
            }
            result.put(new JSONObject().put("username", user).put("achievePolicyListVo", list));
        }
        return Response.json(new JSONObject().put("errorCode", 0).put("result", result).toString());
    }

    /** getAward?username&token&achieveCode: the logged-in user claims a medal whose goal is reached. */
    static Response award(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.json(new JSONObject().put("flag", 1).put("message", URLEncoder.encode("请先登录", "UTF-8")).toString());
        }
        JSONObject mine = data().getJSONObject("userMedals").optJSONObject(a.getString("username"));
        JSONObject p = mine == null ? null : mine.optJSONObject(req.param("achieveCode", ""));
        boolean kept = p != null && p.getInt("status") == 1;
        JSONArray medals = data().getJSONArray("medals");
        for (int i = 0; i < medals.length(); i++) {
            JSONObject m = medals.getJSONObject(i);
            if (m.getString("achieveCode").equals(req.param("achieveCode"))
                    && (kept || medalCount(a.getString("username"), m.getString("achieveCode")) >= m.getInt("achieveNum"))) {
                if (!kept) {
                    p = new JSONObject().put("status", 1).put("awardTime", System.currentTimeMillis());
                    data().getJSONObject("userMedals").put(a.getString("username"), (mine == null ? new JSONObject() : mine).put(m.getString("achieveCode"), p));
                }
                return Response.json(new JSONObject().put("flag", 0).put("message", URLEncoder.encode("领取成功", "UTF-8"))
                        .put("result", new JSONObject().put("awardTime", p.getLong("awardTime")).put("award", m.getInt("award"))).toString());
            }
        }
        return Response.json(new JSONObject().put("flag", 2).put("message", URLEncoder.encode("勋章尚未达成", "UTF-8")).toString());
    }

    /**
     * The v2 calls of the message centre (all but user/{u}/feed need "Authorization: tk=<token>"): the lists
     * user/{u}/feed (u's comments), user/{u}/msg (replies others wrote to u), user/{u}/friend_feed (comments of the
     * users u follows); POST ref/{refid}/feed (a reply, body {content, parentId}); user/{u}/msg/invoke/getcount (how
     * many replies others wrote to the user's comments), feed/info/{id}/invoke/isup (1 when the user dinged it),
     * feed/info/{id}/invoke/up (dings it; the answer is its count).
     */
    static Response feedV2(Request req) throws Exception {
        String[] p = req.path().split("/");
        String auth = req.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^tk=", "");
        JSONObject sessions = data().getJSONObject("sessions");
        String user = null;
        for (java.util.Iterator<String> it = sessions.keys(); it.hasNext(); ) {
            String name = it.next();
            if (!token.isEmpty() && token.equals(sessions.getString(name))) {
                user = name;
            }
        }
        JSONArray all = data().getJSONArray("comments");
        if (p.length == 7 && "user".equals(p[4]) && "feed".equals(p[6]) && account(p[5]) != null) {
            List<JSONObject> posts = new ArrayList<JSONObject>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (p[5].equals(c.getString("username")) && c.optLong("parentId") == 0 && !c.optBoolean("deleted")) {
                    posts.add(c);
                }
            }
            return v2Page(posts, req);
        }
        if (user == null) {
            return Response.of(401, "application/json", new JSONObject().put("err", 1).put("msg", "请先登录").toString());
        }
        if (p.length == 7 && "user".equals(p[4]) && p[5].equals(user) && ("msg".equals(p[6]) || "friend_feed".equals(p[6]))) {
            JSONArray follows = data().getJSONArray("follows");
            List<JSONObject> posts = new ArrayList<JSONObject>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                boolean mine = "msg".equals(p[6]) ? user.equals(c.optString("replyUsername")) && !user.equals(c.getString("username"))
                        : c.optLong("parentId") == 0 && followIndex(follows, user, c.getString("username")) >= 0;
                if (mine && !c.optBoolean("deleted")) {
                    posts.add(c);
                }
            }
            return v2Page(posts, req);
        }
        if (p.length == 7 && "ref".equals(p[4]) && "feed".equals(p[6]) && "POST".equals(req.method())) {
            JSONObject body = new JSONObject(req.body());
            String content = body.optString("content").trim();
            for (int i = 0; i < all.length() && !content.isEmpty(); i++) {
                JSONObject parent = all.getJSONObject(i);
                if (String.valueOf(parent.getLong("id")).equals(body.optString("parentId")) && p[5].equals(parent.getString("refId"))
                        && !parent.optBoolean("deleted")) {
                    JSONObject c = new JSONObject().put("id", all.length() + 1).put("source", parent.getString("source"))
                            .put("refId", p[5]).put("username", user).put("content", content).put("platform", p[3])
                            .put("createTime", System.currentTimeMillis()).put("upCount", 0).put("status", 0)
                            .put("parentId", parent.optLong("parentId") == 0 ? parent.getLong("id") : parent.getLong("parentId"))
                            .put("replyId", parent.getLong("id")).put("replyUsername", parent.getString("username"))
                            .put("replyNickname", account(parent.getString("username")).optString("nickname"));
                    all.put(c);
                    return Response.json(new JSONObject().put("err", 0).put("data", c.getLong("id")).toString());
                }
            }
            return Response.of(400, "application/json", new JSONObject().put("err", 3).put("msg", "评论不存在或内容为空").toString());
        }
        if (p.length == 9 && "user".equals(p[4]) && "msg".equals(p[6])) {
            int count = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                count += p[5].equals(c.optString("replyUsername")) && !c.optBoolean("deleted") ? 1 : 0;
            }
            return Response.json(new JSONObject().put("err", 0).put("data", count).toString());
        }
        if (p.length == 9 && "feed".equals(p[4]) && "info".equals(p[5])) {
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (String.valueOf(c.getLong("id")).equals(p[6])) {
                    JSONArray ups = c.optJSONArray("upUsers");
                    if (ups == null) {
                        c.put("upUsers", ups = new JSONArray());
                    }
                    boolean upped = ups.toString().contains("\"" + user + "\"");
                    if ("up".equals(p[8]) && !upped) {
                        ups.put(user);
                        c.put("upCount", c.optInt("upCount") + 1);
                    }
                    return Response.json(new JSONObject().put("err", 0)
                            .put("data", "up".equals(p[8]) ? c.optInt("upCount") : (upped ? 1 : 0)).toString());
                }
            }
        }
        return Response.of(404, "application/json", new JSONObject().put("err", 2).put("msg", "no such feed").toString());
    }

    /**
     * A v2 page of posts, newest first, from the cursor "nt" (an offset; the answer's nextToken is the offset after
     * the page): the ids, each post with the ids of its replies, the replies too, their authors and up counts, and
     * the entertainment channels ("Channel_<id>", of the home data) that posts are about.
     */
    private static Response v2Page(List<JSONObject> posts, Request req) throws Exception {
        posts.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        int from = Math.min(posts.size(), Integer.parseInt(req.param("nt", "0")));
        int to = Math.min(posts.size(), from + Integer.parseInt(req.param("pagesize", "10")));
        JSONArray ids = new JSONArray();
        JSONObject feeds = new JSONObject();
        JSONObject users = new JSONObject();
        JSONObject ups = new JSONObject();
        JSONObject refs = new JSONObject();
        for (JSONObject post : posts.subList(from, to)) {
            ids.put(post.getLong("id"));
            String ref = post.getString("refId");
            JSONObject channel = ref.startsWith("Channel_")
                    ? Data.json("home").getJSONObject("entertainment").optJSONObject(ref.substring("Channel_".length())) : null;
            if (channel != null) {
                refs.put(ref, new JSONObject().put("type", "Channel").put("name", channel.getString("name")).put("picUrl",
                        channel.getJSONArray("columns").getJSONObject(0).getJSONArray("vs").getJSONObject(0).optString("smlimg")));
            }
            List<JSONObject> thread = post.optLong("parentId") == 0 ? comments(post.getString("source"), post.getString("refId"),
                    post.getLong("id")) : new ArrayList<JSONObject>();
            JSONArray replyIds = new JSONArray();
            thread.add(0, post);
            for (JSONObject t : thread) {
                if (t != post) {
                    replyIds.put(t.getLong("id"));
                }
                JSONObject a = account(t.getString("username"));
                feeds.put(String.valueOf(t.getLong("id")), new JSONObject().put("id", t.getLong("id")).put("content", t.getString("content"))
                        .put("refId", t.getString("refId")).put("userName", t.getString("username")).put("createTime", t.getLong("createTime"))
                        .put("feedType", "Comment").put("replyIds", new JSONArray()));
                users.put(t.getString("username"), new JSONObject().put("userName", t.getString("username"))
                        .put("nickName", a == null ? "" : a.optString("nickname")).put("iconUrl", a == null ? "" : a.optString("facepic")));
                ups.put(String.valueOf(t.getLong("id")), t.optInt("upCount"));
            }
            feeds.getJSONObject(String.valueOf(post.getLong("id"))).put("replyIds", replyIds);
        }
        return Response.json(new JSONObject().put("err", 0).put("data", new JSONObject().put("feedIds", ids).put("mapFeed", feeds)
                .put("mapUser", users).put("mapVoteUpCount", ups).put("mapRefInfo", refs).put("nextToken", String.valueOf(to)).put("totalCount", posts.size())).toString());
    }

    /** price/list?pricecode=: the prices of that code (VIP months "android_vip", live rewards "androidreward"). */
    static Response priceList(Request req) throws Exception {
        JSONObject list = data().getJSONObject("priceLists").optJSONObject(req.param("pricecode", ""));
        return Response.json(list == null ? new JSONObject().put("errorCode", "1").put("message", "no such price code").toString()
                : new JSONObject(list.toString()).put("errorCode", "0").put("message", "ok").toString());
    }

    /** feed-cdn ref/{refid}/feed/{feedid}: a comment with its replies (ids in order) and the authors of them all. */
    static Response feedWithReplies(Request req) throws Exception {
        String[] p = req.path().split("/");
        JSONArray all = data().getJSONArray("comments");
        JSONObject feeds = new JSONObject();
        JSONObject users = new JSONObject();
        for (int i = 0; p.length == 7 && i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (String.valueOf(c.getLong("id")).equals(p[6]) && !c.optBoolean("deleted")) {
                List<JSONObject> thread = comments(c.getString("source"), c.getString("refId"), c.getLong("id"));
                JSONArray ids = new JSONArray();
                thread.add(0, c);
                for (JSONObject t : thread) {
                    JSONObject a = account(t.getString("username"));
                    if (t != c) {
                        ids.put(t.getLong("id"));
                    }
                    feeds.put(String.valueOf(t.getLong("id")), new JSONObject().put("id", t.getLong("id"))
                            .put("content", t.getString("content")).put("userName", t.getString("username"))
                            .put("avatar", a == null ? "" : a.optString("facepic")).put("createTime", t.getLong("createTime"))
                            .put("upCount", t.optInt("upCount")));
                    users.put(t.getString("username"), new JSONObject().put("username", t.getString("username"))
                            .put("nickname", a == null ? "" : a.optString("nickname")).put("avatarUrl", a == null ? "" : a.optString("facepic")));
                }
                feeds.getJSONObject(String.valueOf(c.getLong("id"))).put("replyIds", ids);
                return Response.json(new JSONObject().put("err", 0).put("data", new JSONObject().put("users", users).put("feeds", feeds)).toString());
            }
        }
        return Response.json(new JSONObject().put("err", 2).put("msg", "no such feed").toString());
    }

    // ---- change of password: a captcha (a guid, then the picture of its 4-digit code) and the change itself

    /** checkcode/guid.do: a new captcha; its code is kept with the guid. */
    static Response captchaGuid(Request req) throws Exception {
        String guid = UUID.randomUUID().toString().replace("-", "");
        JSONObject captchas = data().optJSONObject("captchas");
        if (captchas == null) {
            data().put("captchas", captchas = new JSONObject());
        }
        captchas.put(guid, String.format("%04d", new java.util.Random().nextInt(10000)));
        return Response.json(new JSONObject().put("errorCode", 0).put("message", "ok").put("result", guid).toString());
    }

    /** The code of the captcha that the request's guid names, or null. */
    private static String captchaCode(Request req) throws Exception {
        JSONObject captchas = data().optJSONObject("captchas");
        return captchas == null ? null : captchas.optString(req.param("guid", ""), null);
    }

    /** checkcode/image.do?guid=: the code of the captcha drawn on a PNG picture. */
    static Response captchaImage(Request req) throws Exception {
        String code = captchaCode(req);
        if (code == null) {
            return Response.of(404, "text/plain", "no such captcha");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 20));
        g.drawString(code, 14, 22);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return Response.of(200, "image/png", png.toByteArray());
    }

    /** password/reset.do: the logged-in account changes its password (the code of the picture that guid served and the old password must match); the session that made the change keeps its token, which the answer carries. */
    static Response resetPassword(Request req) throws Exception {
        JSONObject a = session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.xml(passportXml(1, "请重新登录"));
        }
        String password = req.param("newpassword", "");
        if (!req.param("checkcode", "").equals(captchaCode(req))) {
            return Response.xml(passportXml(3, "验证码错误"));
        }
        if (!a.getString("password").equals(req.param("oldpassword"))) {
            return Response.xml(passportXml(11, "原密码错误"));
        }
        if (password.length() < 6 || password.length() > 20 || password.equals(a.getString("username"))) {
            return Response.xml(passportXml(10, "新密码不合法"));
        }
        a.put("password", password);
        return Response.xml(passportXml(0, "修改成功").replace("</root>", "<token>" + req.param("token") + "</token></root>"));
    }
}
