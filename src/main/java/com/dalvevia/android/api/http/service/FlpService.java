/*
 * Declares read-only flp endpoints for Retrofit: a picklist, a list filtered by status and a
 * single fetch by id. All are GETs with the version: 2.7 header and send key and token as query
 * parameters.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Flp;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

/**
 * teacher_id is a String for the picklist but a nullable Integer for the list. Either way Retrofit
 * writes it into the query as text, and a null teacher_id or status is left out of the list query.
 */
public interface FlpService {


    /**
     * method="GET", path = "api_flp/picklist", params = {api_key, token, teacher_id}
     */
    @GET("/api_flp/picklist")
    @Headers({"version: 2.7"})
    ApiResponse<Flp[]> picklistFlps(@Query("api_key") String api_key,
                                    @Query("token") String token,
                                    @Query("teacher_id") String teacher_id);

    /**
     * method="GET", path = "api_flp/list", params = {api_key, token, teacher_id, status}
     */
    @GET("/api_flp/list")
    @Headers({"version: 2.7"})
    ApiResponse<Flp[]> listFlps(@Query("api_key") String api_key,
                                @Query("token") String token,
                                @Query("teacher_id") Integer teacher_id,
                                @Query("status") String status);

    /**
     * method="GET", path = "api_flp/fetch", params = {api_key, token, id}
     */
    @GET("/api_flp/fetch")
    @Headers({"version: 2.7"})
    ApiResponse<Flp> getFlp(@Query("api_key") String api_key,
                            @Query("token") String token,
                            @Query("id") int id);
}
