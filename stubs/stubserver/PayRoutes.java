/*
 * Stand-in backend (see StubServer): the cashier. The pay countdown of an unpaid order, the pay
 * channels offered for it, paying it by channel (wallet debit with the pay password, WeChat and
 * Alipay pay parameters, bank-card and black-card web pages, credit instalments, free purchase),
 * the trade and order status queries, the small-amount no-password setting, the black-card pay
 * methods and the pay password itself.
 *
 * Records: "orders" (seq, userId, orderType, orderTypeName, orderName, amount, status, createdTime or
 * expireTime; status 1 awaiting payment, 2 paid, 9 cancelled, 10 closed when the pay time ran out), "wallets" (per user:
 * balance, payPassword as the app sends it, usePwd 1 no password up to allowAmount / 2 always a
 * password, lastPayChannel), "payChannels" (the cashier rows), "payments" (one per pay attempt),
 * "payMerchants" (the merchant ids the pay parameters carry), "bankCards" (bound cards by userId).
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class PayRoutes {

    /**
     * Order statuses, as the app's order lists read them (and RechargeRoutes keeps them): 1 awaiting
     * payment, 2 paid, 4 / 11 done, 9 cancelled by the user, 10 closed when the pay time ran out.
     */
    static final int WAIT_PAY = 1;
    static final int PAID = 2;
    static final int CANCELLED = 9;
    static final int TIMED_OUT = 10;

    /** How long an order may wait for payment, counted from its creation. */
    static final long PAY_WINDOW_SECONDS = 30 * 60;

    /** The key the Alipay order strings are signed with (RSA2), made once per run. */
    private static KeyPair alipayKeys;

    private PayRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        s.route("/oc/v1.0/order/payCountDown", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            synchronized (d) {
                Map<String, Object> order = payableOrder(d, user, call.need("seq"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("orderType", orderType(order, call.get("orderType")));
                out.put("orderTypeName", str(order.get("orderTypeName"), "订单"));
                out.put("orderSeq", seq(order));
                out.put("payAmount", num(amount(order)));
                out.put("countdown", remainingSeconds(order));
                out.put("orderName", str(order.get("orderName"), ""));
                out.put("effectiveTime", time(deadline(order)));
                return out;
            }
        });

        s.route("/counter/v1/counter/queryPayChannels", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            synchronized (d) {
                Map<String, Object> order = payableOrder(d, user, call.need("orderNo"));
                return channels(d, user, order, call.get("client"));
            }
        });

        s.route("/anvepay/v2_0/remote/anvepay/pay", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            synchronized (d) {
                return pay(s, d, user, call);
            }
        });

        s.route("/anvepay/anvepay/query/trade", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            synchronized (d) {
                Map<String, Object> order = ownOrder(d, user, call.need("orderSeq"));
                Map<String, Object> payment = lastPayment(d, seq(order), call.get("payChannel"));
                if (payment == null) {
                    throw new StubServer.Failure("5004", "未查询到该订单的支付记录");
                }
                Map<String, Object> out = new LinkedHashMap<>(payment);
                out.put("orderStatus", status(order));
                return out;
            }
        });

        s.route("/oc/v1.0/order/payIsSuccess", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String seq = call.get("seq") != null ? call.get("seq") : call.need("orderSeq");
            synchronized (d) {
                Map<String, Object> order = ownOrder(d, user, seq);
                closeIfExpired(order);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("orderSeq", seq(order));
                out.put("status", status(order));
                out.put("isSuccess", status(order) == PAID);
                out.put("payChannel", order.get("payChannel"));
                out.put("payTime", order.get("payTime"));
                return out;
            }
        });

        // Small-amount no-password setting (CashierSetActivity).
        s.route("/2.4/finance/pwd/nonPwd/getUserInfo", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> wallet = wallet(d, user);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("uid", Long.parseLong(String.valueOf(user.get("id"))));
            out.put("usePwd", (int) num(wallet.get("usePwd")));
            out.put("allowAmount", (int) num(wallet.get("allowAmount")));
            return out;
        });
        s.route("/2.4/finance/pwd/nonPwd/setNonPwd", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            int usePwd = call.getInt("usePwd", -1);
            int allowAmount = call.getInt("allowAmount", -1);
            if (usePwd != 1 && usePwd != 2) {
                throw new StubServer.Failure("1001", "免密设置有误");
            }
            if (allowAmount < 0) {
                throw new StubServer.Failure("1001", "免密金额有误");
            }
            Map<String, Object> wallet = wallet(d, user);
            if (str(wallet.get("payPassword"), "").isEmpty()) {
                throw new StubServer.Failure("3001", "请先设置支付密码");
            }
            wallet.put("usePwd", usePwd);
            wallet.put("allowAmount", allowAmount);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("uid", Long.parseLong(String.valueOf(user.get("id"))));
            out.put("usePwd", usePwd);
            out.put("allowAmount", allowAmount);
            return out;
        });

        // Black-card pay methods (PayMethodSelectActivity).
        s.route("/counter/v1/counter/blackCardPayQuery", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            synchronized (d) {
                Map<String, Object> order = payableOrder(d, user, call.need("orderNo"));
                return blackCardPays(d, user, order);
            }
        });
        s.route("/counter/v1/counter/checkUserBindingBankCard", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("hasBinding", !Data.all(d.table("bankCards"), "userId", user.get("id")).isEmpty());
            return out;
        });

        // The pay password (blsupport PayPwdService).
        s.route("/uc_hs/v2/userInfo/editPayPwdSendCode", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            s.sendCode(String.valueOf(user.get("phone")));
            return "";
        });
        s.route("/uc_hs/v2/userInfo/editPayPwdCheckCode", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            s.checkCode(String.valueOf(user.get("phone")), call.get("code"));
            String ticket = UUID.randomUUID().toString().replace("-", "");
            d.codes.put(resetKey(user), ticket);
            return ticket;
        });
        s.route("/uc_hs/v2/userInfo/editPayPwd", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String newPwd = call.need("newPwd");
            if (d.codes.remove(resetKey(user)) == null) {
                throw new StubServer.Failure("2001", "请先验证短信验证码");
            }
            setPayPassword(d, user, newPwd);
            return "";
        });
        s.route("/uc_hs/v2/userInfo/editPayPwdByOldPwd", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            String newPwd = call.need("newPwd");
            String oldPwd = call.need("oldPwd");
            if (!oldPwd.equals(wallet(d, user).get("payPassword"))) {
                throw new StubServer.Failure("3002", "原支付密码错误");
            }
            setPayPassword(d, user, newPwd);
            return "";
        });
        s.route("/uc_hs/v2/pay/getByUserId", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            if (!String.valueOf(user.get("phone")).equals(call.get("phone"))) {
                throw new StubServer.Failure("4003", "手机号与当前账号不符");
            }
            Map<String, Object> out = new LinkedHashMap<>(user);
            out.put("hasPayPWD", !str(wallet(d, user).get("payPassword"), "").isEmpty());
            return out;
        });

        CreditRoutes.register(s);
    }

    // ---- paying ----

    private static Object pay(StubServer s, Data d, Map<String, Object> user, StubServer.Call call)
            throws StubServer.Failure {
        String code = call.need("payChannel");
        Map<String, Object> order = payableOrder(d, user, call.need("orderNo"));
        Map<String, Object> channel = null;
        BigDecimal amount = amount(order);
        if (!"free_purchase".equals(code)) {
            channel = Data.find(d.table("payChannels"), "code", code);
            if (channel == null) {
                throw new StubServer.Failure("5005", "不支持的支付方式");
            }
            if ((int) num(channel.get("status")) == 3) {
                throw new StubServer.Failure("5006", str(channel.get("statusShowMessage"), "该支付方式暂未开通"));
            }
            amount = realAmount(channel, amount);
        }
        Map<String, Object> merchant = merchant(d);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("tradeNo", "T" + System.currentTimeMillis() + (d.table("payments").size() + 1));
        payment.put("orderSeq", seq(order));
        payment.put("orderType", String.valueOf(orderType(order, call.get("orderType"))));
        payment.put("userId", user.get("id"));
        payment.put("payChannel", code);
        payment.put("amount", money(amount));
        payment.put("tradeStatus", "WAIT_PAY");
        payment.put("createdTime", time(System.currentTimeMillis()));
        String credential = "";

        switch (code) {
            case "anve_change": {
                checkPassword(d, user, call, amount);
                Map<String, Object> wallet = wallet(d, user);
                BigDecimal balance = BigDecimal.valueOf(num(wallet.get("balance")));
                if (balance.compareTo(amount) < 0) {
                    throw new StubServer.Failure("5101", "钱包余额不足");
                }
                wallet.put("balance", balance.subtract(amount).doubleValue());
                markPaid(order, payment);
                break;
            }
            case "free_purchase":
                checkPassword(d, user, call, amount);
                if (amount.signum() != 0) {
                    throw new StubServer.Failure("5102", "该订单需支付￥" + money(amount) + "，请选择支付方式");
                }
                markPaid(order, payment);
                break;
            case "wx":
                credential = s.gson.toJson(wxPayParams(merchant, payment, order));
                break;
            case "alipay":
                credential = alipayOrderString(s, merchant, payment, order);
                break;
            case "lianlian_wap": {
                checkPassword(d, user, call, amount);
                Map<String, Object> ext = extendParams(s, call);
                Map<String, Object> req = new TreeMap<>();
                req.put("oid_partner", merchant.get("lianlianPartnerId"));
                req.put("no_order", payment.get("tradeNo"));
                req.put("money_order", money(amount));
                req.put("user_id", user.get("id"));
                req.put("card_id", ext.get("userBankCardId"));
                req.put("name_goods", str(order.get("orderName"), ""));
                req.put("sign", md5(signText(req) + "&key=" + merchant.get("lianlianKey")));
                Map<String, Object> cred = new LinkedHashMap<>();
                cred.put("lLWapPayUrl", merchant.get("lianlianWapUrl"));
                cred.put("reqData", s.gson.toJson(req));
                credential = s.gson.toJson(cred);
                break;
            }
            case "qgbc_wap":
                checkPassword(d, user, call, amount);
                credential = merchant.get("qgbcSignUrl") + "?tradeNo=" + payment.get("tradeNo")
                        + "&amount=" + money(amount);
                break;
            case "MSXF":
            case "PPD": {
                checkPassword(d, user, call, amount);
                Map<String, Object> ext = extendParams(s, call);
                int term = (int) num(ext.get("periodNumber"));
                Map<String, Object> loan = CreditRoutes.lend(d, user, code, order, amount, term,
                        str(ext.get("couponId"), ""));
                markPaid(order, payment);
                payment.put("loanNo", loan.get("loanNo"));
                Map<String, Object> cred = new LinkedHashMap<>();
                cred.put("consumeStatus", "SUCCESS");
                cred.put("loanNo", loan.get("loanNo"));
                cred.put("term", term);
                cred.put("totalAmt", loan.get("totalAmt"));
                credential = s.gson.toJson(cred);
                break;
            }
            default:
                throw new StubServer.Failure("5005", "该支付方式请在支付页面中完成");
        }
        wallet(d, user).put("lastPayChannel", code);
        d.table("payments").add(payment);
        s.log("pay " + code + " order " + seq(order) + " " + money(amount) + " -> " + payment.get("tradeStatus"));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderSeq", seq(order));
        out.put("orderType", payment.get("orderType"));
        out.put("payChannel", code);
        out.put("tradeNo", payment.get("tradeNo"));
        out.put("amount", payment.get("amount"));
        out.put("tradeStatus", payment.get("tradeStatus"));
        out.put("credential", credential);
        return out;
    }

    /** The pay password as the app sends it, or no password for a small amount when the user allows it. */
    private static void checkPassword(Data d, Map<String, Object> user, StubServer.Call call, BigDecimal amount)
            throws StubServer.Failure {
        Map<String, Object> wallet = wallet(d, user);
        String stored = str(wallet.get("payPassword"), "");
        if ("true".equals(call.get("usePassword"))) {
            if (stored.isEmpty()) {
                throw new StubServer.Failure("3001", "请先设置支付密码");
            }
            if (!stored.equals(call.get("password"))) {
                throw new StubServer.Failure("3002", "支付密码错误，请重新输入");
            }
            return;
        }
        boolean noPwd = (int) num(wallet.get("usePwd")) == 1
                && amount.compareTo(BigDecimal.valueOf(num(wallet.get("allowAmount")))) <= 0;
        if (!noPwd) {
            throw new StubServer.Failure("3003", "请输入支付密码");
        }
    }

    private static void markPaid(Map<String, Object> order, Map<String, Object> payment) {
        String now = time(System.currentTimeMillis());
        order.put("status", PAID);
        order.put("payChannel", payment.get("payChannel"));
        order.put("payAmount", payment.get("amount"));
        order.put("payTime", now);
        payment.put("tradeStatus", "SUCCESS");
        payment.put("payTime", now);
    }

    /** WeChat app-pay fields, signed with the merchant key (MD5 of the sorted fields, upper case). */
    private static Map<String, Object> wxPayParams(Map<String, Object> merchant, Map<String, Object> payment,
                                                   Map<String, Object> order) {
        Map<String, Object> p = new TreeMap<>();
        p.put("appid", merchant.get("wxAppId"));
        p.put("partnerid", merchant.get("wxPartnerId"));
        // The prepay id here is built from this server's trade number. WeChat Pay issues the real
        // prepayid from its unified-order call, so the WeChat client would refuse these parameters
        // even though the sign is computed the way WeChat Pay v2 does it.
        p.put("prepayid", "wx" + payment.get("tradeNo"));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("sign", md5(signText(p) + "&key=" + merchant.get("wxApiKey")).toUpperCase());
        return p;
    }

    /** An Alipay app-pay order string, signed RSA2 with this run's key. */
    private static String alipayOrderString(StubServer s, Map<String, Object> merchant, Map<String, Object> payment,
                                            Map<String, Object> order) throws StubServer.Failure {
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", payment.get("tradeNo"));
        biz.put("total_amount", payment.get("amount"));
        biz.put("subject", str(order.get("orderName"), seq(order)));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, Object> p = new TreeMap<>();
        p.put("app_id", merchant.get("alipayAppId"));
        p.put("biz_content", s.gson.toJson(biz));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", time(System.currentTimeMillis()));
        p.put("version", "1.0");
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            // The order string is signed with an RSA key pair generated on first use in this run.
            // Alipay checks the sign against the public key registered for the app id, so the
            // Alipay client would reject this string. Only a peer that trusts this run's key could
            // accept it.
            rsa.initSign(alipayKeys().getPrivate());
            rsa.update(signText(p).getBytes(StandardCharsets.UTF_8));
            p.put("sign", Base64.getEncoder().encodeToString(rsa.sign()));
        } catch (Exception e) {
            throw new StubServer.Failure("500", "签名失败");
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : p.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private static synchronized KeyPair alipayKeys() throws Exception {
        if (alipayKeys == null) {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            alipayKeys = gen.generateKeyPair();
        }
        return alipayKeys;
    }

    // ---- the cashier rows ----

    private static Map<String, Object> channels(Data d, Map<String, Object> user, Map<String, Object> order,
                                                String client) {
        BigDecimal amount = amount(order);
        Map<String, Object> wallet = wallet(d, user);
        String last = str(wallet.get("lastPayChannel"), "");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> payRows = new ArrayList<>();
        String group = null;
        for (Map<String, Object> ch : d.table("payChannels")) {
            String g = str(ch.get("group"), "");
            if (!g.equals(group)) {
                group = g;
                Map<String, Object> header = new LinkedHashMap<>();
                header.put("type", "PayType");
                header.put("payTypeName", g);
                rows.add(header);
            }
            String code = str(ch.get("code"), "");
            BigDecimal real = realAmount(ch, amount);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", str(ch.get("type"), "PayWay"));
            row.put("channelName", ch.get("channelName"));
            row.put("code", code);
            row.put("channelId", (int) num(ch.get("channelId")));
            row.put("logo", ch.get("logo"));
            row.put("opaqueIconUrl", ch.get("opaqueIconUrl"));
            row.put("showAmount", money(real));
            row.put("realAmount", money(real));
            row.put("deductAmount", money(amount.subtract(real)));
            row.put("tip", ch.get("tip"));
            row.put("channnelDesc", ch.get("channnelDesc"));
            row.put("preferentiaWay", ch.get("preferentiaWay"));
            row.put("skipUrl", ch.get("skipUrl"));
            int status = (int) num(ch.get("status"));
            String statusMsg = str(ch.get("statusShowMessage"), "");
            if (status != 3 && amount.compareTo(BigDecimal.valueOf(num(ch.get("minAmount")))) < 0) {
                status = 1;
                statusMsg = "订单金额低于" + money(BigDecimal.valueOf(num(ch.get("minAmount")))) + "元不可用";
            }
            if ("anve_change".equals(code)) {
                BigDecimal balance = BigDecimal.valueOf(num(wallet.get("balance")));
                row.put("tip", "可用余额￥" + money(balance));
                if (status == 0 && balance.compareTo(real) < 0) {
                    status = 1;
                    statusMsg = "余额不足";
                }
            }
            if ("MSXF".equals(code) || "PPD".equals(code)) {
                Map<String, Object> credit = CreditRoutes.account(d, user, code);
                row.put("isNeedReconfirmProtocol", Boolean.TRUE.equals(credit.get("agreementSigned")) ? "0" : "1");
                BigDecimal quota = BigDecimal.valueOf(num(credit.get("availableQuota")));
                row.put("tip", "可用额度￥" + money(quota));
                if (status == 0 && quota.compareTo(real) < 0) {
                    status = 1;
                    statusMsg = "可用额度不足";
                }
            }
            row.put("status", status);
            row.put("statusShowMessage", statusMsg);
            row.put("defaultChannel", false);
            rows.add(row);
            if (status == 0) {
                payRows.add(row);
            }
        }
        // The user's last channel when it can pay now, else the first that is marked default and can.
        Map<String, Object> def = null;
        for (Map<String, Object> row : payRows) {
            if (row.get("code").equals(last)) {
                def = row;
            }
        }
        if (def == null) {
            for (Map<String, Object> row : payRows) {
                Map<String, Object> ch = Data.find(d.table("payChannels"), "code", row.get("code"));
                if (def == null && Boolean.TRUE.equals(ch.get("default"))) {
                    def = row;
                }
            }
        }
        if (def != null) {
            def.put("defaultChannel", true);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("payChannelList", rows);
        out.put("payprice", money(amount));
        out.put("client", client);
        out.put("recentUserPayManner", last);
        return out;
    }

    private static Map<String, Object> blackCardPays(Data d, Map<String, Object> user, Map<String, Object> order) {
        BigDecimal amount = amount(order);
        Map<String, Object> wallet = wallet(d, user);
        List<Map<String, Object>> methods = new ArrayList<>();
        for (Map<String, Object> ch : d.table("payChannels")) {
            String code = str(ch.get("code"), "");
            if (!code.equals("anve_change") && !code.equals("MSXF") && !code.equals("PPD")) {
                continue;
            }
            BigDecimal real = realAmount(ch, amount);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", (int) num(ch.get("channelId")));
            m.put("code", code);
            m.put("payChannel", code);
            m.put("name", ch.get("channelName"));
            m.put("iconUrl", ch.get("logo"));
            m.put("opaqueIconUrl", ch.get("opaqueIconUrl"));
            m.put("orderAmount", money(amount));
            m.put("showAmount", money(real));
            m.put("cardNum", user.get("cardNum"));
            if (code.equals("anve_change")) {
                BigDecimal balance = BigDecimal.valueOf(num(wallet.get("balance")));
                m.put("quota", balance.doubleValue());
                m.put("extra", "余额￥" + money(balance));
                m.put("enable", balance.compareTo(real) >= 0);
            } else {
                Map<String, Object> credit = CreditRoutes.account(d, user, code);
                BigDecimal quota = BigDecimal.valueOf(num(credit.get("availableQuota")));
                boolean usable = (int) num(ch.get("status")) != 3 && quota.compareTo(real) >= 0;
                m.put("quota", quota.doubleValue());
                m.put("extra", str(ch.get("channnelDesc"), ""));
                m.put("enable", usable);
                Map<String, Object> promo = new LinkedHashMap<>();
                List<String> titles = new ArrayList<>();
                if (amount.compareTo(real) > 0) {
                    titles.add("立减" + money(amount.subtract(real)) + "元");
                }
                promo.put("promotionTitles", titles);
                promo.put("deductAmount", money(amount.subtract(real)));
                promo.put("isNeedReconfirmProtocol", Boolean.TRUE.equals(credit.get("agreementSigned")) ? "0" : "1");
                promo.put("riskFlag", usable ? "0" : "3");
                promo.put("riskFlagMessage", usable ? "" : str(ch.get("statusShowMessage"), "可用额度不足"));
                m.put("blackCardPromotion", promo);
            }
            m.put("defaultChannel", code.equals(str(wallet.get("lastPayChannel"), "")));
            methods.add(m);
        }
        Map<String, Object> forbidden = new LinkedHashMap<>();
        boolean noPwd = str(wallet.get("payPassword"), "").isEmpty();
        forbidden.put("forbidden", noPwd);
        forbidden.put("msg", noPwd ? "请先设置支付密码" : "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("blackCardPays", methods);
        out.put("forBiddenResult", forbidden);
        return out;
    }

    /** What the channel takes for the amount: less its promotion (seed "deduct") on orders of at least "deductFrom". */
    static BigDecimal realAmount(Map<String, Object> channel, BigDecimal amount) {
        BigDecimal deduct = BigDecimal.valueOf(num(channel.get("deduct")));
        if (deduct.signum() > 0 && amount.compareTo(BigDecimal.valueOf(num(channel.get("deductFrom")))) >= 0
                && amount.compareTo(deduct) > 0) {
            return amount.subtract(deduct).setScale(2, RoundingMode.HALF_UP);
        }
        return amount;
    }

    // ---- orders ----

    /** The user's own order. */
    static Map<String, Object> ownOrder(Data d, Map<String, Object> user, String seq) throws StubServer.Failure {
        Map<String, Object> order = Data.find(d.table("orders"), "seq", seq);
        if (order == null) {
            order = Data.find(d.table("orders"), "orderSeq", seq);
        }
        if (order == null || Boolean.TRUE.equals(order.get("deleted")) || order.get("userId") != null
                && !String.valueOf(order.get("userId")).equals(String.valueOf(user.get("id")))) {
            throw new StubServer.Failure("5001", "订单不存在");
        }
        return order;
    }

    /** The user's order while it may still be paid. */
    static Map<String, Object> payableOrder(Data d, Map<String, Object> user, String seq) throws StubServer.Failure {
        Map<String, Object> order = ownOrder(d, user, seq);
        closeIfExpired(order);
        switch (status(order)) {
            case WAIT_PAY:
                return order;
            case PAID:
            case 4:
            case 11:
                throw new StubServer.Failure("5002", "订单已支付，请勿重复支付");
            case CANCELLED:
                throw new StubServer.Failure("5003", "订单已取消，请重新下单");
            case TIMED_OUT:
                throw new StubServer.Failure("5003", "订单已超时，请重新下单");
            default:
                throw new StubServer.Failure("5003", "订单当前状态不能支付");
        }
    }

    /** Closes an unpaid order whose pay time ran out; true when it did. */
    static boolean closeIfExpired(Map<String, Object> order) {
        if (status(order) == WAIT_PAY && remainingSeconds(order) <= 0) {
            order.put("status", TIMED_OUT);
            return true;
        }
        return false;
    }

    /** The order's status code; unset or 0 counts as awaiting payment. */
    static int status(Map<String, Object> order) {
        double st = num(order.get("status"));
        return st == 0 ? WAIT_PAY : (int) st;
    }

    static long remainingSeconds(Map<String, Object> order) {
        return Math.max(0, (deadline(order) - System.currentTimeMillis()) / 1000);
    }

    /** When the pay time ends: the order's "expireTime" if it has one, else 30 minutes after creation (createdAt or createdTime). */
    static long deadline(Map<String, Object> order) {
        long expire = millis(order.get("expireTime"));
        if (expire > 0) {
            return expire;
        }
        long created = millis(order.get("createdAt"));
        if (created <= 0) {
            created = millis(order.get("createdTime"));
        }
        if (created <= 0) {
            // A seeded order without a time is taken as made when first asked for.
            created = System.currentTimeMillis();
            order.put("createdAt", created);
            order.put("createdTime", time(created));
            order.put("expireTime", created + PAY_WINDOW_SECONDS * 1000);
        }
        return created + PAY_WINDOW_SECONDS * 1000;
    }

    static String seq(Map<String, Object> order) {
        return String.valueOf(order.get("seq") != null ? order.get("seq") : order.get("orderSeq"));
    }

    static BigDecimal amount(Map<String, Object> order) {
        for (String key : new String[]{"amount", "payFee", "orderFee", "orderPrice", "payAmount"}) {
            if (order.get(key) != null) {
                return BigDecimal.valueOf(num(order.get(key))).setScale(2, RoundingMode.HALF_UP);
            }
        }
        return BigDecimal.ZERO.setScale(2);
    }

    private static int orderType(Map<String, Object> order, String asked) {
        Object t = order.get("orderType");
        return (int) num(t != null ? t : asked);
    }

    private static Map<String, Object> lastPayment(Data d, String seq, String channel) {
        Map<String, Object> found = null;
        for (Map<String, Object> p : Data.all(d.table("payments"), "orderSeq", seq)) {
            if (channel == null || channel.isEmpty() || channel.equals(p.get("payChannel"))) {
                found = p;
            }
        }
        return found;
    }

    // ---- wallet and pay password ----

    /** The user's wallet; a user without one has an empty wallet and no pay password. */
    static Map<String, Object> wallet(Data d, Map<String, Object> user) {
        Map<String, Object> w = Data.find(d.table("wallets"), "userId", user.get("id"));
        if (w == null) {
            w = new LinkedHashMap<>();
            w.put("userId", String.valueOf(user.get("id")));
            w.put("balance", 0.0);
            w.put("payPassword", "");
            w.put("usePwd", 2);
            w.put("allowAmount", 200);
            d.table("wallets").add(w);
        }
        return w;
    }

    private static void setPayPassword(Data d, Map<String, Object> user, String pwd) {
        wallet(d, user).put("payPassword", pwd);
        user.put("hasPayPWD", true);
    }

    private static String resetKey(Map<String, Object> user) {
        return "payPwdReset:" + user.get("id");
    }

    private static Map<String, Object> merchant(Data d) {
        List<Map<String, Object>> m = d.table("payMerchants");
        return m.isEmpty() ? new LinkedHashMap<>() : m.get(0);
    }

    private static Map<String, Object> extendParams(StubServer s, StubServer.Call call) {
        String ext = call.get("extendParams");
        if (ext == null || ext.isEmpty()) {
            return new LinkedHashMap<>();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> m = s.gson.fromJson(ext, Map.class);
        return m == null ? new LinkedHashMap<>() : m;
    }

    // ---- small helpers ----

    static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object v, String def) {
        return v == null ? def : String.valueOf(v);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Epoch millis from a number or a "yyyy-MM-dd HH:mm:ss" text; 0 when neither. */
    static long millis(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v == null) {
            return 0;
        }
        try {
            return Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(v)).getTime();
            } catch (java.text.ParseException pe) {
                return 0;
            }
        }
    }

    /** k=v joined by & in key order, leaving out empty values and the sign itself. */
    private static String signText(Map<String, Object> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            if (e.getValue() == null || String.valueOf(e.getValue()).isEmpty() || e.getKey().equals("sign")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
