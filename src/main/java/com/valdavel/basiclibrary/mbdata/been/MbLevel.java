/*
 * Holds one level record (number, name, experience cap, creation time, id) and its icon set, kept
 * both as a raw JSON string and as a parsed Icon object. setIconJson keeps the two in step: it
 * stores the string and, when the string is non-empty, replaces icon with the fastjson parse of
 * it. setIcon changes only the object.
 */
package com.valdavel.basiclibrary.mbdata.been;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/*****
*等级权益
 ****/
public class MbLevel {

    private Icon icon;
    private String iconJson;
    private int level;
    private long created;
    private int maxExp;
    private String name;
    private int id;

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getIconJson() {
        return iconJson;
    }

    // icon 信息由 json 字符串解析得到
    public void setIconJson(String iconJson) {
        // A null or empty string is still stored but leaves the current icon unchanged, so the
        // string and the object can then disagree. Parsing is not wrapped in a try, so malformed
        // JSON throws out of this setter to the caller.
        this.iconJson = iconJson;
        if(!TextUtils.isEmpty(iconJson)){
            icon = JSON.parseObject(iconJson,Icon.class);
        }
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



    @Override
    public String toString() {
        // Prints both iconJson and icon, so a mismatch between the raw string and the parsed
        // object shows up in logs.
        return "MbLevel{" +
                "level=" + level +
                ", created=" + created +
                ", maxExp=" + maxExp +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", iconJson='" + iconJson + '\'' +
                ", icon=" + icon +
                '}';
    }

    /**
     * Icon URL variants decoded from iconJson. Only getIconRectangle turns null into an empty
     * string; the other getters can return null.
     */
    public static class Icon {
        private String iconGray;
        private String iconArc;
        private String icon;
        private String iconWhite;

        public String getIconRectangle() {
            return iconRectangle==null?"":iconRectangle;
        }

        public void setIconRectangle(String iconRectangle) {
            this.iconRectangle = iconRectangle;
        }

        private String iconRectangle;

        public String getIconGray() {
            return iconGray;
        }

        public void setIconGray(String iconGray) {
            this.iconGray = iconGray;
        }

        public String getIconArc() {
            return iconArc;
        }

        public void setIconArc(String iconArc) {
            this.iconArc = iconArc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconWhite() {
            return iconWhite;
        }

        public void setIconWhite(String iconWhite) {
            this.iconWhite = iconWhite;
        }
    }
}
