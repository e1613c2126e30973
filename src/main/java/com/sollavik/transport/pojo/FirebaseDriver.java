/*
 * Holds one driver's status values as strings and exposes them through plain accessors. Four
 * getters replace a null or empty field with a fixed fallback, so callers always get a value for
 * GPS, tracking, version and login state. driverTitle and is_tracking_enabled are returned exactly
 * as stored. toString prints the raw fields, so an unset field shows as null there even though its
 * getter returns the fallback.
 */
package com.sollavik.transport.pojo;

import android.text.TextUtils;

public class FirebaseDriver {

    private String driverTitle;
    private String gps_on_status;
    private String is_tracking_enabled;
    private String track_status;
    private String version_name;
    private String is_login;

    public String getDriverTitle() {
        return driverTitle;
    }

    public void setDriverTitle(String driverTitle) {
        this.driverTitle = driverTitle;
    }

    public String getGps_on_status() {
        // A field left null or empty returns "off"; any other text, such as "on", passes through
        // unchanged.
        return TextUtils.isEmpty(gps_on_status)?"off":gps_on_status;
    }

    public void setGps_on_status(String gps_on_status) {
        this.gps_on_status = gps_on_status;
    }

    public String getIs_tracking_enabled() {
        return is_tracking_enabled;
    }

    public void setIs_tracking_enabled(String is_tracking_enabled) {
        this.is_tracking_enabled = is_tracking_enabled;
    }

    public String getTrack_status() {
        // Same rule with "false" as the fallback; the result is still text, so callers compare
        // strings rather than read a boolean.
        return TextUtils.isEmpty(track_status)?"false":track_status;
    }

    public void setTrack_status(String track_status) {
        this.track_status = track_status;
    }

    public String getVersion_name() {
        // Falls back to "0" when no version was ever set.
        return TextUtils.isEmpty(version_name)?"0":version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getIs_login() {
        // Falls back to "false", matching the rule used for track_status.
        return TextUtils.isEmpty(is_login)?"false":is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    @Override
    public String toString() {
        return "FirebaseDriver{" +
                "driverTitle='" + driverTitle + '\'' +
                ", gps_on_status='" + gps_on_status + '\'' +
                ", is_tracking_enabled='" + is_tracking_enabled + '\'' +
                ", track_status='" + track_status + '\'' +
                ", version_name='" + version_name + '\'' +
                ", is_login='" + is_login + '\'' +
                '}';
    }
}
