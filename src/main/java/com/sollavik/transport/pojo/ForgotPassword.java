/*
 * Gson model of the forgot-password reply; only its message is read, and the login screen shows
 * it.
 */
package com.sollavik.transport.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body returned by ApiInterface.forgotPassword.
 */
public class ForgotPassword {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
