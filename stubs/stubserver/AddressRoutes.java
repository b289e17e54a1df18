/*
 * Stand-in backend (see StubServer): the logged-in user's shipping addresses (table "addresses").
 * Lists them (or only the default one), adds, edits, removes and sets the default; a user has at most
 * one default address (isDefault 1). A phone that is not an 11-digit mobile number is refused.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AddressRoutes {

    private static final String[] FIELDS = {"name", "phone", "address", "area", "provinceCode", "cityCode", "townCode"};

    private AddressRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        s.route("/uc_hs/v2/userAddress/getByUid", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            boolean onlyDefault = "1".equals(call.get("isDefault"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Data.all(d.table("addresses"), "userId", user.get("id"))) {
                if (!onlyDefault || isDefault(a)) {
                    out.add(bean(a));
                }
            }
            // The default address first, the rest newest first.
            out.sort((x, y) -> {
                int byDefault = Integer.compare(((Number) y.get("isDefault")).intValue(), ((Number) x.get("isDefault")).intValue());
                return byDefault != 0 ? byDefault : Long.compare(id(y.get("id")), id(x.get("id")));
            });
            return out;
        });

        s.route("/uc_hs/v2/userAddress/add", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", nextId(d));
            a.put("userId", String.valueOf(user.get("id")));
            for (String f : FIELDS) {
                a.put(f, call.get(f) == null ? "" : call.get(f));
            }
            for (String f : new String[]{"name", "phone", "address", "area"}) {
                call.need(f);
            }
            checkPhone(call.get("phone"));
            a.put("isDefault", 0);
            d.table("addresses").add(a);
            if ("1".equals(call.get("isDefault"))) {
                makeDefault(d, user, a);
            }
            return a.get("id");
        });

        s.route("/uc_hs/v2/userAddress/edit", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> a = own(d, user, call.need("id"));
            if (call.get("phone") != null) {
                checkPhone(call.get("phone"));
            }
            for (String f : FIELDS) {
                if (call.get(f) != null) {
                    a.put(f, call.get(f));
                }
            }
            if ("1".equals(call.get("isDefault"))) {
                makeDefault(d, user, a);
            } else if ("0".equals(call.get("isDefault"))) {
                a.put("isDefault", 0);
            }
            return a.get("id");
        });

        s.route("/uc_hs/v2/userAddress/remove", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            d.table("addresses").remove(own(d, user, call.need("id")));
            return "";
        });

        s.route("/uc_hs/v2/userAddress/setDefault", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            makeDefault(d, user, own(d, user, call.need("id")));
            return "";
        });
    }

    private static Map<String, Object> own(Data d, Map<String, Object> user, String id) throws StubServer.Failure {
        Map<String, Object> a = Data.find(d.table("addresses"), "id", id);
        if (a == null || !String.valueOf(user.get("id")).equals(String.valueOf(a.get("userId")))) {
            throw new StubServer.Failure("5001", "地址不存在");
        }
        return a;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    private static void checkPhone(String phone) throws StubServer.Failure {
        if (!phone.trim().matches("1\\d{10}")) {
            throw new StubServer.Failure("5002", "请输入正确的手机号码");
        }
    }

    /** The one default address of the user. */
    private static void makeDefault(Data d, Map<String, Object> user, Map<String, Object> chosen) {
        for (Map<String, Object> a : Data.all(d.table("addresses"), "userId", user.get("id"))) {
            a.put("isDefault", a == chosen ? 1 : 0);
        }
    }

    private static boolean isDefault(Map<String, Object> a) {
        return "1".equals(String.valueOf(a.get("isDefault")).replace(".0", ""));
    }

    private static Map<String, Object> bean(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", String.valueOf(a.get("id")));
        for (String f : FIELDS) {
            out.put(f, a.get(f) == null ? "" : String.valueOf(a.get(f)));
        }
        out.put("isDefault", isDefault(a) ? 1 : 0);
        return out;
    }

    private static long id(Object value) {
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static synchronized String nextId(Data d) {
        long max = 3000;
        for (Map<String, Object> a : d.table("addresses")) {
            max = Math.max(max, id(a.get("id")));
        }
        return String.valueOf(max + 1);
    }
}
