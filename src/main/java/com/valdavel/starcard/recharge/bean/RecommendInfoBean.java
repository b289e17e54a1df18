/*
 * Carries a category id, name and picture. Any id outside the documented four has no meaning
 * assigned here.
 */
package com.valdavel.starcard.recharge.bean;

/**
 * A recommended recharge category: its id (1 oil card, 3 entertainment, 6 phone credit, 7 data),
 * name and picture.
 */
public class RecommendInfoBean {
    /**
     * Callers branch on this value; it is stored as received.
     */
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
