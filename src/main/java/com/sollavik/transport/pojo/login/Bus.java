/*
 * Carries one bus record: identifiers for the bus, its school, route and driver, plus title,
 * number, driver name and phone, capacity, shift and a running flag. Gson fills the fields through
 * their @SerializedName keys. The class implements Serializable, so the whole object can pass
 * through Java serialization. Most string fields start as an empty string, so a key missing from
 * the JSON reads back as empty rather than null; busshift and the primitive is_running are the
 * exceptions.
 */
package com.sollavik.transport.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bus implements Serializable {

    /**
     * The empty-string defaults cover only missing keys. Gson still writes null into a String
     * field when the JSON carries an explicit null.
     */
    @SerializedName("bus_id")
    @Expose
    private String busId= "";
    @SerializedName("bus_school_id")
    @Expose
    private String busSchoolId ="";
    @SerializedName("driver_unique_id")
    @Expose
    private String driverUniqueId= "";
    @SerializedName("bus_title")
    @Expose
    private String busTitle= "";
    @SerializedName("bus_number")
    @Expose
    private String busNumber= "";
    @SerializedName("bus_driver")
    @Expose
    private String busDriver= "";
    @SerializedName("bus_driver_no")
    @Expose
    private String busDriverNo= "";
    @SerializedName("capacity")
    @Expose
    private String capacity= "";
    @SerializedName("bus_route_id")
    @Expose
    private String busRouteId= "";
    @SerializedName("is_running")
    @Expose
    private boolean is_running;

    @SerializedName("bus_shift")
    @Expose
    private String busshift;

    public String getBusshift() {
        return busshift;
    }

    public void setBusshift(String busshift) {
        this.busshift = busshift;
    }


    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getBusSchoolId() {
        return busSchoolId;
    }

    public void setBusSchoolId(String busSchoolId) {
        this.busSchoolId = busSchoolId;
    }

    public String getDriverUniqueId() {
        return driverUniqueId;
    }

    public void setDriverUniqueId(String driverUniqueId) {
        this.driverUniqueId = driverUniqueId;
    }

    public String getBusTitle() {
        return busTitle;
    }

    public void setBusTitle(String busTitle) {
        this.busTitle = busTitle;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getBusDriver() {
        return busDriver;
    }

    public void setBusDriver(String busDriver) {
        this.busDriver = busDriver;
    }

    public String getBusDriverNo() {
        return busDriverNo;
    }

    public void setBusDriverNo(String busDriverNo) {
        this.busDriverNo = busDriverNo;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getBusRouteId() {
        return busRouteId;
    }

    public void setBusRouteId(String busRouteId) {
        this.busRouteId = busRouteId;
    }

    /**
     * Gson maps the field through its annotation, so the unusual getter name has no effect on
     * parsing.
     */
    public boolean is_running() {
        return is_running;
    }

    public void setIs_running(boolean is_running) {
        this.is_running = is_running;
    }
}
