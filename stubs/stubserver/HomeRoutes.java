/*
 * Stand-in backend (see StubServer): the home screen's modules, the image host list, the privacy-policy versions, the
 * membership index (user info, module list, promotion, upgrade permission), the share switches, the app version check and
 * the files it points at for download.
 *
 * Home modules ("homeModules"): one row per module with its appType, sort, name and items; the reply
 * keeps the modules in sort order and, in each, the items shown on Android (osType 0 = all, 1 = Android)
 * in sort order, sent as JSON text in "data" (the app parses it into HomeIndexBean itself).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    /** The Android client's osType in the home items and version rows. */
    private static final String ANDROID = "1";

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        // Home modules for an app type, in order: 0 top menu, 1 icon pages, 2 banner, 3+ sections.
        s.route("/app_hs/v1/indexModel/getNewIndexModelData", call -> {
            String appType = call.need("appType");
            List<Map<String, Object>> modules = sorted(Data.all(copy(d.table("homeModules")), "appType", appType));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> module : modules) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object o : list(module.get("items"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> item = (Map<String, Object>) o;
                    String os = text(item.get("osType"));
                    if (os.isEmpty() || os.equals("0") || os.equals(ANDROID)) {
                        items.add(item);
                    }
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("name", module.get("name"));
                bean.put("data", s.gson.toJson(sorted(items)));
                out.add(bean);
            }
            return out;
        });

        // The image domains the app may load pictures from, as JSON text (the app parses "data"
        // itself): the image domains of this server (ImageRoutes).
        s.route("/system/v1.0/host/getHostList", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("imgDomains", ImageRoutes.domains(s));
            return s.gson.toJson(out);
        });

        // Latest version of each policy type asked for ("1,2"), keyed by type.
        s.route("/app_hs/v1/userNegotiate/getUserNegotiateVersion", call -> {
            String bussType = call.get("bussType");
            Map<String, Object> out = new LinkedHashMap<>();
            for (String type : call.need("type").split(",")) {
                long latest = 0;
                for (Map<String, Object> p : Data.all(copy(d.table("policies")), "type", type.trim())) {
                    if (bussType == null || bussType.equals(text(p.get("bussType")))) {
                        latest = Math.max(latest, number(p.get("version")));
                    }
                }
                out.put(type.trim(), latest);
            }
            return out;
        });

        // Membership info of the card (MbUserInfo): its level and, for a membership card, the
        // membership with its start and end; currentTime is the server's clock for the expiry check.
        s.route("/vip/v1/index/getUserInfo", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String cardNum = call.get("cardNum");
            if (cardNum == null || cardNum.isEmpty()) {
                cardNum = text(user.get("cardNum"));
            }
            Map<String, Object> card = Data.find(d.table("cards"), "cardNum", cardNum);
            if (card == null || !text(user.get("id")).equals(text(card.get("userId")))) {
                throw new StubServer.Failure("3003", "该卡不属于当前账户");
            }
            int membershipId = (int) number(card.get("membershipId"));
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("val", number(card.get("exp")));
            level.put("cardNum", cardNum);
            level.put("levelId", membershipId);
            List<Map<String, Object>> memberships = new ArrayList<>();
            if (membershipId > 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("membershipId", membershipId);
                m.put("id", userMembershipId(card));
                m.put("startTime", number(card.get("created")));
                m.put("endTime", endTime(card.get("endTime")));
                memberships.add(m);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("currentTime", System.currentTimeMillis());
            info.put("userLevel", level);
            info.put("memberships", memberships);
            info.put("userMembershipLogoIcon", text(card.get("membershipImg")));
            return info;
        });

        // Membership index modules for a membership (0 = every membership) that this app version has.
        s.route("/vip/v1/module/listAppVersionControl", call -> {
            String membershipId = call.need("membershipId");
            String appVersion = call.get("versionNo");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : copy(d.table("mbModules"))) {
                String owner = text(m.get("membershipId"));
                boolean forMember = owner.equals("0") || owner.equals(membershipId);
                String min = text(m.get("minVersion"));
                boolean forVersion = min.isEmpty() || appVersion == null || compareVersion(appVersion, min) >= 0;
                if (forMember && forVersion) {
                    out.add(m);
                }
            }
            return sorted(out);
        });

        // Whether a membership promotion runs now on the platform, and whether it carries a tag.
        s.route("/vip/v1/promoteModule/getMembershipPromote", call -> {
            String platform = call.need("platform");
            long now = System.currentTimeMillis();
            boolean hasPromote = false;
            boolean hasTag = false;
            for (Map<String, Object> p : Data.all(copy(d.table("mbPromotes")), "platform", platform)) {
                if (number(p.get("startTime")) <= now && now < number(p.get("endTime"))) {
                    hasPromote = true;
                    hasTag |= Boolean.TRUE.equals(p.get("tag"));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("hasPromote", hasPromote);
            out.put("hasTag", hasTag);
            return out;
        });

        // Whether the user may take the membership upgrade (data 1, else 0): an upgrade promotion
        // runs now on the app's platform (1), and the current card is the user's own, in use and
        // below the highest membership level there are privileges for.
        s.route("/ac_hs/v1/activity/checkCashActivityPermission", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String cardNum = call.get("cardNum") == null ? text(user.get("cardNum")) : call.get("cardNum");
            Map<String, Object> card = Data.find(d.table("cards"), "cardNum", cardNum);
            long now = System.currentTimeMillis();
            boolean promote = false;
            for (Map<String, Object> p : Data.all(copy(d.table("mbPromotes")), "platform", "1")) {
                promote |= number(p.get("startTime")) <= now && now < number(p.get("endTime"));
            }
            long top = 0;
            for (Map<String, Object> p : copy(d.table("privileges"))) {
                top = Math.max(top, number(p.get("membershipId")));
            }
            boolean own = card != null && text(user.get("id")).equals(text(card.get("userId")))
                    && number(card.get("status")) == CardRoutes.ACTIVE;
            return promote && own && number(card.get("membershipId")) < top ? 1 : 0;
        });

        // Share switches and keys per platform, as JSON text (the app parses "data" a second time).
        s.route("/app_hs/v1/share/getShareConfig", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String platform : new String[]{"qq", "wx", "sina"}) {
                Map<String, Object> p = Data.find(d.table("sharePlatforms"), "platform", platform);
                boolean show = p != null && Boolean.TRUE.equals(p.get("show"));
                out.put(platform + "ShareIsSHOW", show);
                out.put(platform + "ShareKey", p == null ? "" : text(p.get("key")));
            }
            return s.gson.toJson(out);
        });

        // The newest release for the client's OS; a client below the release's minimum supported
        // version must update. apkUrl points at this server's download path.
        s.route("/system/v1.0/appVersion/getAppVersion", call -> {
            String osType = call.get("osType") == null ? ANDROID : call.get("osType");
            String clientVersion = call.get("appVersion");
            Map<String, Object> latest = null;
            for (Map<String, Object> v : Data.all(copy(d.table("appVersions")), "osType", osType)) {
                if (latest == null || compareVersion(text(v.get("version")), text(latest.get("version"))) > 0) {
                    latest = v;
                }
            }
            if (latest == null) {
                return null;
            }
            String minSupported = text(latest.get("minSupportedVersion"));
            boolean force = clientVersion != null && !minSupported.isEmpty()
                    && compareVersion(clientVersion, minSupported) < 0;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("version", latest.get("version"));
            out.put("detail", latest.get("detail"));
            out.put("apkUrl", s.url() + "/download/" + text(latest.get("file")));
            out.put("androidMinVersion", number(latest.get("androidMinVersion")));
            out.put("isForceUpdate", force ? 1 : 0);
            return out;
        });

        // Files offered for download (the release APK, data files), served by name as raw bytes.
        for (Map<String, Object> f : copy(d.table("downloads"))) {
            String name = text(f.get("name"));
            s.route("/download/" + name, call -> {
                Map<String, Object> file = Data.find(d.table("downloads"), "name", name);
                if (file == null) {
                    throw new StubServer.Failure("404", "文件不存在");
                }
                return text(file.get("content")).getBytes(StandardCharsets.UTF_8);
            });
        }
    }

    /** A snapshot of a table, safe to walk while other requests change it. */
    static List<Map<String, Object>> copy(List<Map<String, Object>> table) {
        synchronized (table) {
            return new ArrayList<>(table);
        }
    }

    /** The records ordered by their "sort" field. */
    static List<Map<String, Object>> sorted(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        out.sort(Comparator.comparingLong(r -> number(r.get("sort"))));
        return out;
    }

    static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return (long) Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Compares dotted versions part by part: 2.10.0 is newer than 2.9.3. */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i].replaceAll("\\D", "")) : 0;
            long q = i < y.length ? number(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The card's membership record id, or one made from the card number. */
    private static long userMembershipId(Map<String, Object> card) {
        long id = number(card.get("userMembershipId"));
        if (id > 0) {
            return id;
        }
        String num = text(card.get("cardNum"));
        return number(num.substring(Math.max(0, num.length() - 6)));
    }

    /** A membership's end as epoch millis: a date is its last moment; "永久" (or none) never ends. */
    private static long endTime(Object end) {
        String text = text(end);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() + 24L * 3600 * 1000 - 1;
        } catch (ParseException e) {
            return number(end) > 0 ? number(end) : Long.MAX_VALUE / 2;
        }
    }
}
