/*
 * Declares the Retrofit endpoints under /api_user for account checks, login, logout, registration
 * and push-token updates, and each one sends the same version header. The three check methods use
 * GET and send their arguments as query parameters. The four POST methods send form-encoded
 * fields. Every method returns an ApiResponse whose type argument is the payload that Gson parses,
 * and only the three check methods declare ServerException.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.User;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Interface describing a REST API module for user account management.
 */
public interface UserService {

    @GET("/api_user/check_email")
    @Headers("version: 2.7")
    ApiResponse<Object[]> isEmailUsed(
            @Query("api_key") String appKey,
            @Query("email") String email
    ) throws ServerException; // the ErrorHandler's ServerException reaches UserApi.isEmailUsed

    @GET("/api_user/check_studio_name")
    @Headers("version: 2.7")
    ApiResponse<Object[]> isStudioNameUsed(
            @Query("api_key") String appKey,
            @Query("studio_name") String studioName
    ) throws ServerException;

    @GET("/api_user/check_subdomain")
    @Headers("version: 2.7")
    ApiResponse<Object[]> isSubdomainUsed(
            @Query("api_key") String appKey,
            @Query("subdomain") String subdomain
    ) throws ServerException;

    /**
     * persist_session is sent as the int's decimal text, for example 1, like every other int field
     * here.
     */
    @POST("/api_user/login")
    @Headers("version: 2.7")
    @FormUrlEncoded
    ApiResponse<User> loginUser(
            @Field("api_key") String appKey,
            @Field("username") String username,
            @Field("password") String password,
            @Field("persist_session") int persistSession
    );

    @POST("/api_user/logout")
    @Headers("version: 2.7")
    @FormUrlEncoded
    ApiResponse<Void[]> logoutUser(
            @Field("api_key") String appKey,
            @Field("token") String sessionToken
    );

    /**
     * All eight fields are Strings, newsletter included; in Retrofit 1 a null field argument
     * leaves that name out of the encoded body.
     */
    @POST("/api_user/register")
    @Headers("version: 2.7")
    @FormUrlEncoded
    ApiResponse<User> registerUser(
            @Field("api_key") String appKey,
            @Field("email") String email,
            @Field("password") String password,
            @Field("first") String firstName,
            @Field("last") String lastName,
            @Field("subdomain") String subdomain,
            @Field("studio_name") String studioName,
            @Field("newsletter") String newsLetter
    );

    /**
     * The int fields user_id and enable cannot be null, so both are always in the body, unlike the
     * String fields.
     */
    @POST("/api_user/update_push_token")
    @Headers("version: 2.7")
    @FormUrlEncoded
    ApiResponse<Object[]> updatePushToken(
            @Field("api_key") String appKey,
            @Field("token") String sessionToken,
            @Field("user_id") int userId,
            @Field("permission") String permission,
            @Field("enable") int enabled,
            @Field("push_token") String pushToken
    );
}
