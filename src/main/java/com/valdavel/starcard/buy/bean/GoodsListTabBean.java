/*
 * Immutable once built: the constructor sets both values and only getters are exposed.
 */
package com.valdavel.starcard.buy.bean;

/**
 * One tab of a list pager: its title and the list type it shows.
 */
public class GoodsListTabBean {
    private String title;
    /**
     * Stored as given, with no range check.
     */
    private int type;

    public GoodsListTabBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
