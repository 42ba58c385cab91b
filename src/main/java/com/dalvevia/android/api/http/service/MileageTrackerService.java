/*
 * Declares the synchronous Retrofit calls for mileage entries: a GET listing a teacher's entries
 * by year and optional month, add and edit calls that post a MileageAddRequest as the request
 * body, and a form delete by id. The body-based calls take no separate credential parameters, so
 * everything they send comes from the request object.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.MileageAddRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Mileage;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MileageTrackerService {

    /**
     * year is always sent; month is boxed, so a null month is omitted from the query.
     */
    @Headers("version: 2.7")
    @GET("/api_mileage_tracker/list")
    ApiResponse<Mileage[]> listMileage(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("year") int invoiceYear,
                                       @Query("month") Integer invoiceMonth);

    @Headers("version: 2.7")
    @POST("/api_mileage_tracker/add")
    ApiResponse<Mileage> addMileage(@Body MileageAddRequest request);

    /**
     * Reuses the add request type for edits, but returns an untyped array instead of the saved
     * Mileage.
     */
    @Headers("version: 2.7")
    @POST("/api_mileage_tracker/edit")
    ApiResponse<Object[]> editMileage(@Body MileageAddRequest request);

    /**
     * Delete sends no teacher_id, only the credentials and the entry id.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_mileage_tracker/delete")
    ApiResponse<Object[]> deleteMileage(@Field("api_key") String apiKey,
                                              @Field("token") String token,
                                              @Field("id") int id);

}
