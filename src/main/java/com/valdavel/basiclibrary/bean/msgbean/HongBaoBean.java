/*
 * Message bean fixed to the PHOTO layout and HONGBAO display type. It carries an amount, a count,
 * greeting text, an int type and the constructor's codeId, which is kept in extraMore.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;

public class HongBaoBean extends MsgBean {

    /**
     * Held as a double, so amounts carry binary floating-point rounding; for example, 0.1 plus 0.2
     * gives 0.30000000000000004.
     */
    private double  money;   //金额
    private int  count;    //数字
    private String  greeting;   //文案
    private int type;
    private String extraMore;

    public HongBaoBean(Direction direction,String targetId,double money,int count,String greeting,int type,String codeId){
        super(LayoutType.PHOTO, DisplayType.HONGBAO, direction, targetId);
        this.money = money;
        this.count = count;
        this.greeting = greeting;
        this.type = type;
        // The codeId parameter has no field of its own and can only be read through getExtraMore.
        this.extraMore = codeId;
    }
    public double getMoney() {
        return money;
    }
    public void setMoney(double money) {
        this.money = money;
    }
    /**
     * Widens the int count to double, so a count of 3 reads back as 3.0.
     */
    public double getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String getGreeting() {
        return greeting;
    }
    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getExtraMore() {
        return extraMore;
    }
    public void setExtraMore(String extraMore) {
        this.extraMore = extraMore;
    }

    @Override
    public String toString() {
        // The extraMore value is printed under the label extra.
        return "HongBaoBean{" +
                "money=" + money +
                ", count=" + count +
                ", greeting='" + greeting + '\'' +
                ", type=" + type +
                ", extra='" + extraMore + '\'' +
                '}';
    }
}
