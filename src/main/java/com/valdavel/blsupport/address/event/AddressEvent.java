/*
 * Carries an address together with an action code (select, delete or edit) and an optional tag,
 * built through either constructor and read back through getters and setters.
 */
package com.valdavel.blsupport.address.event;

import com.valdavel.basiclibrary.base.EmptyHolder;
import com.valdavel.blsupport.address.bean.AddressInfo;

public class AddressEvent extends EmptyHolder{
    public final static int TYPE_SELECT=1;
    public final static int TYPE_DELETE=2;
    public final static int TYPE_EDIT=3;
    /**
     * Meant to hold one of the TYPE_ constants, but nothing checks the value.
     */
    public int type;
    public AddressInfo info;

    /**
     * Stays null when the two-argument constructor is used.
     */
    public  String eventTag ;

    public AddressEvent(AddressInfo info,int type){
        this.info=info;
        this.type=type;
    }

    public AddressEvent(AddressInfo info,int type , String eventTag){
        this.eventTag = eventTag;
        this.info=info;
        this.type=type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AddressInfo getInfo() {
        return info;
    }

    public void setInfo(AddressInfo info) {
        this.info = info;
    }
}
