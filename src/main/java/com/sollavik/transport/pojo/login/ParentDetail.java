/*
 * Gson model of the login reply: LoginActivity opens the tracking screen and passes bus on only
 * when status is true, and otherwise shows message.
 */
package com.sollavik.transport.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body returned by ApiInterface.login, with the Bus of the account.
 */
public class ParentDetail {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("bus")
    @Expose
    private Bus bus;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Bus getBus() {
        return bus;
    }
}
