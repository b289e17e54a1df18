/*
 * Stored entity of one search record with an auto-assigned id; every field has a plain getter and
 * setter and only the no-argument constructor exists. Nothing here orders or limits entries, so
 * sorting by createTime or capping the list is left to callers.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * A past search (a code and name of the given type); zxFlag marks an optional listing.
 * ThsSearchBean_ reads id directly, so it stays visible to this package.
 */
@Entity
@NameInDb("ths_search_table")
public class ThsSearchBean {

    private int type;
    @Id
    long id;
    private String code;
    private String name;
    /**
     * Written by the cursor as 1 or 0 in an int slot.
     */
    private boolean zxFlag;
    /**
     * Plain long; its unit is set by whoever fills it.
     */
    private long createTime;

    public ThsSearchBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isZxFlag() {
        return zxFlag;
    }

    public void setZxFlag(boolean zxFlag) {
        this.zxFlag = zxFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
