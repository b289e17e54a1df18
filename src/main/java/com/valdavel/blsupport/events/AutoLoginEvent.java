/*
 * Carries a card number and password for an automatic login, plus an optional key. Card number and
 * password are fixed at construction. The key stays null after the two-argument constructor until
 * setKey assigns it.
 */
package com.valdavel.blsupport.events;

public class AutoLoginEvent {

    /**
     * 卡号
     */
    private final String cardNum;

    /**
     * 密码
     */
    private final String pwd;

    private String key;

    public AutoLoginEvent(String cardNum,String pwd,String key){
        this.cardNum = cardNum;
        this.pwd = pwd;
        this.key = key;
    }

    public AutoLoginEvent(String cardNum,String pwd){
        this.cardNum = cardNum;
        this.pwd = pwd;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getPwd() {
        return pwd;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
