/*
 * Holds the string keys for cashier page and payment-button tracking events. cashierTrack accepts
 * any key but has an empty body, so calling it records nothing.
 */
package com.valdavel.paylibrary.utils;

public class CashierTrack {
    /**
     * Each key names a page plus an action under the Transaction_ prefix.
     */
    public static final String CASHIER_HOME = "Transaction_Homepage";
    public static final String CASHIER_COIN_PURSE = "Transaction_BMpage_coin_purse";
    public static final String CASHIER_CONFIRM_PAY = "Transaction_Checkstand_Confirm_pay";
    public static final String CASHIER_BLACK_CARD_PAY = "Transaction_Checkstand_Black_card_pay";
    public static final String CASHIER_ADD_BANK_CARD = "Transaction_BMpage_Add_bank_card";
    public static final String CASHIER_WX_PAY = "Transaction_Checkstand_WeChat_pay";
    public static final String CASHIER_ALI_PAY = "Transaction_Checkstand_Alipay_pay";
    public static final String CASHIER_BM = "Transaction_Checkstand_BMpage";

    // Intentionally does nothing.
    public static void cashierTrack(String key) {
    }
}
