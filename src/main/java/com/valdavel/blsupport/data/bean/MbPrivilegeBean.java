/*
 * Gson model for the privilege response. The outer object wraps a list of entries, and each entry
 * has an icon and a title.
 */
package com.valdavel.blsupport.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One privilege group of a card, from /vip/v1/membership/getPrivilege. The card manager shows the
 * first entry of each group as an icon with its title.
 */
public final class MbPrivilegeBean {
    @SerializedName("privilegeList")
    private List<PrivilegeListBean> privilegeList;

    public List<PrivilegeListBean> getPrivilegeList() {
        return privilegeList;
    }

    /**
     * bTitle may hold HTML markup; the adapter renders it with Html.fromHtml.
     */
    public static final class PrivilegeListBean {
        @SerializedName("bIcon")
        private String bIcon;
        @SerializedName("bTitle")
        private String bTitle;

        public String getbIcon() {
            return bIcon;
        }

        public String getbTitle() {
            return bTitle;
        }
    }
}
