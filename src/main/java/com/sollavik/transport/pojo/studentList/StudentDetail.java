/*
 * Gson model of the mapped-students reply, with a status flag, a message and a list of student
 * results; the tests expect the list when status is true, and the message otherwise.
 */
package com.sollavik.transport.pojo.studentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body returned by ApiInterface.getStudentList.
 */
public class StudentDetail {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
