/*
 * Stand-in backend (see StubServer): black-card credit for the cashier. The available quota, the
 * supplementary agreement and its confirmation, and the instalment plans of an order: for each
 * term of "instalmentRates" the principal split evenly over the periods, interest and fee per
 * period by the term's rate on the principal, less an interest coupon of "financeCoupons".
 * Paying by credit (PayRoutes, channels MSXF / PPD) takes the quota and records the loan in "loans".
 *
 * Records: "creditAccounts" (userId, domain, totalQuota, availableQuota, agreementSigned),
 * "instalmentRates" (term, rate and feeRate per period), "financeCoupons" (cdk, userId,
 * couponTypeDesc, amount, minLoan, used), "creditProtocols" (name, url), "loans".
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CreditRoutes {

    private CreditRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        s.route("/anvepay/v2_1/financeService/getUserAvaliQuto", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> credit = account(d, user, call.get("payChannel"));
            BigDecimal available = BigDecimal.valueOf(PayRoutes.num(credit.get("availableQuota")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("domain", credit.get("domain"));
            out.put("totalQuota", PayRoutes.money(BigDecimal.valueOf(PayRoutes.num(credit.get("totalQuota")))));
            out.put("availableQuota", PayRoutes.money(available));
            out.put("enough", available.compareTo(BigDecimal.valueOf(PayRoutes.num(call.get("actualAmount")))) >= 0);
            return out;
        });

        s.route("/credit/imf/remote/v1/credit/accountAuth/supplyList", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            Map<String, Object> credit = account(d, user, call.get("domain"));
            if (Boolean.TRUE.equals(credit.get("agreementSigned"))) {
                return new ArrayList<>();
            }
            return d.table("creditProtocols");
        });

        s.route("/credit/imf/remote/v1/credit/accountAuth/reconformContacts", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            account(d, user, call.need("domain")).put("agreementSigned", true);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isSuccess", true);
            return out;
        });

        s.route("/credit/imf/remote/v1/credit/consumeFace/installmentPlanningVO", call -> {
            Map<String, Object> user = AccountRoutes.user(d, call.need("token"));
            synchronized (d) {
                Map<String, Object> order = PayRoutes.payableOrder(d, user, call.need("orderSeq"));
                String domain = call.get("domain") == null || call.get("domain").isEmpty() ? "MSXF" : call.get("domain");
                Map<String, Object> channel = Data.find(d.table("payChannels"), "code", domain);
                BigDecimal loan = channel == null ? PayRoutes.amount(order) : PayRoutes.realAmount(channel, PayRoutes.amount(order));
                String couponId = call.get("couponId");
                Map<String, Object> coupon = couponId == null || couponId.isEmpty()
                        ? bestCoupon(d, user, loan) : coupon(d, user, couponId, loan);
                int asked = call.getInt("term", -1);

                List<Map<String, Object>> terms = new ArrayList<>();
                List<Map<String, Object>> rates = rates(d);
                boolean chosen = false;
                for (Map<String, Object> rate : rates) {
                    if ((int) PayRoutes.num(rate.get("term")) == asked) {
                        chosen = true;
                    }
                }
                for (int i = 0; i < rates.size(); i++) {
                    int n = (int) PayRoutes.num(rates.get(i).get("term"));
                    Map<String, Object> plan = plan(loan, rates.get(i), coupon);
                    List<?> schedules = (List<?>) plan.get("schedules");
                    Map<String, Object> first = (Map<String, Object>) schedules.get(0);
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("loanTerm", n);
                    t.put("sorted", i);
                    t.put("domain", domain);
                    t.put("disCountAmt", plan.get("reductInt"));
                    t.put("selectedDefult", chosen ? n == asked : i == 0);
                    String perTerm = PayRoutes.money(BigDecimal.valueOf(PayRoutes.num(first.get("termTotAmt"))));
                    t.put("content", n == 1 ? "不分期 ￥" + perTerm : "￥" + perTerm + "×" + n + "期");
                    t.put("plan", plan);
                    terms.add(t);
                }
                Map<String, Object> out = new LinkedHashMap<>();
                String title = call.get("titel");
                out.put("titel", title != null && !title.isEmpty() ? title : PayRoutes.str(order.get("orderName"), ""));
                out.put("loanAmt", loan.doubleValue());
                out.put("coupon", coupon != null);
                out.put("couponId", coupon == null ? "" : coupon.get("cdk"));
                out.put("counopAmount", coupon == null ? "" : PayRoutes.money(BigDecimal.valueOf(PayRoutes.num(coupon.get("amount")))));
                out.put("couponTypeDesc", coupon == null ? "" : coupon.get("couponTypeDesc"));
                out.put("installmentTerms", terms);
                return out;
            }
        });
    }

    /** The user's credit account with the domain (MSXF when none is named); none opened means no quota. */
    static Map<String, Object> account(Data d, Map<String, Object> user, String domain) {
        String dom = domain == null || domain.isEmpty() ? "MSXF" : domain;
        for (Map<String, Object> a : Data.all(d.table("creditAccounts"), "userId", user.get("id"))) {
            if (dom.equals(a.get("domain"))) {
                return a;
            }
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userId", String.valueOf(user.get("id")));
        a.put("domain", dom);
        a.put("totalQuota", 0.0);
        a.put("availableQuota", 0.0);
        a.put("agreementSigned", false);
        d.table("creditAccounts").add(a);
        return a;
    }

    /** Pays the order on credit over the term: checks agreement and quota, takes the quota, uses the coupon. */
    static Map<String, Object> lend(Data d, Map<String, Object> user, String domain, Map<String, Object> order,
                                    BigDecimal loan, int term, String couponId) throws StubServer.Failure {
        Map<String, Object> rate = null;
        for (Map<String, Object> r : rates(d)) {
            if ((int) PayRoutes.num(r.get("term")) == term) {
                rate = r;
            }
        }
        if (rate == null) {
            throw new StubServer.Failure("6002", "请选择分期期数");
        }
        Map<String, Object> credit = account(d, user, domain);
        if (!Boolean.TRUE.equals(credit.get("agreementSigned"))) {
            throw new StubServer.Failure("6003", "请先阅读并同意补充协议");
        }
        BigDecimal available = BigDecimal.valueOf(PayRoutes.num(credit.get("availableQuota")));
        if (available.compareTo(loan) < 0) {
            throw new StubServer.Failure("6004", "可用额度不足，请更换支付方式");
        }
        Map<String, Object> coupon = couponId.isEmpty() ? null : coupon(d, user, couponId, loan);
        Map<String, Object> plan = plan(loan, rate, coupon);
        credit.put("availableQuota", available.subtract(loan).doubleValue());
        if (coupon != null && PayRoutes.num(plan.get("reductInt")) > 0) {
            coupon.put("used", true);
        }
        Map<String, Object> record = new LinkedHashMap<>(plan);
        record.put("loanNo", "L" + System.currentTimeMillis() + (d.table("loans").size() + 1));
        record.put("userId", String.valueOf(user.get("id")));
        record.put("domain", domain);
        record.put("orderSeq", PayRoutes.seq(order));
        record.put("couponId", coupon == null ? "" : coupon.get("cdk"));
        record.put("createdTime", PayRoutes.time(System.currentTimeMillis()));
        d.table("loans").add(record);
        return record;
    }

    /**
     * The plan of one term: each period repays principal / periods (the last one the rest), interest
     * principal × rate and fee principal × feeRate; the coupon takes off interest from the first
     * period on, never more than the interest.
     */
    static Map<String, Object> plan(BigDecimal loan, Map<String, Object> rate, Map<String, Object> coupon) {
        int n = Math.max(1, (int) PayRoutes.num(rate.get("term")));
        BigDecimal termPrin = loan.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
        BigDecimal termInt = loan.multiply(BigDecimal.valueOf(PayRoutes.num(rate.get("rate")))).setScale(2, RoundingMode.HALF_UP);
        BigDecimal termFee = loan.multiply(BigDecimal.valueOf(PayRoutes.num(rate.get("feeRate")))).setScale(2, RoundingMode.HALF_UP);
        BigDecimal intSum = termInt.multiply(BigDecimal.valueOf(n));
        BigDecimal feeSum = termFee.multiply(BigDecimal.valueOf(n));
        BigDecimal reduct = coupon == null ? BigDecimal.ZERO
                : BigDecimal.valueOf(PayRoutes.num(coupon.get("amount"))).min(intSum).setScale(2, RoundingMode.HALF_UP);
        BigDecimal left = reduct;
        List<Map<String, Object>> schedules = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= n; i++) {
            BigDecimal prin = i < n ? termPrin : loan.subtract(termPrin.multiply(BigDecimal.valueOf(n - 1)));
            BigDecimal total = prin.add(termInt).add(termFee);
            BigDecimal off = left.min(termInt);
            left = left.subtract(off);
            Map<String, Object> sc = new LinkedHashMap<>();
            sc.put("currTerm", i);
            sc.put("pmtDueDate", today.plusMonths(i).toString());
            sc.put("termPrin", prin.doubleValue());
            sc.put("termInt", termInt.doubleValue());
            sc.put("serviceFee", termFee.doubleValue());
            sc.put("termTotAmt", total.doubleValue());
            sc.put("afterReductionTotAmt", off.signum() > 0 ? total.subtract(off).doubleValue() : 0.0);
            sc.put("agentFee", 0);
            sc.put("lifeInsuFee", 0);
            sc.put("prepayPkgFee", 0);
            sc.put("termInstallFee", 0);
            sc.put("termSvcFee", 0);
            schedules.add(sc);
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("term", n);
        plan.put("initPrin", loan.doubleValue());
        plan.put("intSum", intSum.doubleValue());
        plan.put("feeSum", feeSum.doubleValue());
        plan.put("reductInt", reduct.doubleValue());
        plan.put("totalAmt", loan.add(intSum).add(feeSum).subtract(reduct).doubleValue());
        plan.put("schedules", schedules);
        return plan;
    }

    private static List<Map<String, Object>> rates(Data d) {
        List<Map<String, Object>> rates = new ArrayList<>(d.table("instalmentRates"));
        rates.sort(Comparator.comparingDouble(r -> PayRoutes.num(r.get("term"))));
        return rates;
    }

    /** The user's unused coupon with that code, for a loan it applies to. */
    private static Map<String, Object> coupon(Data d, Map<String, Object> user, String cdk, BigDecimal loan)
            throws StubServer.Failure {
        Map<String, Object> c = Data.find(d.table("financeCoupons"), "cdk", cdk);
        if (c == null || !String.valueOf(user.get("id")).equals(String.valueOf(c.get("userId")))) {
            throw new StubServer.Failure("6001", "优惠券不存在");
        }
        if (Boolean.TRUE.equals(c.get("used"))) {
            throw new StubServer.Failure("6001", "优惠券已使用");
        }
        if (loan.compareTo(BigDecimal.valueOf(PayRoutes.num(c.get("minLoan")))) < 0) {
            throw new StubServer.Failure("6001", "借款金额未达到优惠券使用条件");
        }
        return c;
    }

    /** The largest unused coupon of the user that applies to the loan, or null. */
    private static Map<String, Object> bestCoupon(Data d, Map<String, Object> user, BigDecimal loan) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : Data.all(d.table("financeCoupons"), "userId", user.get("id"))) {
            if (Boolean.TRUE.equals(c.get("used"))
                    || loan.compareTo(BigDecimal.valueOf(PayRoutes.num(c.get("minLoan")))) < 0) {
                continue;
            }
            if (best == null || PayRoutes.num(c.get("amount")) > PayRoutes.num(best.get("amount"))) {
                best = c;
            }
        }
        return best;
    }
}
