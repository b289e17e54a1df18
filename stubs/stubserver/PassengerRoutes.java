/*
 * Stand-in backend (see StubServer): the logged-in user's saved passengers/contacts (table
 * "passengers"). Lists them, adds, edits and removes; one certificate (type + number) is saved once per
 * user. The list goes back as JSON text in data, as the app parses it itself.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PassengerRoutes {

    private PassengerRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        // bid names the business asking (4 flights, 11 door tickets); the contacts are the user's own.
        s.route("/uc_hs/v2/contact/getByUserId", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Data.all(d.table("passengers"), "uid", user.get("id"))) {
                out.add(bean(p));
            }
            out.sort((x, y) -> Long.compare((Long) y.get("updated"), (Long) x.get("updated")));
            return s.gson.toJson(out);
        });

        s.route("/uc_hs/v2/contact/add", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String name = call.need("name");
            String certType = call.need("certType");
            String certNo = call.need("certNo");
            if (same(d, user, certType, certNo, null) != null) {
                throw new StubServer.Failure("6002", "该证件的乘客已存在");
            }
            long now = System.currentTimeMillis();
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", nextId(d));
            p.put("uid", String.valueOf(user.get("id")));
            p.put("name", name);
            p.put("phone", text(call.get("phone")));
            p.put("certType", certType);
            p.put("certNo", certNo);
            p.put("bornDate", bornDate(certType, certNo, call.get("bornDate")));
            p.put("sex", call.get("sex") == null ? "0" : call.get("sex"));
            p.put("type", call.get("type") == null ? "1" : call.get("type"));
            p.put("bid", text(call.get("bid")));
            p.put("created", now);
            p.put("updated", now);
            d.table("passengers").add(p);
            return String.valueOf(p.get("id"));
        });

        s.route("/uc_hs/v2/contact/edit", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> p = own(d, user, call.need("id"));
            String certType = call.get("certType") == null ? text(p.get("certType")) : call.get("certType");
            String certNo = call.get("certNo") == null ? text(p.get("certNo")) : call.get("certNo");
            if (same(d, user, certType, certNo, p) != null) {
                throw new StubServer.Failure("6002", "该证件的乘客已存在");
            }
            for (String f : new String[]{"name", "phone", "type"}) {
                if (call.get(f) != null) {
                    p.put(f, call.get(f));
                }
            }
            p.put("certType", certType);
            p.put("certNo", certNo);
            p.put("bornDate", bornDate(certType, certNo, call.get("bornDate")));
            p.put("updated", System.currentTimeMillis());
            return String.valueOf(p.get("id"));
        });

        s.route("/uc_hs/v2/contact/remove", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            d.table("passengers").remove(own(d, user, call.need("id")));
            return "";
        });
    }

    private static Map<String, Object> own(Data d, Map<String, Object> user, String id) throws StubServer.Failure {
        Map<String, Object> p = Data.find(d.table("passengers"), "id", id);
        if (p == null || !String.valueOf(user.get("id")).equals(String.valueOf(p.get("uid")))) {
            throw new StubServer.Failure("6001", "乘客不存在");
        }
        return p;
    }

    /** Another saved passenger of the user with this certificate, or null. */
    private static Map<String, Object> same(Data d, Map<String, Object> user, String certType, String certNo,
                                            Map<String, Object> except) {
        for (Map<String, Object> p : Data.all(d.table("passengers"), "uid", user.get("id"))) {
            if (p != except && certType.equals(intText(p.get("certType")))
                    && certNo.equalsIgnoreCase(text(p.get("certNo")))) {
                return p;
            }
        }
        return null;
    }

    /** The born date given, or for an ID card / household register (types 1, 9) the one in its number. */
    private static String bornDate(String certType, String certNo, String given) {
        if (given != null && !given.isEmpty()) {
            return given;
        }
        if (("1".equals(certType) || "9".equals(certType)) && certNo.length() == 18) {
            return certNo.substring(6, 10) + "-" + certNo.substring(10, 12) + "-" + certNo.substring(12, 14);
        }
        return "";
    }

    /** PassengerBen: numbers as numbers. */
    private static Map<String, Object> bean(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", number(p.get("id")));
        out.put("uid", number(p.get("uid")));
        out.put("name", text(p.get("name")));
        out.put("phone", text(p.get("phone")));
        out.put("certType", number(p.get("certType")));
        out.put("certNo", text(p.get("certNo")));
        out.put("bornDate", text(p.get("bornDate")));
        out.put("sex", number(p.get("sex")));
        out.put("type", number(p.get("type")));
        out.put("created", number(p.get("created")));
        out.put("updated", number(p.get("updated")));
        out.put("isDel", false);
        return out;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String intText(Object value) {
        return String.valueOf(number(value));
    }

    private static Long number(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static synchronized long nextId(Data d) {
        long max = 7000;
        for (Map<String, Object> p : d.table("passengers")) {
            max = Math.max(max, number(p.get("id")));
        }
        return max + 1;
    }
}
