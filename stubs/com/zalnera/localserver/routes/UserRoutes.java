// Stand-in for the app's servers, part "user": third-party sign-in at the passport (an account is made
// for a new third-party user and kept with the accounts of stubs/localserver-data/user-data.json), the
// profile query after it, and the microblog status/user calls of the share screen. Data of this part:
// stubs/localserver-data/user.json.
package com.zalnera.localserver.routes;

import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.Request;
import com.zalnera.localserver.Response;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserRoutes {
    private UserRoutes() {
    }

    public static void register(LocalServer s) {
        s.route("account.example", "/v3/register/thirdparty_simple.do", UserRoutes::thirdParty);
        s.route("account.example", "/v3/login/mobile_thirdparty.do", UserRoutes::thirdParty);
        s.route("account.example", "/v3/query/userprofile.do", UserRoutes::userProfile);
        s.route("api.weibo.com", "/2/statuses/update.json", UserRoutes::weiboStatus);
        s.route("api.weibo.com", "/2/users/show.json", UserRoutes::weiboUser);
    }

    private static JSONObject data() {
        return Data.json("user");
    }

    private static String answer(int code, String message, JSONObject result) {
        JSONObject o = new JSONObject().put("errorCode", code).put("message", message);
        return (result == null ? o : o.put("result", result)).toString();
    }

    /** The fields of infovalue ("a&b&c", URL-encoded, 3DES with the key of index); null when unreadable. */
    private static String[] info(Request req) {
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
    static Response thirdParty(Request req) {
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
            user = new JSONObject().put("apptype", appType).put("openid", openid).put("username", name)
                    .put("nickname", f.length > 1 && !f[1].isEmpty() ? f[1] : name);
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

    /** userprofile.do: the profile of the account the token belongs to. */
    static Response userProfile(Request req) throws Exception {
        JSONObject a = UserDataRoutes.session(req.param("username"), req.param("token"));
        if (a == null) {
            return Response.json(answer(2, "登录已失效，请重新登录", null));
        }
        return Response.json(answer(0, "ok", new JSONObject().put("loginname", a.getString("username"))
                .put("nickname", a.optString("nickname")).put("facePic", URLEncoder.encode(a.optString("facepic"), "UTF-8"))
                .put("gender", a.optInt("gender")).put("province", URLEncoder.encode(a.optString("province"), "UTF-8"))
                .put("city", URLEncoder.encode(a.optString("city"), "UTF-8")).put("birthday", a.optString("birthday"))
                .put("level", a.optInt("level")).put("experience", a.optLong("experience")).put("status", 0)));
    }

    private static boolean weiboToken(Request req) {
        return "STANDIN_WEIBO_TOKEN".equals(req.param("access_token"));
    }

    /** statuses/update.json: posts the status for the token's user; error 21332 for an unknown token, 20019 for a repeat. */
    static Response weiboStatus(Request req) {
        if (!weiboToken(req)) {
            return Response.json(new JSONObject().put("error_code", 21332).put("error", "invalid_access_token").toString());
        }
        String status = req.param("status", "");
        JSONArray statuses = data().getJSONArray("weibo_statuses");
        for (int i = 0; i < statuses.length(); i++) {
            if (status.equals(statuses.getJSONObject(i).getString("text"))) {
                return Response.json(new JSONObject().put("error_code", 20019).put("error", "repeat content").toString());
            }
        }
        JSONObject posted = new JSONObject().put("id", statuses.length() + 1).put("text", status);
        statuses.put(posted);
        return Response.json(posted.toString());
    }

    /** users/show.json: the screen name of the token's user. */
    static Response weiboUser(Request req) {
        if (!weiboToken(req)) {
            return Response.json(new JSONObject().put("error_code", 21332).put("error", "invalid_access_token").toString());
        }
        return Response.json(new JSONObject().put("id", req.param("uid", "")).put("screen_name", "weibo_test_user").toString());
    }
}
