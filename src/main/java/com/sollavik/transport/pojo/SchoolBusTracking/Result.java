package com.sollavik.transport.pojo.SchoolBusTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch of positions in SchoolModel. Its id is the last_id of the next poll.
 */
public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("latlong")
    @Expose
    private Latlong latlong;

    public String getId() {
        return id;
    }

    public Latlong getLatlong() {
        return latlong;
    }
}
