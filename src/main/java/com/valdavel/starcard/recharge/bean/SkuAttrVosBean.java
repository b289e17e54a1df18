/*
 * Value-style equality. equals and hashCode both use id, label and value and ignore check, so
 * toggling check leaves the hash unchanged and a set or map keyed by attributes still finds them.
 * Null labels and values are allowed: two nulls compare equal, and a null hashes as 0.
 */
package com.valdavel.starcard.recharge.bean;

import android.text.TextUtils;

/**
 * One attribute of a SKU, e.g. label "面额" with value "月卡". Two attributes are equal when id,
 * label and value match; the selection flag check does not count.
 */
public class SkuAttrVosBean {
    private int id;
    private String label;
    private String value;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof SkuAttrVosBean)) {
            return false;
        }
        SkuAttrVosBean other = (SkuAttrVosBean) o;
        // TextUtils.equals treats two nulls as equal.
        return id == other.id && TextUtils.equals(label, other.label) && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // For id 2 with null label and value: 31 * 2 + 0 = 62, then 31 * 62 + 0 = 1922.
        int result = id;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
