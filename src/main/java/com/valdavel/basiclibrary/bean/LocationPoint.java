/*
 * A coordinate pair with no setters, so it cannot change once built. The no-argument constructor
 * leaves both coordinates at 0.0, which is the unknown case.
 */
package com.valdavel.basiclibrary.bean;

/**
 * A latitude/longitude pair; 0,0 when no location is known.
 */
public class LocationPoint {
    private double latitude;
    private double longitude;

    public LocationPoint() {
    }

    public LocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
