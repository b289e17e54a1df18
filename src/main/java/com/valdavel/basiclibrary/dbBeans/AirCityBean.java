/*
 * ObjectBox entity for an airport city or a list header, sortable by the first letter of match so
 * that cities group under their index letter.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.support.annotation.NonNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * An airport city, read from the air_citys.json asset; match is the index letter it is listed under.
 */
@Entity
@NameInDb("air_city_table")
public class AirCityBean implements Comparable<AirCityBean> {

    /**
     * 0 until ObjectBox assigns an id on put.
     */
    @Id
    private long id;
    private String name;
    private String shortName;
    private String threeCode;
    private String match;

    /**
     * Needed by ObjectBox to create instances when reading.
     */
    public AirCityBean() {
    }

    /**
     * A list header: name is the label and match its index key.
     */
    public AirCityBean(String name, String match) {
        this.name = name;
        this.match = match;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    /**
     * Orders by the first character of match only, ascending, like StationBean. Equal first
     * characters, or a null match on either side, compare as 0.
     */
    @Override
    public int compareTo(@NonNull AirCityBean another) {
        if (another.getMatch() == null || getMatch() == null)
            return 0;
        // Only the first character counts: "ab" and "ac" compare as 0, while "a" before "b" is
        // negative. An empty match becomes "" through Math.min and sorts before any non-empty one.
        return getMatch().substring(0, Math.min(1, getMatch().length())).compareTo(another.getMatch().substring(0, Math.min(1, another.getMatch().length())));
    }
}
