/*
 * Plain holder of three strings. The coordinates stay strings, as LocationManager stores them, and
 * nothing is parsed or checked.
 */
package com.valdavel.starcard.beans;

/**
 * The stored location handed to web pages as JSON: latitude, longitude and city name.
 */
public class LocationInfo {
    private String latitude;
    private String longitude;
    private String city;

    /**
     * The no-argument constructor leaves every field null.
     */
    public LocationInfo() {
    }

    /**
     * Arguments come in latitude, longitude, city order; swapping the two coordinate strings still
     * compiles.
     */
    public LocationInfo(String latitude, String longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
