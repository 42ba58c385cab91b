/*
 * Declares the synchronous Retrofit calls for payments. Adds and edits post request objects as the
 * body, fetch and list use query parameters, and delete is a form post. The list call takes its
 * start date as a MthApiService.QueryDate, so the date format is fixed by that class rather than
 * by the caller.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.PaymentAddRequest;
import com.dalvevia.android.api.requests.PaymentEditRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.PaymentCategory;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PaymentService {
    /**
     * Add and edit use separate request types but both return an untyped array.
     */
    @Headers("version: 2.7")
    @POST("/api_payment/add")
    ApiResponse<Object[]> addPayment(@Body PaymentAddRequest paymentAddRequest);

    @Headers("version: 2.7")
    @POST("/api_payment/edit")
    ApiResponse<Object[]> editPayment(@Body PaymentEditRequest paymentEditRequest);

    /**
     * Fetches one payment by id for the teacher.
     */
    @Headers("version: 2.7")
    @GET("/api_payment/fetch")
    ApiResponse<Payment> fetchPayments(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("id") int paymentId);

    /**
     * Retrofit renders startDate through QueryDate.toString as yyyy-MM-dd. A QueryDate wrapping a
     * null Date sends start_date with an empty value, while passing a null QueryDate leaves the
     * parameter out entirely.
     */
    @Headers("version: 2.7")
    @GET("/api_payment/list")
    ApiResponse<Payment[]> listPayments(@Query("api_key") String apiKey,
                                        @Query("token") String token,
                                        @Query("teacher_id") int teacherId,
                                        @Query("start_date") MthApiService.QueryDate startDate,
                                        @Query("order") String order);

    /**
     * Delete sends no teacher_id, only the credentials and the payment id.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_payment/delete")
    ApiResponse<Object[]> deletePayment(@Field("api_key") String apiKey,
                                        @Field("token") String token,
                                        @Field("id") int paymentId);

    /**
     * teacherId is boxed here, so a null value drops it from the query.
     */
    @Headers("version: 2.7")
    @GET("/api_payment/fetch_payment_categories")
    ApiResponse<PaymentCategory[]> fetchPaymentCategories(@Query("api_key") String apiKey,
                                                 @Query("token") String token,
                                                 @Query("teacher_id") Integer teacherId);

}
