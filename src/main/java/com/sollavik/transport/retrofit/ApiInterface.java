/*
 * Declares the Retrofit endpoints: a password-reset request and a login, both sent as form-encoded
 * POST bodies, and two GET lookups. The GET lookups fetch the latest bus-tracking data and the
 * students mapped to a bus. Each method only builds a Call, so nothing is sent until the caller
 * executes or enqueues it. Each path is resolved against the Retrofit instance's base URL.
 */
package com.sollavik.transport.retrofit;

import com.sollavik.transport.pojo.ForgotPassword;
import com.sollavik.transport.pojo.SchoolBusTracking.SchoolModel;
import com.sollavik.transport.pojo.login.ParentDetail;
import com.sollavik.transport.pojo.studentList.StudentDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {


    @FormUrlEncoded
    @POST("auth/forgot-password")
    Call<ForgotPassword> forgotPassword(
            @Field("login") String username,
            @Field("device_type") String device_type,
            @Field("version") String version);


    @FormUrlEncoded
    @POST("busses")
    Call<ParentDetail> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("device_type") String device_type,
            @Field("device_token") String device_token);

    @GET("bus_new_2.php?action=last")
    Call<SchoolModel> getData(
            @Query("bus_id") String bus_id,
            @Query("school_id") String school_id,
            @Query("last_id") String last_id,
            @Query("its_manager") String its_manager);

    /**
     * The response body is converted into StudentDetail by the converter set on the Retrofit
     * instance.
     */
    @GET("bus_new.php?action=mapped_students")
    Call<StudentDetail> getStudentList(
            @Query("school_id") String school_id,
            @Query("bus_id") String bus_id);
}
