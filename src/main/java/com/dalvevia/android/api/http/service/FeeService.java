/*
 * Declares the fee endpoints for Retrofit, each with the version: 2.7 header. Deletion is a form
 * POST; listing and fetching are GETs. Adding posts a FeeAddRequest body and editing posts a
 * FeeEditRequest body. One list endpoint serves both fees and credits, chosen by the integer
 * is_fee query value.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.FeeAddRequest;
import com.dalvevia.android.api.requests.FeeEditRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Fee;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FeeService {


    /**
     * The fields travel in the form body, and fee_id, being a primitive int, is always sent.
     * Parameter names are sent verbatim, so fetchFee's query name feeId differs in spelling from
     * fee_id here and must stay as written.
     */
    @FormUrlEncoded
    @Headers({"version: 2.7"})
    @POST("/api_fee/delete")
    ApiResponse<Object[]> deleteFee(@Field("api_key") String api_key,
                                  @Field("fee_id") int fee_id,
                                  @Field("token") String token);


    /**
     * method="GET", path = "api_fee/list", params = {api_key, token, teacher_id, permission, order, is_fee}
     */
    @GET("/api_fee/list")
    @Headers({"version: 2.7"})
    ApiResponse<Fee[]> listFeesOrCredits(@Query("api_key") String api_key,
                                 @Query("token") String token,
                                 @Query("teacher_id") int teacherId,
                                 @Query("permission") String permission,
                                 @Query("order") String order,
                                 @Query("is_fee") int isFee);

    /**
     * method="GET", path = "api_fee/fetch", params = {api_key, token, feeId}
     */
    @GET("/api_fee/fetch")
    @Headers({"version: 2.7"})
    ApiResponse<Fee> fetchFee(@Query("api_key") String api_key,
                                 @Query("token") String token,
                                 @Query("feeId") int fee_id);



    /**
     * method="POST", path = "/api_fee/add"
     */
    @Headers({"version: 2.7"})
    @POST("/api_fee/add")
    ApiResponse<Object[]> addFee(@Body FeeAddRequest request);

    /**
     * method="POST", path = "/api_fee/edit"
     */
    @Headers({"version: 2.7"})
    @POST("/api_fee/edit")
    ApiResponse<Object[]> editFee(@Body FeeEditRequest request);

}
