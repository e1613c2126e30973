package com.sollavik.transport.pojo.SchoolBusTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The positions of one result, in the order they were recorded.
 */
public class Latlong {

    @SerializedName("location")
    @Expose
    private List<LocationModel> location = null;

    public List<LocationModel> getLocation() {
        return location;
    }
}
