/*
 * ObjectBox entity for one region row with code, parent code and name strings. ObjectBox manages
 * the id, and an id of 0 on put means insert under a new id.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * One region (province, city or district) of the address picker, stored in "address_table"; pCode
 * is the code of the region above it ("0" for a province).
 */
@Entity
@NameInDb("address_table")
public class AddressBean {

    @Id
    private long id;
    private String code;
    /**
     * Links a region to its parent by code string; nothing here checks that the parent exists.
     */
    private String pCode;
    private String name;

    public AddressBean() {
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

    public String getPCode() {
        return pCode;
    }

    public void setPCode(String pCode) {
        this.pCode = pCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
