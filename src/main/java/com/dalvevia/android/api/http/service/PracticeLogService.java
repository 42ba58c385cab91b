/*
 * Declares the synchronous Retrofit calls for practice logs: a filtered list, body-based add and
 * edit sharing PracticeLogAddRequest, and a form delete by id. Unlike PaymentService, the start
 * date here is a caller-formatted string.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.PracticeLogAddRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.PracticeLog;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PracticeLogService {

    /**
     * Every filter except the credentials is a String or boxed Integer, so any of them can be null
     * and is then dropped. This lets the caller filter by teacher, participant, student or start
     * date in any combination.
     */
    @Headers("version: 2.7")
    @GET("/api_practice_log/list")
    ApiResponse<PracticeLog[]> listPracticeLogs(@Query("api_key") String apiKey,
                                                @Query("token") String token,
                                                @Query("start_date") String startDate,
                                                @Query("teacher_id") Integer teacherId,
                                                @Query("flp_id") Integer flpId,
                                                @Query("student_id") Integer studentId,
                                                @Query("order") String orderField);

    /**
     * Add and edit send the same request type; only the path differs.
     */
    @Headers("version: 2.7")
    @POST("/api_practice_log/add")
    ApiResponse<Object[]> addPracticeLog(@Body PracticeLogAddRequest practiceLogAddRequest);

    @Headers("version: 2.7")
    @POST("/api_practice_log/edit")
    ApiResponse<Object[]> editPracticeLog(@Body PracticeLogAddRequest practiceLogAddRequest);

    /**
     * id is boxed, so a null id leaves the field out of the form.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_practice_log/delete")
    ApiResponse<Object[]> deletePracticeLog(@Field("api_key") String apiKey,
                                            @Field("token") String token,
                                            @Field("id") Integer id);

}
