/*
 * Mutable holder for one menu entry's name and logo string, both null until set; the logo is kept
 * as the string given.
 */
package com.valdavel.basiclibrary.bean;

/**
 * One entry of the home title menu: its name and logo image.
 */
public class TitlePopupWindowModel {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
