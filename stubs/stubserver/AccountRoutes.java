/*
 * Stand-in backend (see StubServer): configuration switches, SMS codes, login by code or token,
 * logout, the user record and its push client id.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("/lc_hs/v1/config/getByKeyword", call -> {
            // the app reads the setting as JSON text holding its value
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("keyword", call.need("keyword"));
            config.put("value", d.config.get(call.get("keyword")));
            return s.gson.toJson(config);
        });
        s.route("/lc_hs/v1/code/send", call -> {
            // the login page submits on the fourth digit
            s.sendCode(call.need("phone"), 4);
            return "";
        });
        s.route("/lc_hs/v1/login/star", call -> {
            String phone = call.need("phone");
            s.checkCode(phone, call.get("code"));
            Map<String, Object> user = Data.find(d.table("users"), "phone", phone);
            if (user == null) {
                user = newUser(d, phone);
            }
            return login(d, user);
        });
        s.route("/lc_hs/v1/login/tokenStar", call -> login(d, user(d, call.need("loginToken"))));
        s.route("/lc_hs/v1/login/oneKeyStar", call -> {
            throw new StubServer.Failure("2003", "一键登录不可用");
        });
        s.route("/lc_hs/v1/login/logOutStar", call -> {
            d.tokens.remove(String.valueOf(call.get("token")));
            return "";
        });
        // the push client id the app uploads after login, kept on the user for notifications
        s.route("/guanwang/incentive/notify/update/flag", call -> {
            user(d, call.need("token")).put("pushCid", call.get("cid"));
            return "";
        });
        s.route("/uc_hs/v2/user/getById", call -> {
            Map<String, Object> user = user(d, call.need("token"));
            if (!String.valueOf(user.get("id")).equals(call.get("id"))) {
                throw new StubServer.Failure("4003", "无权查看该用户");
            }
            return user;
        });
    }

    /** The user a login token belongs to. */
    static Map<String, Object> user(Data d, String token) throws StubServer.Failure {
        String id = d.tokens.get(token);
        Map<String, Object> user = id == null ? null : Data.find(d.table("users"), "id", id);
        if (user == null) {
            throw new StubServer.Failure("1004", "登录已失效，请重新登录");
        }
        return user;
    }

    private static Map<String, Object> login(Data d, Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        d.tokens.put(token, String.valueOf(user.get("id")));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("loginToken", token);
        bean.put("rongCloudToken", "");
        bean.put("userId", user.get("id"));
        bean.put("cardNum", user.get("cardNum"));
        bean.put("phone", user.get("phone"));
        bean.put("adtSource", "");
        return bean;
    }

    private static Map<String, Object> newUser(Data d, String phone) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(10001 + d.table("users").size()));
        user.put("phone", phone);
        user.put("cardNum", "");
        user.put("nickname", phone.substring(Math.max(0, phone.length() - 4)));
        // a new member starts at the lowest level (the app reads the level from the card model)
        Map<String, Object> cardNumModel = new LinkedHashMap<>();
        cardNumModel.put("userMembershipId", "0");
        cardNumModel.put("userMembershipNo", "");
        user.put("cardNumModel", cardNumModel);
        d.table("users").add(user);
        return user;
    }
}
