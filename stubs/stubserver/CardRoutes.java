/*
 * Stand-in backend (see StubServer): the user's membership cards. Lists cards (all, active, not yet
 * activated), switches the current card with a fresh token, binds a card by number and card password,
 * registers or activates a card with a new password, changes and resets card passwords after an SMS or
 * voice code check, and lists the privileges of a card's membership level.
 *
 * Card passwords: the app sends a new password as the MD5 hex of the text (PasswordEncoder) and an old
 * one as the middle 16 characters of it (Md5Utils.md5Short). A card keeps "passwordHex" once a password
 * has been set here; seeded cards may still hold the plain "password".
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CardRoutes {

    /** Card status: in use. */
    static final int ACTIVE = 1;
    /** Card status: issued, not activated yet. */
    static final int INACTIVE = 0;

    private CardRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        // Card manager: every card of the logged-in user (CardBean: cardVo + userMembership).
        s.route("/lc_hs/v1/userInfo/getCardNumByUserId", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : Data.all(d.table("cards"), "userId", user.get("id"))) {
                out.add(cardBean(card));
            }
            return out;
        });

        // Same cards as CardManagerBean, sent as JSON text (the app parses data itself).
        s.route("/app/gw/user/appCardsManage", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : Data.all(d.table("cards"), "userId", user.get("id"))) {
                out.add(cardManagerBean(card));
            }
            return s.gson.toJson(out);
        });

        // Privileges of the card's membership level ("id" is the card number), grouped by category.
        s.route("/vip/v1/membership/getPrivilege", call -> {
            Map<String, Object> card = card(d, call.need("id"));
            String level = level(card);
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> p : Data.all(d.table("privileges"), "membershipId", level)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("bIcon", p.get("bIcon"));
                item.put("bTitle", p.get("bTitle"));
                groups.computeIfAbsent(String.valueOf(p.get("category")), k -> new ArrayList<>()).add(item);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (List<Map<String, Object>> list : groups.values()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("privilegeList", list);
                out.add(group);
            }
            return out;
        });

        // Switch the current card: the old login token ends and a new one is issued.
        s.route("/lc_hs/v1/login/changeCardNumApp", call -> {
            String token = call.get("loginToken");
            if (token == null || token.isEmpty()) {
                token = call.need("token");
            }
            Map<String, Object> user = AccountRoutes.user(d, token);
            Map<String, Object> card = ownCard(d, user, call.need("newCardNum"));
            if (status(card) != ACTIVE) {
                throw new StubServer.Failure("3004", "该卡未激活");
            }
            user.put("cardNum", card.get("cardNum"));
            d.tokens.remove(token);
            String fresh = newToken(d, user);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("cardNum", card.get("cardNum"));
            bean.put("userId", String.valueOf(user.get("id")));
            bean.put("loginToken", fresh);
            bean.put("rongCloudToken", "");
            return bean;
        });

        // Active cards for the switch dialog (ActiveCardBean, as JSON text), each with a one-time key.
        s.route("/app/gw/user/appSelectActiveCards", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : Data.all(d.table("cards"), "userId", user.get("id"))) {
                if (status(card) != ACTIVE) {
                    continue;
                }
                String key = UUID.randomUUID().toString().replace("-", "");
                Map<String, Object> grant = new LinkedHashMap<>();
                grant.put("key", key);
                grant.put("cardNum", card.get("cardNum"));
                grant.put("userId", String.valueOf(user.get("id")));
                d.table("cardKeys").add(grant);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("cardNum", card.get("cardNum"));
                bean.put("membership", text(card.get("membershipImg")));
                bean.put("endTime", endTime(card));
                bean.put("key", key);
                out.add(bean);
            }
            return s.gson.toJson(out);
        });

        // Log in on a card: with a key from appSelectActiveCards (or the login token), or the card password.
        s.route("/app/gw/user/login", call -> {
            Map<String, Object> card = card(d, call.need("cardNum"));
            Map<String, Object> user;
            String key = call.get("key");
            if (key != null && !key.isEmpty()) {
                Map<String, Object> grant = Data.find(d.table("cardKeys"), "key", key);
                if (grant != null && String.valueOf(grant.get("cardNum")).equals(card.get("cardNum"))) {
                    d.table("cardKeys").remove(grant);
                    user = Data.find(d.table("users"), "id", grant.get("userId"));
                } else {
                    user = keyUser(d, key, call);
                }
                if (user == null || !owns(user, card)) {
                    throw new StubServer.Failure("1115", "授权已失效，请重新登录");
                }
            } else {
                String pwd = call.need("password");
                if (!passwordMatches(card, pwd)) {
                    throw new StubServer.Failure("3001", "卡号或密码错误");
                }
                user = Data.find(d.table("users"), "id", card.get("userId"));
                if (user == null) {
                    throw new StubServer.Failure("3002", "该卡未绑定用户");
                }
            }
            if (status(card) != ACTIVE) {
                throw new StubServer.Failure("3004", "该卡未激活");
            }
            user.put("cardNum", card.get("cardNum"));
            return userInfo(user, card, newToken(d, user));
        });

        // Bind an existing card to the logged-in user by card number and card password (md5Short).
        s.route("/lc_hs/v1/register/addCardNum", call -> {
            Map<String, Object> user = caller(d, call);
            Map<String, Object> card = Data.find(d.table("cards"), "cardNum", call.need("cardNum"));
            if (card == null || !passwordMatches(card, call.need("initPwd"))) {
                throw new StubServer.Failure("3001", "卡号或密码错误");
            }
            String owner = text(card.get("userId"));
            if (owner.equals(String.valueOf(user.get("id")))) {
                throw new StubServer.Failure("3003", "该卡已绑定到您的账户");
            }
            if (!owner.isEmpty()) {
                throw new StubServer.Failure("3003", "该卡已被其他账户绑定");
            }
            card.put("userId", String.valueOf(user.get("id")));
            if (text(user.get("cardNum")).isEmpty()) {
                user.put("cardNum", card.get("cardNum"));
            }
            return true;
        });

        // Cards issued to this user (or reserved for the phone) and not activated yet.
        s.route("/app/gw/user/appSelectUnActiveCards", call -> {
            Map<String, Object> user = keyUser(d, call.get("key"), call);
            String phone = call.get("phone");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : d.table("cards")) {
                if (status(card) != INACTIVE) {
                    continue;
                }
                boolean mine = user != null && owns(user, card);
                boolean reserved = text(card.get("userId")).isEmpty() && phone != null
                        && phone.equals(card.get("phone"));
                if (mine || reserved) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("cardNum", card.get("cardNum"));
                    bean.put("membershipId", level(card));
                    bean.put("userId", text(card.get("userId")));
                    out.add(bean);
                }
            }
            return out;
        });

        // Set the login password of a picked card (type 2) or of a new card (type 1) and sign in on it.
        s.route("/app/gw/user/appRegister", call -> {
            Map<String, Object> user = keyUser(d, call.get("key"), call);
            if (user == null) {
                throw new StubServer.Failure("1115", "授权已失效，请重新登录");
            }
            String hex = call.need("password");
            Map<String, Object> card;
            if ("2".equals(call.get("type"))) {
                card = card(d, call.need("cardNum"));
                boolean reserved = text(card.get("userId")).isEmpty()
                        && String.valueOf(card.get("phone")).equals(call.get("phone"));
                if (!owns(user, card) && !reserved) {
                    throw new StubServer.Failure("3003", "该卡不属于当前账户");
                }
                if (status(card) != INACTIVE) {
                    throw new StubServer.Failure("3005", "该卡已激活");
                }
            } else {
                card = new LinkedHashMap<>();
                card.put("cardNum", nextCardNum(d));
                card.put("membershipId", "0");
                card.put("membershipNo", "M" + card.get("cardNum").toString().substring(10));
                card.put("endTime", "永久");
                card.put("created", System.currentTimeMillis());
                d.table("cards").add(card);
            }
            card.put("userId", String.valueOf(user.get("id")));
            card.put("status", ACTIVE);
            setPassword(card, hex);
            user.put("cardNum", card.get("cardNum"));
            return userInfo(user, card, newToken(d, user));
        });

        // Activate a card (type 3, after the phone code check) or change its password (old one checked).
        s.route("/app/gw/user/appAddOrEditCardPassword", call -> {
            Map<String, Object> user = caller(d, call);
            Map<String, Object> card = ownCard(d, user, call.need("cardNum"));
            String hex = call.need("password");
            if ("3".equals(call.get("type"))) {
                if (status(card) != INACTIVE) {
                    throw new StubServer.Failure("3005", "该卡已激活");
                }
                String phone = call.get("phone");
                if (phone == null || d.codes.remove("verified:" + phone) == null) {
                    throw new StubServer.Failure("2002", "请先完成手机验证");
                }
                card.put("status", ACTIVE);
            } else if (!passwordMatches(card, call.need("oldPassword"))) {
                throw new StubServer.Failure("3006", "原密码错误");
            }
            setPassword(card, hex);
            return "";
        });

        // Older change-password screen: the current card (cardNum the signer adds), old and new password.
        s.route("/app/gw/user/changePs", call -> {
            Map<String, Object> user = caller(d, call);
            String cardNum = call.get("cardNum");
            Map<String, Object> card = ownCard(d, user, cardNum == null || cardNum.isEmpty()
                    ? text(user.get("cardNum")) : cardNum);
            if (!passwordMatches(card, call.need("oldPs"))) {
                throw new StubServer.Failure("3006", "原密码错误");
            }
            setPassword(card, call.need("newPs"));
            return "";
        });

        // Phone verification for binding or activation: SMS, voice call, check.
        s.route("/app/finance/pwd/getCode", call -> {
            s.sendCode(call.need("phone"));
            return "";
        });
        s.route("/app/gw/user/sendVoiceCode", call -> {
            String phone = phoneOf(d, call.need("cardNum"));
            s.log("voice call to " + phone);
            s.sendCode(phone);
            return "";
        });
        // Shared with the reset-password screens, which send the card number and no phone.
        s.route("/app/finance/pwd/checkCode", call -> {
            String phone = call.get("phone");
            String cardNum = call.get("cardNum");
            if (phone == null || phone.isEmpty()) {
                phone = phoneOf(d, call.need("cardNum"));
            }
            s.checkCode(phone, call.get("code"));
            d.codes.put("verified:" + phone, String.valueOf(call.get("codeType")));
            if (cardNum != null && !cardNum.isEmpty()) {
                d.codes.put("verified:" + cardNum, String.valueOf(call.get("codeType")));
            }
            return true;
        });

        // Reset the login password: card number (or phone) -> phone of the card, SMS or voice code, new password.
        s.route("/app/finance/pwd/getPsCode", call -> {
            Map<String, Object> card = cardOrPhone(d, call.need("cardNum"));
            Map<String, Object> user = Data.find(d.table("users"), "id", card.get("userId"));
            if (user == null) {
                throw new StubServer.Failure("3002", "该卡未绑定手机");
            }
            String phone = String.valueOf(user.get("phone"));
            s.sendCode(phone);
            Map<String, Object> out = new LinkedHashMap<>();
            // The screen masks the number itself.
            out.put("phone", phone);
            out.put("cardNum", card.get("cardNum"));
            out.put("id", String.valueOf(user.get("id")));
            return out;
        });
        s.route("/app/finance/pwd/sendVoiceCode", call -> {
            String phone = phoneOf(d, call.need("cardNum"));
            s.log("voice call to " + phone);
            s.sendCode(phone);
            return "";
        });
        s.route("/app/finance/pwd/changePs", call -> {
            Map<String, Object> card = card(d, call.need("cardNum"));
            if (d.codes.remove("verified:" + card.get("cardNum")) == null) {
                throw new StubServer.Failure("2002", "请先完成验证码校验");
            }
            setPassword(card, call.need("password"));
            return "";
        });
    }

    // ---- lookups ----

    static Map<String, Object> card(Data d, String cardNum) throws StubServer.Failure {
        Map<String, Object> card = Data.find(d.table("cards"), "cardNum", cardNum);
        if (card == null) {
            throw new StubServer.Failure("3000", "卡号不存在");
        }
        return card;
    }

    private static Map<String, Object> ownCard(Data d, Map<String, Object> user, String cardNum)
            throws StubServer.Failure {
        Map<String, Object> card = card(d, cardNum);
        if (!owns(user, card)) {
            throw new StubServer.Failure("3003", "该卡不属于当前账户");
        }
        return card;
    }

    /** A card by its number, or the current card of the user with this phone. */
    private static Map<String, Object> cardOrPhone(Data d, String value) throws StubServer.Failure {
        Map<String, Object> card = Data.find(d.table("cards"), "cardNum", value);
        if (card == null) {
            Map<String, Object> user = Data.find(d.table("users"), "phone", value);
            if (user != null) {
                card = Data.find(d.table("cards"), "cardNum", user.get("cardNum"));
            }
        }
        if (card == null) {
            throw new StubServer.Failure("3000", "卡号或手机号不存在");
        }
        return card;
    }

    /** The phone to call: the card holder's phone for a card number, else the value itself. */
    private static String phoneOf(Data d, String cardOrPhone) throws StubServer.Failure {
        Map<String, Object> card = Data.find(d.table("cards"), "cardNum", cardOrPhone);
        if (card == null) {
            return cardOrPhone;
        }
        Map<String, Object> user = Data.find(d.table("users"), "id", card.get("userId"));
        if (user != null) {
            return String.valueOf(user.get("phone"));
        }
        if (!text(card.get("phone")).isEmpty()) {
            return text(card.get("phone"));
        }
        throw new StubServer.Failure("3002", "该卡未绑定手机");
    }

    /** The signed-in user: by login token, or else by the userId the app stored for this step. */
    private static Map<String, Object> caller(Data d, StubServer.Call call) throws StubServer.Failure {
        String token = call.get("token");
        if (token != null && d.tokens.containsKey(token)) {
            return AccountRoutes.user(d, token);
        }
        Map<String, Object> user = Data.find(d.table("users"), "id", call.get("userId"));
        if (user == null) {
            throw new StubServer.Failure("1115", "登录已失效，请重新登录");
        }
        return user;
    }

    /**
     * The user a binding key stands for: "-1" (from the card manager) is the logged-in user; a login
     * token or a card key from appSelectActiveCards names its user. Null when it names nobody.
     */
    private static Map<String, Object> keyUser(Data d, String key, StubServer.Call call) {
        String id = null;
        if (key == null || key.isEmpty() || "-1".equals(key)) {
            id = d.tokens.get(String.valueOf(call.get("token")));
        } else if (d.tokens.containsKey(key)) {
            id = d.tokens.get(key);
        } else {
            Map<String, Object> grant = Data.find(d.table("cardKeys"), "key", key);
            if (grant != null) {
                id = String.valueOf(grant.get("userId"));
            }
        }
        return id == null ? null : Data.find(d.table("users"), "id", id);
    }

    private static boolean owns(Map<String, Object> user, Map<String, Object> card) {
        return String.valueOf(user.get("id")).equals(text(card.get("userId")));
    }

    static int status(Map<String, Object> card) {
        try {
            return (int) Double.parseDouble(String.valueOf(card.get("status")));
        } catch (NumberFormatException e) {
            return INACTIVE;
        }
    }

    private static String level(Map<String, Object> card) {
        String level = text(card.get("membershipId"));
        return level.isEmpty() ? "0" : level;
    }

    private static String endTime(Map<String, Object> card) {
        String end = text(card.get("endTime"));
        return end.isEmpty() ? "永久" : end;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static long number(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String newToken(Data d, Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        d.tokens.put(token, String.valueOf(user.get("id")));
        return token;
    }

    private static String nextCardNum(Data d) {
        long max = 6200000000000000L;
        for (Map<String, Object> card : d.table("cards")) {
            max = Math.max(max, number(card.get("cardNum")));
        }
        return String.valueOf(max + 1);
    }

    // ---- passwords ----

    /** Lower-case MD5 hex, as the app's PasswordEncoder sends a new password. */
    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String storedHex(Map<String, Object> card) {
        String hex = text(card.get("passwordHex"));
        if (!hex.isEmpty()) {
            return hex;
        }
        String plain = text(card.get("password"));
        return plain.isEmpty() ? "" : md5Hex(plain);
    }

    /** The given password matches as full MD5 hex or as its middle 16 characters (md5Short). */
    static boolean passwordMatches(Map<String, Object> card, String given) {
        String hex = storedHex(card);
        if (hex.isEmpty() || given == null) {
            return false;
        }
        String g = given.toLowerCase();
        return g.equals(hex) || g.equals(hex.substring(8, 24));
    }

    private static void setPassword(Map<String, Object> card, String hex) {
        card.remove("password");
        card.put("passwordHex", hex.toLowerCase());
    }

    // ---- beans ----

    /** CardBean: cardVo (look of the card) and userMembership (membership on it). */
    private static Map<String, Object> cardBean(Map<String, Object> card) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("num", card.get("cardNum"));
        vo.put("style", number(card.getOrDefault("style", 1)));
        vo.put("styleColor", number(card.getOrDefault("styleColor", 2)));
        vo.put("styleImg", text(card.get("styleImg")));
        vo.put("pinyin", text(card.get("pinyin")));
        vo.put("jcName", text(card.get("jcName")));
        vo.put("jcImg", text(card.get("jcImg")));
        vo.put("showType", "0");
        vo.put("created", number(card.get("created")));
        Map<String, Object> ms = new LinkedHashMap<>();
        ms.put("id", card.get("cardNum"));
        ms.put("cardNum", card.get("cardNum"));
        ms.put("userId", text(card.get("userId")));
        ms.put("membershipId", level(card));
        ms.put("membershipNo", text(card.get("membershipNo")));
        ms.put("membershipName", text(card.get("membershipName")));
        ms.put("created", number(card.get("created")));
        ms.put("startTime", number(card.get("created")));
        ms.put("endTime", endTime(card));
        ms.put("status", status(card) == ACTIVE ? 0 : 5);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cardVo", vo);
        bean.put("userMembership", ms);
        bean.put("reapplyUrl", text(card.get("reapplyUrl")));
        return bean;
    }

    /** CardManagerBean: status 0 normal, 5 not activated. */
    private static Map<String, Object> cardManagerBean(Map<String, Object> card) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cardNum", card.get("cardNum"));
        bean.put("webUrl", text(card.get("reapplyUrl")));
        bean.put("created", number(card.get("created")));
        bean.put("showType", 0);
        bean.put("style", number(card.getOrDefault("style", 1)));
        bean.put("endTime", endTime(card));
        bean.put("status", status(card) == ACTIVE ? 0 : 5);
        bean.put("membershipId", level(card));
        bean.put("membershipNo", text(card.get("membershipNo")));
        bean.put("styleImg", text(card.get("styleImg")));
        bean.put("jointCardName", text(card.get("jcName")));
        bean.put("jointCardImg", text(card.get("jcImg")));
        bean.put("pinyin", text(card.get("pinyin")));
        bean.put("styleColor", number(card.getOrDefault("styleColor", 2)));
        return bean;
    }

    /** UserInfo: the user's record on the given card, with the token issued for it. */
    static Map<String, Object> userInfo(Map<String, Object> user, Map<String, Object> card, String token) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("cardNumModel");
        info.keySet().removeIf(k -> k.toLowerCase().contains("password"));
        info.put("cardNum", card.get("cardNum"));
        info.put("membershipId", number(level(card)));
        if (!text(card.get("membershipNo")).isEmpty()) {
            info.put("membershipNo", card.get("membershipNo"));
        }
        info.put("membership", text(card.get("membershipImg")));
        info.put("style", number(card.getOrDefault("style", 1)));
        info.put("styleImg", text(card.get("styleImg")));
        info.put("styleColor", number(card.getOrDefault("styleColor", 2)));
        info.put("token", token);
        return info;
    }
}
