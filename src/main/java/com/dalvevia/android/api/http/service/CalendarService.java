/*
 * Declares the calendar endpoints as a Retrofit interface, so a RestAdapter can generate HTTP
 * calls for events, attendance, payments, categories, locations and event dates. Every method
 * sends the header version: 2.7 and returns an ApiResponse wrapping the parsed entity or an Object
 * array. Reads are GET requests with query parameters. Most take a permission string, optional
 * student, flp and teacher ids, and paging by offset, limit and order. Writes are POSTs that
 * either send form fields or serialize an EventAddRequest or EventAttendancePaymentEditRequest as
 * the request body.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.EventAddRequest;
import com.dalvevia.android.api.requests.EventAttendancePaymentEditRequest;
import com.dalvevia.android.api.requests.EventListRequest;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.EventCategory;
import com.dalvevia.android.entities.EventDate;
import com.dalvevia.android.entities.Location;
import com.dalvevia.android.entities.User;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The methods return values instead of taking callbacks, so Retrofit runs each call synchronously
 * on the calling thread. Paths are resolved against the server address configured on the
 * RestAdapter.
 */
public interface CalendarService {


    @FormUrlEncoded
    @Headers("version: 2.7")
    @POST("/api_calendar/delete")
    ApiResponse<Object[]> deleteEvent(@Field("api_key") String api_key,
                                      @Field("id") int id,
                                      @Field("permission") String permission,
                                      @Field("teacher_id") int teacher_id,
                                      @Field("scope") String scope,
                                      @Field("token") String token);


    /**
     * General event list. Optional parameters use wrapper types, and Retrofit leaves a query
     * parameter out of the URL when its value is null. With only teacher_id 5 and limit 20 set
     * besides key and token, the query holds api_key, token, teacher_id=5 and limit=20 and nothing
     * else. Callers can send just the id matching their permission, as ResourcesApi.listFiles does
     * for files. The QueryDate values reach the URL through their string form.
     */
    @GET("/api_calendar/list")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getEvents(@Query("api_key") String api_key,
                                   @Query("token") String token,
                                   @Query("start_date") MthApiService.QueryDate startDate,
                                   @Query("end_date") MthApiService.QueryDate endDate,
                                   @Query("student_id") Integer student_id,
                                   @Query("flp_id") Integer flp_id,
                                   @Query("teacher_id") Integer teacher_id,
                                   @Query("limit") Integer limit,
                                   @Query("order") String order,
                                   @Query("offset") Integer offset,
                                   @Query("permission") String permission,
                                   @Query("type") String type);

    @GET("")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getEvents(@Query("api_key") String api_key,
                                   @Query("token") String token,
                                   User user,
                                   @Query("start_date") MthApiService.QueryDate startDate,
                                   @Query("toDate") MthApiService.QueryDate toDate,
                                   Request.Order order,
                                   EventListRequest.Type type);


    /**
     * Lists the events of one day given as a single QueryDate, with the same role ids and paging.
     * The history, unreconciled and upcoming lists below take this parameter set without the date.
     * The today list keeps only permission, teacher_id and paging.
     */
    @GET("/api_calendar/events_by_date")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getEventsByDate(@Query("api_key") String api_key,
                                         @Query("token") String token,
                                         @Query("permission") String permission,
                                         @Query("student_id") Integer student_id,
                                         @Query("flp_id") Integer flp_id,
                                         @Query("teacher_id") Integer teacher_id,
                                         @Query("date") MthApiService.QueryDate date,
                                         @Query("offset") Integer offset,
                                         @Query("limit") Integer limit,
                                         @Query("order") String order);


    /**
     * method="GET", path = "/api_calendar/history_events"
     */
    @GET("/api_calendar/history_events")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getHistoryEvents(@Query("api_key") String api_key,
                                          @Query("token") String token,
                                          @Query("permission") String permission,
                                          @Query("student_id") Integer student_id,
                                          @Query("flp_id") Integer flp_id,
                                          @Query("teacher_id") Integer teacher_id,
                                          @Query("offset") Integer offset,
                                          @Query("limit") Integer limit,
                                          @Query("order") String order);

    /**
     * method="GET", path = "api_calendar/unreconciled_events"
     */
    @GET("/api_calendar/unreconciled_events")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getUnreconciledEvents(@Query("api_key") String api_key,
                                               @Query("token") String token,
                                               @Query("permission") String permission,
                                               @Query("student_id") Integer student_id,
                                               @Query("flp_id") Integer flp_id,
                                               @Query("teacher_id") Integer teacher_id,
                                               @Query("offset") Integer offset,
                                               @Query("limit") Integer limit,
                                               @Query("order") String order);

    /**
     * method="GET", path = "api_calendar/today_events"
     */
    @GET("/api_calendar/today_events")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getTodayEvents(@Query("api_key") String api_key,
                                        @Query("token") String token,
                                        @Query("permission") String permission,
                                        @Query("teacher_id") Integer teacher_id,
                                        @Query("offset") Integer offset,
                                        @Query("limit") Integer limit,
                                        @Query("order") String order);

    /**
     * method="GET", path = "api_calendar/upcoming_events"
     */
    @GET("/api_calendar/upcoming_events")
    @Headers("version: 2.7")
    ApiResponse<Event[]> getUpcomingEvents(@Query("api_key") String api_key,
                                           @Query("token") String token,
                                           @Query("permission") String permission,
                                           @Query("student_id") Integer student_id,
                                           @Query("flp_id") Integer flp_id,
                                           @Query("teacher_id") Integer teacher_id,
                                           @Query("offset") Integer offset,
                                           @Query("limit") Integer limit,
                                           @Query("order") String order);
    /**
     * Returns one EventDate for the span from startDate to endDate rather than an array.
     * teacher_id is a primitive int here, so it is always part of the query.
     */
    @GET("/api_calendar/event_dates")
    @Headers("version: 2.7")
    ApiResponse<EventDate> getEventDates(@Query("api_key") String api_key,
                                         @Query("token") String token,
                                         @Query("teacher_id") int teacher_id,
                                         @Query("start_date") MthApiService.QueryDate startDate,
                                         @Query("end_date") MthApiService.QueryDate  endDate);

    /**
     * method="GET", path = "api_calendar/fetch_categories"
     */
    @GET("/api_calendar/fetch_categories")
    @Headers("version: 2.7")
    ApiResponse<EventCategory[]> fetchCategories(@Query("api_key") String api_key,
                                            @Query("token") String token,
                                            @Query("teacher_id") Integer teacher_id);

    /**
     * Locations, like categories above, are scoped by an optional teacher id. When it is null,
     * Retrofit drops it and only the key and token are sent.
     */
    @GET("/api_calendar/fetch_locations")
    @Headers("version: 2.7")
    ApiResponse<Location[]> fetchLocations(@Query("api_key") String api_key,
                                            @Query("token") String token,
                                            @Query("teacher_id") Integer teacher_id);


    /**
     * method="GET", path = "api_calendar/fetch"
     */
    @GET("/api_calendar/fetch")
    @Headers("version: 2.7")
    ApiResponse<Event> getEvent(@Query("api_key") String api_key,
                                @Query("token") String token,
                                @Query("id") int event_id);

    /**
     * method="POST", path = "api_calendar/add"
     */
    @Headers({"version: 2.7"})
    @POST("/api_calendar/add")
    ApiResponse<Object[]> addEvent(@Body EventAddRequest event);

    /**
     * method="POST", path = "api_calendar/edit"
     */
    @Headers({"version: 2.7"})
    @POST("/api_calendar/edit")
    ApiResponse<Object[]> editEvent(@Body EventAddRequest event);


    /**
     * method="POST", path = "/api_calendar/set_attendance"
     */
    @FormUrlEncoded
    @Headers({"version: 2.7"})
    @POST("/api_calendar/set_attendance")
    ApiResponse<Object[]> editAttendance(@Field("api_key") String api_key,
                                   @Field("token") String token,
                                   @Field("id") int id,
                                   @Field("event_status") String status,
                                   @Field("long_desc") String longDesc,
                                   @Field("private_details") String privateDetails,
                                   @Field("email_notes") int emailToStudent);

    /**
     * method="POST", path = "api_calendar/set_payment_attendance"
     */
    @Headers({"version: 2.7"})
    @POST("/api_calendar/set_payment_attendance")
    ApiResponse<Object[]> editAttendancePayments(@Body EventAttendancePaymentEditRequest event);

}
