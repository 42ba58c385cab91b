/*
 * Declares the invoice endpoints for Retrofit, each sending the version: 2.7 header. Adding and
 * previewing POST the same InvoiceAddRequest body to different paths. The add reply holds an Id
 * array and the preview reply an InvoicePreview, so one built request can be previewed and then
 * added unchanged. Reads are GETs: one invoice by id, InvoiceFlp entries from getFlpList, and the
 * invoices for a single flp_id from the list path. Resending is a form POST that returns
 * InvoicePreview entries.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.InvoiceAddRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Id;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.entities.InvoiceFlp;
import com.dalvevia.android.entities.InvoicePreview;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Both paged lists take nullable offset and limit, which Retrofit leaves out of the query when
 * null. teacher_id, and flpId for listInvoicesForFlp, are primitive ints and always sent. In
 * resendInvoice every field except the key and token is a primitive int, so preview always carries
 * a value.
 */
public interface InvoiceService {



    /**
     * method="POST", path = "/api_invoice/add"
     */
    @Headers({"version: 2.7"})
    @POST("/api_invoice/add")
    ApiResponse<Id[]> addInvoice(@Body InvoiceAddRequest request);

    /**
     * method="GET", path = "api_invoice/fetch"
     */
    @GET("/api_invoice/fetch")
    @Headers("version: 2.7")
    ApiResponse<Invoice> fetchInvoices(@Query("api_key") String api_key,
                               @Query("token") String token,
                               @Query("id") int invoice_id);

    /**
     * method="GET", path = "api_invoice/getFlpList"
     */
    @GET("/api_invoice/getFlpList")
    @Headers("version: 2.7")
    ApiResponse<InvoiceFlp[]> listInvoiceHistory(@Query("api_key") String api_key,
                                         @Query("token") String token,
                                         @Query("teacher_id") int teacher_id,
                                         @Query("permission") String permission,
                                         @Query("offset") Integer offset,
                                         @Query("limit") Integer limit,
                                         @Query("order") String order);

    /**
     * method="GET", path = "api_invoice/list"
     */
    @GET("/api_invoice/list")
    @Headers("version: 2.7")
    ApiResponse<Invoice[]> listInvoicesForFlp(@Query("api_key") String api_key,
                                      @Query("token") String token,
                                      @Query("teacher_id") int teacher_id,
                                      @Query("permission") String permission,
                                      @Query("offset") Integer offset,
                                      @Query("limit") Integer limit,
                                      @Query("order") String order,
                                      @Query("flp_id") int flpId);

    /**
     * method="POST", path = "/api_invoice/preview"
     */
    @Headers({"version: 2.7"})
    @POST("/api_invoice/preview")
    ApiResponse<InvoicePreview> previewInvoice(@Body InvoiceAddRequest request);

    /**
     * method="POST", path = "/api_invoice/resend"
     */
    @FormUrlEncoded
    @Headers({"version: 2.7"})
    @POST("/api_invoice/resend")
    ApiResponse<InvoicePreview[]> resendInvoice(@Field("api_key") String api_key,
                                          @Field("token") String token,
                                          @Field("teacher_id") int teacher_id,
                                          @Field("id") int id,
                                          @Field("preview") int preview);
}
