/*
 * Declares the expense endpoints as a Retrofit interface, each sending the version: 2.7 header. It
 * has a form POST to delete an expense and a GET for a teacher's expense categories. Adding and
 * editing both POST an ExpenseAddRequest as the body, to different paths.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.ExpenseAddRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.ExpenseCategory;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ExpenseService {


    /**
     * The key, expense id and token go as form fields in the body. expense_id is a primitive int
     * and always sent, and the reply carries only an Object array.
     */
    @FormUrlEncoded
    @Headers("version: 2.7")
    @POST("/api_expense/delete")
    ApiResponse<Object[]> deleteExpense(@Field("api_key") String api_key,
                                        @Field("expense_id") int expense_id,
                                        @Field("token") String token);


    /**
     * method="GET", path = "/api_expense/fetch_categories"
     */
    @GET("/api_expense/fetch_categories")
    @Headers("version: 2.7")
    ApiResponse<ExpenseCategory[]> fetchExpenseCategories(@Query("api_key") String api_key,
                                                @Query("teacher_id") int teacherId,
                                                @Query("token") String token);

    /**
     * method="POST", path = "/api_expense/add"
     */
    @Headers({"version: 2.7"})
    @POST("/api_expense/add")
    ApiResponse<Object[]> addExpense(@Body ExpenseAddRequest expense);

    /**
     * method="POST", path = "/api_expense/edit"
     */
    @Headers({"version: 2.7"})
    @POST("/api_expense/edit")
    ApiResponse<Object[]> editExpense(@Body ExpenseAddRequest expense);

}
