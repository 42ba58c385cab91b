/*
 * Declares two synchronous Retrofit GET calls: one lists a teacher's transactions, optionally
 * filtered by status, and one lists the bills for a single flp_id.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.entities.Transaction;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface TransactionService {
    /**
     * teacherId and status can be null and are then left out of the query.
     */
    @Headers("version: 2.7")
    @GET("/api_transaction/list")
    ApiResponse<Transaction[]> listTransactions(@Query("api_key") String apiKey,
                                        @Query("token") String token,
                                        @Query("teacher_id") Integer teacherId,
                                        @Query("status") String status);

    /**
     * Keyed only by flp_id, with no teacher id; flpId is a primitive and is always sent.
     */
    @Headers("version: 2.7")
    @GET("/api_transaction/billing_history")
    ApiResponse<Bill[]> listBillingHistory(@Query("api_key") String apiKey,
                                                @Query("token") String token,
                                                @Query("flp_id") int flpId);
}
