/*
 * Wraps a single flag for whether an exchange involves goods; the no-arg constructor leaves it
 * false.
 */
package com.valdavel.basiclibrary.bean;

public class ExchangePayJson {

    public ExchangePayJson() {

    }

    public ExchangePayJson(boolean isExchangeGoods) {
        this.isExchangeGoods = isExchangeGoods;
    }

    private boolean isExchangeGoods;

    public boolean isExchangeGoods() {
        return isExchangeGoods;
    }

    public void setExchangeGoods(boolean exchangeGoods) {
        isExchangeGoods = exchangeGoods;
    }
}
