/*
 * Location message bean fixed to the PHOTO layout and LOCATION display type. It stores latitude,
 * longitude, a poi string and a mapUri string, and the setters replace any of them without range
 * checks.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;

public class MsgLocationBean extends MsgBean{

    private double lat;
    private double lon;
    private String poi;
    private String mapUri;

    public MsgLocationBean(Direction direction,String targetId,double lat,double lon,String poi,String mapUri){
        // The layout and display type come from fixed constants, so only direction and targetId
        // vary per instance.
        super(LayoutType.PHOTO, DisplayType.LOCATION, direction, targetId);
        this.lat = lat;
        this.lon = lon;
        this.poi = poi;
        this.mapUri = mapUri;
    }

    public String getPoi() {
        return poi;
    }
    public void setPoi(String poi) {
        this.poi = poi;
    }
    public String getMapUri() {
        return mapUri;
    }
    public void setMapUri(String mapUri) {
        this.mapUri = mapUri;
    }
    public double getLat() {
        return lat;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public double getLon() {
        return lon;
    }
    public void setLon(double lon) {
        this.lon = lon;
    }
    

}
