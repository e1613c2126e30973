/*
 * Holds the bus-tracking reply that Gson builds for the getData call in ApiInterface. It carries a
 * status flag, a message, a sec value, a list of Result entries, the last-update time, a battery
 * percentage, a no-record flag and a stop flag. Each field is bound to its JSON key by
 * @SerializedName, and @Expose marks it for Gson setups that serialize only exposed fields.
 * getIsStop/setIsStop and getStop/setStop read and write the same isStop field.
 */
package com.sollavik.transport.pojo.SchoolBusTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolModel {

    /**
     * This is a boxed Boolean, so a missing key yields null, and unboxing it directly in a
     * condition throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("sec")
    @Expose
    private String sec;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("no_record")
    @Expose
    private Boolean no_record;
    /**
     * The class keeps its implicit no-argument constructor, so Gson runs this initializer. A reply
     * without "is_stop" therefore leaves the flag true rather than null.
     */
    @SerializedName("is_stop")
    @Expose
    private Boolean isStop = true;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    @SerializedName("last_updated")
    @Expose
    private String last_updated;

    @SerializedName("battery_per")
    @Expose
    private String battery_per;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsStop() {
        return isStop;
    }

    public void setIsStop(Boolean isStop) {
        this.isStop = isStop;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public String getBattery_per() {
        return battery_per;
    }

    public void setBattery_per(String battery_per) {
        this.battery_per = battery_per;
    }

    public Boolean getStop() {
        return isStop;
    }

    public void setStop(Boolean stop) {
        isStop = stop;
    }

    public Boolean getNo_record() {
        return no_record;
    }

    public void setNo_record(Boolean no_record) {
        this.no_record = no_record;
    }
}
