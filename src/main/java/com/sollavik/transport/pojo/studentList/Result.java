/*
 * Gson model of one mapped student; only student_name is read, and StudentListAdapter shows it in
 * a row.
 */
package com.sollavik.transport.pojo.studentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One student mapped to the bus.
 */
public class Result {

    @SerializedName("student_name")
    @Expose
    private String studentName;

    public String getStudentName() {
        return studentName;
    }
}
