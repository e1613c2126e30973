/*
 * Gson model of one bus position, holding latitude and longitude as doubles; a field missing from
 * the JSON stays at 0.0.
 */
package com.sollavik.transport.pojo.SchoolBusTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One position of the bus.
 */
public class LocationModel {

    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
