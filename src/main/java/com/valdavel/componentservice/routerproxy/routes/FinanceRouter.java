/*
 * Holds only finance route paths, and no method here navigates. Private base prefixes are joined
 * to suffixes inside FinancePaths. Both parts are constant strings, so each joined path is itself
 * a compile-time constant.
 */
package com.valdavel.componentservice.routerproxy.routes;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;

/**
 * Desc : 金融相关路由
 */

public class FinanceRouter extends BaseRouteProxy {

    /**
     * Used as the prefix of financeHomePath only.
     */
    private static final String commonUiPath = "/app/com/valdavel/dit/finance/common/ui;";
    /**
     * Prefix for the four bill paths: myBill, myHistoryBill, qdAllBill and qdBillDetail.
     */
    private static final String billPath = "/app/com/valdavel/dit/finance/bill";
    private static final String puhuiUiPath = "/app/com/valdavel/dit/finance/puhui/ui";
    private static final String ownUiPath = "/app/com/valdavel/dit/finance/own/ui";
    /**
     * Prefix for 26 of the FinancePaths entries, from webViewPath through qdResultPath.
     */
    private static final String creditNumActivityPath = "/app/com/valdavel/dit/finance/creditnum/activity";
    /**
     * Prefix for the two jvduoduo paths, which sit under the finance module instead of under app.
     */
    private static final String financePath = "/finance/com/valdavel/finance";

    /**
     * Each field is a compile-time constant built by concatenation. For example, myBillPath is
     * "/app/com/valdavel/dit/finance/bill/myBill".
     */
    public interface FinancePaths {
        //金融首页
        String financeHomePath = commonUiPath + "/financeHome";
        //卷多多商品首页
        String jvduoduoGoodsHomePath = financePath + "/jvduoduoGoodsHome";
        //卷多多我的账单
        String jvduoduoBillPath = financePath + "/jvduoduoBill";
        String myBillPath = billPath + "/myBill";
        String myHistoryBillPath = billPath + "/myHistoryBill";
        String qdAllBillPath = billPath + "/qdAllBill";
        String qdBillDetailPath = billPath + "/qdBillDetail";
        String webViewPath = creditNumActivityPath + "/webView";

        /**
         * For example, installmentDetailPath resolves to
         * "/app/com/valdavel/dit/finance/creditnum/activity/installmentDetail".
         */
        String installmentDetailPath = creditNumActivityPath + "/installmentDetail";
        String msCashPath = creditNumActivityPath + "/msCash";
        String installmentListPath = creditNumActivityPath + "/installmentList";
        String msBindBankPath = creditNumActivityPath + "/msBindBank";
        String cashResultPath = creditNumActivityPath + "/cashResqult";
        String qdManagerListPath = creditNumActivityPath + "/qdManagerList";
        String qdMyQuotaPath = creditNumActivityPath + "/qdMyQuota";
        String qdCreditNumberListPath = creditNumActivityPath + "/qdCreditNumberList";
        String qdHomeListPath = creditNumActivityPath + "/qdHomeList";
        String cashAndRepayPath = creditNumActivityPath + "/cashAndRepay";
        String bankSelectPath = creditNumActivityPath + "/bankSelect";
        String buyMembershipPath = creditNumActivityPath + "/buyMembership";
        String overPayPath = creditNumActivityPath + "/overPay";
        String payAllNowPath = creditNumActivityPath + "/payAllNow";
        String qdApplyPath = creditNumActivityPath + "/qdApply";
        String qdBankBindPath = creditNumActivityPath + "/qdBankBind";
        String qdBankListPath = creditNumActivityPath + "/qdBankList";
        String qdContractPath = creditNumActivityPath + "/qdContract";
        String qdDetailPath = creditNumActivityPath + "/qdDetail";
        String qdFenqiPath = creditNumActivityPath + "/qdFenqi";
        String qdHomePath = creditNumActivityPath + "/qdHome";
        String xyBasicInfoPath = creditNumActivityPath + "/xyBasicInfo";
        String repaymentPath = creditNumActivityPath + "/repayment";
        String refundListPath = creditNumActivityPath + "/refundList";
        String qdResultPath = creditNumActivityPath + "/qdResult";
        /**
         * This path is written out as a full literal instead of creditNumActivityPath plus a
         * suffix. It matches its neighbours' prefix today, but a change to creditNumActivityPath
         * would not reach it.
         */
        String repaymentSuccessPath="/app/com/valdavel/dit/finance/creditnum/activity/repaymentSuccess";

    }
}
