/*
 * Stand-in backend (see StubServer): virtual recharges. Phone number lookup (province, carrier), phone
 * credit and data packages (defaults and the ones sold for a number), product categories and products
 * with their SKUs, recommendations, the recharge banner, oil card accounts (lookup and the user's saved
 * ones), usable coupons, orders (create with the amount worked out from the SKU or package price minus
 * the coupon, list, detail, pay countdown, cancel, delete) and the gold given for a paid order.
 *
 * Categories ("rechargeCategories"): id is the parent category an order carries as cpid (1 oil card,
 * 3 entertainment, 6 phone credit, 7 data), cid the product category the centres list (2, 4, 6, 7),
 * listGroup the order-list tab (1 entertainment and oil, 2 phone credit and data).
 * Order status: 1 unpaid, 2 paid, 4 or 11 done, 3 or 12 failed, 5 refunded, 7 refunding, 9 cancelled by
 * the user, 10 cancelled when the pay time ran out.
 *
 * The paths the app reaches through Retrofit's NetResult<String> (RechargeService) get their data as
 * JSON text, since Gson reads a String there; the OkHttp paths parse data with fastjson or org.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class RechargeRoutes {

    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int CANCELLED = 9;
    static final int TIMED_OUT = 10;
    /** How long an order may stay unpaid, in seconds. */
    static final long PAY_SECONDS = 15 * 60;
    /** Voucher types (EntertainmentOrderConfig.voucherType) of phone credit and data orders. */
    static final int BILL = 6;
    static final int FLOW = 7;

    private static final AtomicInteger SEQ = new AtomicInteger();

    private RechargeRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        // ---- phone credit and data ----

        s.route("/virtualplatform/remote/mobile/getMobileInfo", call -> phoneInfo(d, call.need("phone")));

        // Default packages, before a number is known: one per amount, at its lowest price.
        s.route("/virtualplatform/remote/mobile/getCostInfo", call -> {
            int busiType = (int) HomeRoutes.number(call.need("busiType"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (busiType == 1) {
                Map<String, Map<String, Object>> byAmount = new LinkedHashMap<>();
                for (Map<String, Object> bill : byAmount(HomeRoutes.copy(d.table("mobileBills")))) {
                    String amount = HomeRoutes.text(bill.get("voucherAmount"));
                    Map<String, Object> best = byAmount.get(amount);
                    if (best == null || money(bill.get("payAmount")).compareTo(money(best.get("payAmount"))) < 0) {
                        byAmount.put(amount, bill);
                    }
                }
                for (Map<String, Object> bill : byAmount.values()) {
                    out.add(billBean(bill, busiType));
                }
            } else {
                for (Map<String, Object> pack : byAmount(HomeRoutes.copy(d.table("flowPackages")))) {
                    List<Map<String, Object>> configs = Data.all(HomeRoutes.copy(d.table("flowConfigs")), "packageId", pack.get("id"));
                    if (!configs.isEmpty()) {
                        out.add(flowBean(pack, configs, false));
                    }
                }
            }
            return out;
        });

        // Packages sold for this number: its carrier's bills, or its carrier's data offers that are
        // national or for its province.
        s.route("/virtualplatform/remote/mobile/getSoldInfo", call -> {
            Map<String, Object> phone = phoneInfo(d, call.need("phone"));
            int busiType = (int) HomeRoutes.number(call.need("busiType"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (busiType == 1) {
                List<Map<String, Object>> bills = new ArrayList<>();
                for (Map<String, Object> bill : byAmount(Data.all(HomeRoutes.copy(d.table("mobileBills")), "carriersName", phone.get("carriersName")))) {
                    bills.add(billBean(bill, busiType));
                }
                out.put("billSoldConfigs", bills);
            } else {
                List<Map<String, Object>> packs = new ArrayList<>();
                for (Map<String, Object> pack : byAmount(HomeRoutes.copy(d.table("flowPackages")))) {
                    List<Map<String, Object>> configs = new ArrayList<>();
                    for (Map<String, Object> c : Data.all(HomeRoutes.copy(d.table("flowConfigs")), "packageId", pack.get("id"))) {
                        if (flowConfigFits(c, phone)) {
                            configs.add(c);
                        }
                    }
                    if (!configs.isEmpty()) {
                        packs.add(flowBean(pack, configs, true));
                    }
                }
                out.put("flowSoldConfigs", packs);
            }
            return out;
        });

        // The recharge centre's banners of a type, shown ones only, in order.
        s.route("/system/v1.0/banner/getBannerByType", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : Data.all(HomeRoutes.copy(d.table("banners")), "type", call.need("type"))) {
                if (!Boolean.FALSE.equals(b.get("isShow"))) {
                    out.add(b);
                }
            }
            return HomeRoutes.sorted(out);
        });

        // ---- products ----

        s.route("/virtualplatform/remote/product/getProductByCategory", call -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : HomeRoutes.sorted(Data.all(HomeRoutes.copy(d.table("products")), "cid", call.need("cid")))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                for (String key : new String[]{"id", "cid", "img", "title", "subTitle", "keyId", "channelId"}) {
                    bean.put(key, p.get(key));
                }
                all.add(bean);
            }
            return s.gson.toJson(page(all, call));
        });

        s.route("/virtualplatform/remote/product/getProductDetail", call -> {
            Map<String, Object> p = product(d, call.need("pid"));
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", p.get("id"));
            product.put("cid", p.get("cid"));
            product.put("title", p.get("title"));
            List<Map<String, Object>> skus = new ArrayList<>();
            for (Map<String, Object> sku : Data.all(HomeRoutes.copy(d.table("skus")), "productId", p.get("id"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", sku.get("id"));
                bean.put("price", sku.get("price"));
                bean.put("refPrice", sku.get("refPrice"));
                bean.put("skuAttrVos", sku.get("skuAttrVos"));
                skus.add(bean);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("product", product);
            out.put("productSkuList", skus);
            return s.gson.toJson(out);
        });

        // Other recharge categories to offer, leaving out the one given.
        s.route("/virtualplatform/remote/product/getRecommendInfo", call -> {
            String removeCid = HomeRoutes.text(call.get("removeCid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : HomeRoutes.sorted(HomeRoutes.copy(d.table("rechargeCategories")))) {
                if (!HomeRoutes.text(c.get("id")).equals(removeCid)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("id", c.get("id"));
                    bean.put("name", c.get("name"));
                    bean.put("img", c.get("img"));
                    out.add(bean);
                }
            }
            return s.gson.toJson(out);
        });

        // ---- oil card accounts ----

        // The card issuer's record of a card number (keyId names the issuer).
        s.route("/virtualplatform/remote/thirdParty/getAccountInfo", call -> {
            String keyId = call.need("keyId");
            String accountNo = call.need("accountNum").replace(" ", "");
            for (Map<String, Object> a : Data.all(HomeRoutes.copy(d.table("oilCardRegistry")), "keyId", keyId)) {
                if (accountNo.equals(HomeRoutes.text(a.get("accountNo")))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("keyId", keyId);
                    bean.put("accountName", a.get("accountName"));
                    bean.put("accountNo", accountNo);
                    return s.gson.toJson(bean);
                }
            }
            throw new StubServer.Failure("5001", "未查询到该卡信息，请核对卡号");
        });

        // The user's accounts recharged before for this issuer, latest first.
        s.route("/virtualplatform/remote/order/getAccountInfoList", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String keyId = call.need("keyId");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : Data.all(HomeRoutes.copy(d.table("rechargeAccounts")), "userId", user.get("id"))) {
                if (keyId.equals(HomeRoutes.text(a.get("keyId")))) {
                    mine.add(a);
                }
            }
            mine.sort(Comparator.comparingLong((Map<String, Object> a) -> HomeRoutes.number(a.get("updated"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : mine) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("accountName", a.get("accountName"));
                bean.put("accountNo", a.get("accountNo"));
                out.add(bean);
            }
            return s.gson.toJson(out);
        });

        // ---- coupons ----

        // The user's coupons usable for this business and amount (otherData: what is bought),
        // largest saving first.
        s.route("/coupon/remote/couponUser/usableCouponList", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            BigDecimal amount = money(call.need("orderAmount"));
            long virtualType = 0;
            JsonObject other = object(call.get("otherData"));
            if (other != null && other.has("virtualType")) {
                virtualType = other.get("virtualType").getAsLong();
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Data.all(HomeRoutes.copy(d.table("coupons")), "userId", user.get("id"))) {
                if (usable(c, call.need("bid"), amount, virtualType)) {
                    out.add(c);
                }
            }
            out.sort(Comparator.comparing((Map<String, Object> c) -> money(c.get("substractContent"))).reversed());
            return out;
        });

        // ---- orders ----

        s.route("/oc/v1.0/order/createOrder", call -> createOrder(s, d, call));

        // Cancel by the user: only an unpaid order, which gives its coupon back.
        s.route("/virtualplatform/remote/order/updateOrder", call -> {
            Map<String, Object> order = order(d, call);
            if (HomeRoutes.number(call.need("status")) != CANCELLED) {
                throw new StubServer.Failure("5003", "不支持的订单状态");
            }
            cancel(d, order, CANCELLED);
            return "";
        });

        s.route("/virtualplatform/remote/order/delOrder", call -> {
            remove(order(d, call));
            return "";
        });

        s.route("/virtualplatform/remote/order/userOrderList", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Set<String> cpids = new HashSet<>();
            for (Map<String, Object> c : Data.all(HomeRoutes.copy(d.table("rechargeCategories")), "listGroup", call.need("cpid"))) {
                cpids.add(HomeRoutes.text(c.get("id")));
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : Data.all(HomeRoutes.copy(d.table("orders")), "userId", user.get("id"))) {
                if (!Boolean.TRUE.equals(o.get("deleted")) && cpids.contains(HomeRoutes.text(o.get("cpid")))) {
                    expire(d, o);
                    mine.add(o);
                }
            }
            mine.sort(Comparator.comparingLong((Map<String, Object> o) -> HomeRoutes.number(o.get("createdAt"))).reversed());
            List<Map<String, Object>> beans = new ArrayList<>();
            for (Map<String, Object> o : mine) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("seq", o.get("seq"));
                bean.put("accountName", o.get("accountName"));
                bean.put("account", o.get("account"));
                bean.put("status", o.get("status"));
                bean.put("payFee", plain(money(o.get("payFee"))));
                bean.put("orderFee", HomeRoutes.text(o.get("orderFee")));
                bean.put("cpid", o.get("cpid"));
                bean.put("type", o.get("type"));
                beans.add(bean);
            }
            return s.gson.toJson(page(beans, call));
        });

        s.route("/virtualplatform/remote/order/orderDetail", call -> s.gson.toJson(detail(order(d, call))));

        // Seconds left to pay, as plain text.
        s.route("/virtualplatform/remote/order/getCountDown", call -> String.valueOf(secondsLeft(d, order(d, call))));

        // Gold for a paid order, given once: the paid amount times the category's rate, whole coins.
        s.route("/virtualplatform/remote/order/getGiveGold", call -> {
            Map<String, Object> order = order(d, call);
            synchronized (order) {
                long status = HomeRoutes.number(order.get("status"));
                boolean paid = status == PAID || status == 4 || status == 11;
                if (!paid || Boolean.TRUE.equals(order.get("goldGiven"))) {
                    return "0";
                }
                Map<String, Object> category = Data.find(d.table("rechargeCategories"), "id", order.get("cpid"));
                BigDecimal rate = category == null ? BigDecimal.ZERO : money(category.get("goldRate"));
                long gold = money(order.get("payFee")).multiply(rate).setScale(0, RoundingMode.DOWN).longValue();
                order.put("giveGold", gold);
                order.put("goldGiven", true);
                return String.valueOf(gold);
            }
        });

        // The older voucher order screens (by orderNo): detail, countdown, cancel and hide. Their
        // cancel and hide requests name the order under a key the app leaves blank, so "" is read too.
        s.route("/voucher/remote/order/detail", call -> voucherBean(order(d, call)));
        s.route("/voucher/remote/order/getCountDown", call -> String.valueOf(secondsLeft(d, order(d, call))));
        s.route("/voucher/remote/order/cancelOrder", call -> {
            cancel(d, order(d, call), CANCELLED);
            return "";
        });
        s.route("/voucher/remote/order/notShow", call -> {
            remove(order(d, call));
            return "";
        });
    }

    // ---- orders ----

    /**
     * Creates an unpaid order from the OrderCenterConfig the app sends as "data" (with the
     * EntertainmentOrderConfig as JSON text in its "json"). The price comes from the server's own
     * record of what is bought, less the user's coupon if one is named; the client's fee is not used.
     */
    private static Object createOrder(StubServer s, Data d, StubServer.Call call) throws StubServer.Failure {
        Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
        JsonObject config = object(call.need("data"));
        JsonObject item = config == null ? null : object(string(config, "json"));
        if (item == null) {
            throw new StubServer.Failure("1001", "订单参数错误");
        }
        Map<String, Object> product = product(d, string(item, "pid"));
        Map<String, Object> order = new LinkedHashMap<>();
        int voucherType = (int) HomeRoutes.number(string(item, "voucherType"));
        String account = string(item, "accountNo").replace(" ", "");
        if (account.isEmpty()) {
            throw new StubServer.Failure("1001", "请填写充值账号");
        }
        BigDecimal productFee;
        String orderFee;
        String type = "";
        if (voucherType == BILL || voucherType == FLOW) {
            Map<String, Object> phone = phoneInfo(d, account);
            String soldId = string(item, "soldId");
            if (voucherType == BILL) {
                Map<String, Object> bill = Data.find(d.table("mobileBills"), "id", soldId);
                if (bill == null || !HomeRoutes.text(bill.get("carriersName")).equals(phone.get("carriersName"))) {
                    throw new StubServer.Failure("5002", "该号码不支持所选面值");
                }
                productFee = money(bill.get("payAmount"));
                orderFee = HomeRoutes.text(bill.get("voucherAmount"));
            } else {
                Map<String, Object> c = Data.find(d.table("flowConfigs"), "id", soldId);
                if (c == null || !flowConfigFits(c, phone)) {
                    throw new StubServer.Failure("5002", "该号码不支持所选流量包");
                }
                Map<String, Object> pack = Data.find(d.table("flowPackages"), "id", c.get("packageId"));
                productFee = money(c.get("soldPrice"));
                orderFee = pack == null ? "" : HomeRoutes.text(pack.get("voucherAmount"));
                type = HomeRoutes.text(c.get("content"));
            }
            order.put("soldId", soldId);
        } else {
            Map<String, Object> sku = Data.find(d.table("skus"), "id", string(item, "sid"));
            if (sku == null || !HomeRoutes.text(sku.get("productId")).equals(HomeRoutes.text(product.get("id")))) {
                throw new StubServer.Failure("5002", "所选规格不存在");
            }
            productFee = money(sku.get("price"));
            orderFee = HomeRoutes.text(sku.get("refPrice"));
            List<String> values = new ArrayList<>();
            for (Object o : HomeRoutes.list(sku.get("skuAttrVos"))) {
                values.add(HomeRoutes.text(((Map<?, ?>) o).get("value")));
            }
            type = String.join(" ", values);
            order.put("sid", sku.get("id"));
        }

        String orderType = string(config, "orderType").isEmpty() ? "27" : String.valueOf(HomeRoutes.number(string(config, "orderType")));
        BigDecimal couponFee = BigDecimal.ZERO;
        Map<String, Object> coupon = null;
        String userCouponId = string(config, "userCouponId");
        if (HomeRoutes.number(userCouponId) > 0) {
            coupon = Data.find(d.table("coupons"), "id", userCouponId);
            if (coupon == null || !HomeRoutes.text(coupon.get("userId")).equals(HomeRoutes.text(user.get("id")))
                    || !usable(coupon, orderType, productFee, HomeRoutes.number(product.get("cid")))) {
                throw new StubServer.Failure("5004", "所选礼券不可用");
            }
            couponFee = money(coupon.get("substractContent")).min(productFee);
        }

        long now = System.currentTimeMillis();
        String seq = orderType + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
                + String.format("%04d", SEQ.incrementAndGet() % 10000);
        order.put("seq", seq);
        order.put("orderType", orderType);
        order.put("userId", user.get("id"));
        order.put("cid", product.get("cid"));
        order.put("cpid", product.get("cpid"));
        order.put("pid", product.get("id"));
        order.put("title", product.get("title"));
        order.put("type", type);
        order.put("voucherType", voucherType);
        order.put("account", account);
        order.put("accountName", string(item, "accountName"));
        order.put("orderFee", orderFee);
        order.put("productFee", productFee.doubleValue());
        order.put("couponFee", couponFee.doubleValue());
        order.put("couponId", coupon == null ? "" : HomeRoutes.text(coupon.get("id")));
        order.put("payFee", productFee.subtract(couponFee).doubleValue());
        order.put("giveGold", 0);
        order.put("status", UNPAID);
        // What the cashier (PayRoutes) reads: the amount to pay, names, and when the pay time ends.
        order.put("amount", order.get("payFee"));
        order.put("orderTypeName", category(d, product).isEmpty() ? product.get("title") : category(d, product));
        order.put("orderName", (account + " " + product.get("title") + " " + (type.isEmpty() ? orderFee : type)).trim());
        order.put("expireTime", now + PAY_SECONDS * 1000);
        order.put("createdAt", now);
        order.put("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        if (coupon != null) {
            synchronized (coupon) {
                if (HomeRoutes.number(coupon.get("status")) != 0) {
                    throw new StubServer.Failure("5004", "所选礼券不可用");
                }
                coupon.put("status", 1);
                coupon.put("orderSeq", seq);
            }
        }
        d.table("orders").add(order);
        if (!HomeRoutes.text(product.get("keyId")).isEmpty()) {
            saveAccount(d, user, HomeRoutes.text(product.get("keyId")), account, string(item, "accountName"), now);
        }
        s.log("order " + seq + " created: " + product.get("title") + " " + account + " pay " + plain(money(order.get("payFee"))));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderSeq", seq);
        out.put("orderType", orderType);
        out.put("orderNo", seq);
        return s.gson.toJson(out);
    }

    /** The logged-in user's order named by orderSeq (or orderNo), with a lapsed unpaid order closed. */
    private static Map<String, Object> order(Data d, StubServer.Call call) throws StubServer.Failure {
        Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
        String seq = call.get("orderSeq");
        if (seq == null || seq.isEmpty()) {
            seq = call.get("orderNo");
        }
        if (seq == null || seq.isEmpty()) {
            seq = call.get("");
        }
        Map<String, Object> order = Data.find(d.table("orders"), "seq", seq);
        if (order == null || !HomeRoutes.text(order.get("userId")).equals(HomeRoutes.text(user.get("id")))
                || Boolean.TRUE.equals(order.get("deleted"))) {
            throw new StubServer.Failure("5005", "订单不存在");
        }
        expire(d, order);
        return order;
    }

    /**
     * An unpaid order past its pay time is closed; a closed order (here or by the cashier, which
     * closes with 9) gives its coupon back.
     */
    private static void expire(Data d, Map<String, Object> order) {
        synchronized (order) {
            if (HomeRoutes.number(order.get("status")) == UNPAID && secondsLeft(d, order) <= 0) {
                order.put("status", TIMED_OUT);
            }
            long status = HomeRoutes.number(order.get("status"));
            if (status == CANCELLED || status == TIMED_OUT) {
                releaseCoupon(d, order);
            }
        }
    }

    /** Seconds left to pay an unpaid order: until its expireTime, else PAY_SECONDS after creation. */
    private static long secondsLeft(Data d, Map<String, Object> order) {
        if (HomeRoutes.number(order.get("status")) != UNPAID) {
            return 0;
        }
        long end = HomeRoutes.number(order.get("expireTime"));
        if (end <= 0) {
            end = HomeRoutes.number(order.get("createdAt")) + PAY_SECONDS * 1000;
        }
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    private static void cancel(Data d, Map<String, Object> order, int status) throws StubServer.Failure {
        synchronized (order) {
            if (HomeRoutes.number(order.get("status")) != UNPAID) {
                throw new StubServer.Failure("5003", "订单当前状态不能取消");
            }
            order.put("status", status);
            releaseCoupon(d, order);
        }
    }

    private static void releaseCoupon(Data d, Map<String, Object> order) {
        Map<String, Object> coupon = Data.find(d.table("coupons"), "id", order.get("couponId"));
        if (coupon != null && HomeRoutes.text(order.get("seq")).equals(HomeRoutes.text(coupon.get("orderSeq")))) {
            coupon.put("status", 0);
            coupon.remove("orderSeq");
        }
    }

    /** Hides an order from the lists; unpaid and paid-but-not-done orders stay. */
    private static void remove(Map<String, Object> order) throws StubServer.Failure {
        synchronized (order) {
            long status = HomeRoutes.number(order.get("status"));
            if (status == UNPAID || status == PAID) {
                throw new StubServer.Failure("5003", "订单当前状态不能删除");
            }
            order.put("deleted", true);
        }
    }

    /** OrderDetailBean. */
    private static Map<String, Object> detail(Map<String, Object> o) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("seq", o.get("seq"));
        bean.put("couponId", o.get("couponId"));
        bean.put("couponFee", o.get("couponFee"));
        bean.put("productFee", o.get("productFee"));
        bean.put("payFee", o.get("payFee"));
        bean.put("giveGold", o.get("giveGold"));
        bean.put("orderFee", HomeRoutes.text(o.get("orderFee")));
        bean.put("account", o.get("account"));
        bean.put("title", o.get("title"));
        bean.put("type", o.get("type"));
        bean.put("createdTime", o.get("createdTime"));
        bean.put("status", o.get("status"));
        bean.put("cpid", o.get("cpid"));
        return bean;
    }

    /** RechargeOrderBean of the voucher screens: voucherType 1 phone credit, 2 data; status as they show it. */
    private static Map<String, Object> voucherBean(Map<String, Object> o) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("seq", o.get("seq"));
        bean.put("orderAmount", money(o.get("productFee")).doubleValue());
        bean.put("realPayment", money(o.get("payFee")).doubleValue());
        bean.put("voucherAccount", o.get("account"));
        bean.put("createdTime", o.get("createdAt"));
        bean.put("voucherType", HomeRoutes.number(o.get("voucherType")) == FLOW ? 2 : 1);
        bean.put("voucherAmount", HomeRoutes.text(o.get("orderFee")));
        bean.put("status", statusText(HomeRoutes.number(o.get("status"))));
        return bean;
    }

    /** The status code the order status layout shows: 1 unpaid, 2 cancelled, 3 recharging, 4 refunding, 5 done, 6 refunded, 8 failed. */
    private static String statusText(long status) {
        switch ((int) status) {
            case 1:
                return "1";
            case 2:
                return "3";
            case 4:
            case 11:
                return "5";
            case 5:
                return "6";
            case 7:
                return "4";
            case 3:
            case 12:
                return "8";
            default:
                return "2";
        }
    }

    private static void saveAccount(Data d, Map<String, Object> user, String keyId, String accountNo, String name, long now) {
        List<Map<String, Object>> accounts = d.table("rechargeAccounts");
        synchronized (accounts) {
            for (Map<String, Object> a : accounts) {
                if (HomeRoutes.text(a.get("userId")).equals(HomeRoutes.text(user.get("id")))
                        && keyId.equals(HomeRoutes.text(a.get("keyId"))) && accountNo.equals(HomeRoutes.text(a.get("accountNo")))) {
                    a.put("updated", now);
                    if (!name.isEmpty()) {
                        a.put("accountName", name);
                    }
                    return;
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("userId", user.get("id"));
            a.put("keyId", keyId);
            a.put("accountNo", accountNo);
            a.put("accountName", name);
            a.put("updated", now);
            accounts.add(a);
        }
    }

    // ---- lookups ----

    /** Province and carrier of a mobile number, from the longest matching number segment. */
    private static Map<String, Object> phoneInfo(Data d, String phone) throws StubServer.Failure {
        phone = phone.replace(" ", "");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Failure("5000", "请输入正确的手机号码");
        }
        String carrier = null;
        Map<String, Object> province = null;
        int carrierLength = 0;
        int provinceLength = 0;
        for (Map<String, Object> seg : HomeRoutes.copy(d.table("mobileSegments"))) {
            String prefix = HomeRoutes.text(seg.get("prefix"));
            if (!phone.startsWith(prefix)) {
                continue;
            }
            if (seg.get("carriersName") != null && prefix.length() > carrierLength) {
                carrier = HomeRoutes.text(seg.get("carriersName"));
                carrierLength = prefix.length();
            }
            if (seg.get("provinceId") != null && prefix.length() > provinceLength) {
                province = seg;
                provinceLength = prefix.length();
            }
        }
        if (carrier == null) {
            throw new StubServer.Failure("5000", "暂不支持该号码充值");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("phone", phone);
        out.put("provinceId", province == null ? "" : HomeRoutes.text(province.get("provinceId")));
        out.put("provinceName", province == null ? "" : HomeRoutes.text(province.get("provinceName")));
        out.put("carriersName", carrier);
        return out;
    }

    /** The name of the product's parent category ("话费充值", ...), or "". */
    private static String category(Data d, Map<String, Object> product) {
        Map<String, Object> c = Data.find(d.table("rechargeCategories"), "id", product.get("cpid"));
        return c == null ? "" : HomeRoutes.text(c.get("name"));
    }

    private static Map<String, Object> product(Data d, String pid) throws StubServer.Failure {
        Map<String, Object> p = Data.find(d.table("products"), "id", pid);
        if (p == null) {
            throw new StubServer.Failure("5006", "商品不存在");
        }
        return p;
    }

    /** A data offer for the number: its carrier's, and national (subType 1) or for its province (2). */
    private static boolean flowConfigFits(Map<String, Object> config, Map<String, Object> phone) {
        if (!HomeRoutes.text(config.get("carriersName")).equals(phone.get("carriersName"))) {
            return false;
        }
        return HomeRoutes.number(config.get("subType")) != 2
                || HomeRoutes.text(config.get("provinceId")).equals(phone.get("provinceId"));
    }

    /** BillSelectBean of a phone credit package. */
    private static Map<String, Object> billBean(Map<String, Object> bill, int busiType) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", HomeRoutes.text(bill.get("id")));
        bean.put("voucherAmount", HomeRoutes.text(bill.get("voucherAmount")));
        bean.put("soldPrice", money(bill.get("payAmount")).doubleValue());
        bean.put("payAmount", money(bill.get("payAmount")).doubleValue());
        bean.put("busiType", busiType);
        return bean;
    }

    /** BillSelectBean of a data package: its lowest offer's price, and the offers themselves if asked. */
    private static Map<String, Object> flowBean(Map<String, Object> pack, List<Map<String, Object>> configs, boolean withConfigs) {
        BigDecimal lowest = null;
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Map<String, Object> c : configs) {
            BigDecimal price = money(c.get("soldPrice"));
            lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("id", HomeRoutes.text(c.get("id")));
            offer.put("voucherAmount", HomeRoutes.text(pack.get("voucherAmount")));
            offer.put("soldPrice", price.doubleValue());
            offer.put("busiType", 2);
            offer.put("subType", HomeRoutes.number(c.get("subType")));
            offer.put("provinceName", HomeRoutes.text(c.get("provinceName")));
            offer.put("provinceId", HomeRoutes.text(c.get("provinceId")));
            offer.put("content", c.get("content"));
            BigDecimal face = money(c.get("faceValue"));
            offer.put("discount", face.signum() == 0 ? 1.0 : price.divide(face, 2, RoundingMode.HALF_UP).doubleValue());
            offers.add(offer);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", HomeRoutes.text(pack.get("id")));
        bean.put("voucherAmount", HomeRoutes.text(pack.get("voucherAmount")));
        bean.put("soldPrice", lowest == null ? 0.0 : lowest.doubleValue());
        bean.put("payAmount", lowest == null ? 0.0 : lowest.doubleValue());
        bean.put("busiType", 2);
        if (withConfigs) {
            bean.put("soldConfigAppVos", offers);
        }
        return bean;
    }

    /** Packages in order of their face amount. */
    private static List<Map<String, Object>> byAmount(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((Map<String, Object> r) -> money(r.get("voucherAmount"))));
        return out;
    }

    /** Whether an unused coupon of the user may be taken for this business, amount and product category. */
    private static boolean usable(Map<String, Object> coupon, String bid, BigDecimal amount, long virtualType) {
        if (HomeRoutes.number(coupon.get("status")) != 0 || !bid.equals(HomeRoutes.text(coupon.get("bid")))) {
            return false;
        }
        if (amount.compareTo(money(coupon.get("conditionPrice"))) < 0) {
            return false;
        }
        long scope = HomeRoutes.number(coupon.get("virtualType"));
        if (scope != 0 && scope != virtualType) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= day(coupon.get("useStartTime"), 0) && now < day(coupon.get("useEndTime"), 1);
    }

    /** The start of the day written "yyyy.MM.dd", plus days; an empty date is no limit. */
    private static long day(Object date, int plusDays) {
        String text = HomeRoutes.text(date);
        if (text.isEmpty()) {
            return plusDays == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        try {
            return new SimpleDateFormat("yyyy.MM.dd").parse(text).getTime() + plusDays * 24L * 3600 * 1000;
        } catch (ParseException e) {
            return plusDays == 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
    }

    /** A page of records (pageNum from 1, pageSize) with the paging fields the lists read. */
    private static Map<String, Object> page(List<Map<String, Object>> all, StubServer.Call call) {
        int pageNum = Math.max(1, call.getInt("pageNum", 1));
        int pageSize = Math.max(1, call.getInt("pageSize", 20));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<>(all.subList(from, to)));
        out.put("pageNum", pageNum);
        out.put("pageSize", pageSize);
        out.put("total", all.size());
        out.put("hasNextPage", to < all.size());
        return out;
    }

    static BigDecimal money(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject object(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
